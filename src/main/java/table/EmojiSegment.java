package table;

import java.nio.ByteBuffer;

import emoji.EmojiMetadata;
import metadata.MetadataTable;

public final class EmojiSegment {
    public int state;
    public int codePoint;
    public final Object source;
    public Object cursor;
    public Object text;
    public int index;

    public EmojiSegment(EmojiMetadata source) {
        // State 1 and a cursor at the root metadata mark a fresh lookup.
        this.state = 1;
        this.source = source;
        this.cursor = source;
    }

    /**
     * This form stores plain strings, so hasVariationSelector and reset, which cast to
     * EmojiMetadata, fail on such instances.
     */
    public EmojiSegment(int state, int codePoint, String source, String cursor, String text, int index) {
        this.state = state;
        this.codePoint = codePoint;
        this.source = source;
        this.cursor = cursor;
        this.text = text;
        this.index = index;
    }

    public void reset() {
        this.state = 1;
        this.cursor = (EmojiMetadata) this.source;
        this.index = 0;
    }

    public boolean hasVariationSelector() {
        EmojiMetadata emojiMetadata = (EmojiMetadata) this.cursor;
        MetadataTable table = emojiMetadata.data.table();
        int fieldOffset = table.offset(6);
        if (fieldOffset != 0) {
            // Field slot 6 is absent when its offset is 0, and then counts as false.
            byte value = ((ByteBuffer) table.buffer).get(fieldOffset + table.position);
            if (value != 0) {
                return true;
            }
        }
        // 65039 is U+FE0F, the emoji presentation variation selector.
        if (this.codePoint == 65039) {
            return true;
        }
        return false;
    }
}
