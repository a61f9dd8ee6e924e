/*
 * ResourceTransformer that either returns its input or turns a resource holding an AnimatedImage
 * into a ByteArrayResource of the bytes in its loader's decoder data. TranscoderRegistry hands out
 * IDENTITY, kind 0, when no conversion is needed.
 */
package app.transcode;

import app.animation.AnimatedImage;
import app.animation.FrameLoader;
import app.arrays.ArraySlice;
import app.bytedata.ByteArrayResource;
import app.bytes.ByteBufferHelper;
import app.options.TransformOptions;
import app.resource.ResourceHandle;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Either passes the resource through unchanged (kind 0) or copies its underlying raw bytes
 * into a byte-array resource. The identity instance is used when the resource class already
 * matches the target.
 */
public final class BufferTransformer implements ResourceTransformer {
    public static final BufferTransformer IDENTITY = new BufferTransformer(0);
    public final int kind;

    public BufferTransformer(int i) {
        this.kind = i;
    }

    @Override
    public final ResourceHandle transform(ResourceHandle resource, TransformOptions options) {
        switch (this.kind) {
            case 0:
                return resource;
            default:
                // Any nonzero kind takes this path, which expects an AnimatedImage whose loader is
                // a FrameLoader; anything else fails the casts with ClassCastException.
                ByteBuffer buffer = ((FrameLoader) ((AnimatedImage) resource.get()).state.loader).decoder.data.asReadOnlyBuffer();
                ArraySlice arrayPool = null;

                AtomicReference ref = ByteBufferHelper.bufferRef;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    arrayPool = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
                }
                byte[] data = null;

                if (arrayPool != null && arrayPool.offset == 0 && arrayPool.limit == ((byte[]) arrayPool.array).length) {
                    data = buffer.array();
                } else {
                    // Copies limit() bytes starting at position 0 into a new array, so the result
                    // covers the whole buffer whatever its current position.
                    ByteBuffer heapBuffer = buffer.asReadOnlyBuffer();
                    data = new byte[heapBuffer.limit()];
                    ((ByteBuffer) ((Buffer) heapBuffer).position(0)).get(data);
                }

                return new ByteArrayResource(data);
        }
    }
}
