/*
 * Lets a ByteBuffer be read again from the start. The Factory wraps each buffer it is given in a
 * ByteBufferResource. Each rewindAndGet resets the shared buffer's position before returning it.
 */
package app.resource;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferResource implements DataRewinder<ByteBuffer> {

    private final ByteBuffer buffer;

    public ByteBufferResource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewindAndGet() {
        // Cast keeps the Buffer.position(int) signature on every runtime.
        ((Buffer) buffer).position(0);
        // The same buffer instance is returned each time, so only its position is reset; its limit
        // and contents stay as they were.
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * getDataClass ties this factory to ByteBuffer data only.
     */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer object) {
            return new ByteBufferResource(object);
        }
    }
}
