/*
 * BufferFactory subclass whose createInstance makes fresh 4096-byte arrays; the capacity goes
 * straight to BufferFactory.
 */
package app.pool2;

public final class ByteArrayPool extends BufferFactory {
    @Override
    public final Object createInstance() {
        return new byte[4096];
    }

    public ByteArrayPool(int capacity) {
        super(capacity);
    }
}
