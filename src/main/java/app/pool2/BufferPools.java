package app.pool2;

/**
 * Shares one default pool of 4096-byte arrays, created with capacity 128.
 */
public abstract class BufferPools {
    public static final ByteArrayPool defaultPool = new ByteArrayPool(128);
}
