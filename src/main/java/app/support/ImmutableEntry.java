/*
 * Holds a key and value fixed in the constructor. getKey and getValue return them, and setValue
 * always throws UnsupportedOperationException, so the pair never changes after creation.
 */
package app.support;

import java.io.Serializable;

public final class ImmutableEntry extends CompleteActivationSource implements Serializable {
    public final Object key;
    public final Object value;

    public ImmutableEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
