/*
 * A text value tagged with an integer kind. Text-based constructors keep the string and default
 * kind to 0. The byte-array constructor only checks that bytes is non-null and sets kind 1 with
 * null text, so readers must handle null text when kind is 1.
 */
package table;

import java.util.Objects;

public final class TextValue {
    public final String text;
    public final int kind;

    public TextValue(String text) {
        this.text = text;
        this.kind = 0;
    }

    public TextValue(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    public TextValue(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.text = null;
        this.kind = 1;
    }
}
