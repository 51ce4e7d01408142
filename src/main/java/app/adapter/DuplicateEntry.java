/*
 * Holds a key that appeared twice together with both of its values, and turns them into an
 * IllegalArgumentException that describes the clash.
 */
package app.adapter;

import app.text.Concat;

public final class DuplicateEntry {

    public final Object key;

    public final Object value;

    public final Object otherValue;

    public DuplicateEntry(Object obj, Object obj2, Object obj3) {
        this.key = obj;
        this.value = obj2;
        this.otherValue = obj3;
    }

    public final IllegalArgumentException toException() {
        Object obj = this.key;
        String valueOf = String.valueOf(obj);
        String valueOf2 = String.valueOf(this.value);
        String valueOf3 = String.valueOf(obj);
        String valueOf4 = String.valueOf(this.otherValue);
        // Key a with values 1 and 2 gives "Multiple entries with same key: a=1 and a=2";
        // String.valueOf renders null as "null".
        String message = Concat.finish(Concat.begin("Multiple entries with same key: ", valueOf, "=", valueOf2, " and "), valueOf3, "=", valueOf4);
        return new IllegalArgumentException(message);
    }
}
