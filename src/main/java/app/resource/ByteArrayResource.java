/*
 * Wraps a byte array as a resource whose size is the array length. The array is returned as is on
 * each get. recycle releases nothing.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        // Rejecting null at construction keeps get and getSize from failing later.
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
