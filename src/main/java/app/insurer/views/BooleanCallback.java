/*
 * Writes a Boolean flag into a caller-supplied map under a fixed key each time it is invoked, and
 * leaves the map alone when it is null. Variant 0 stores the Boolean it receives; any other
 * variant receives a string and stores whether it was non-null. Both return Unit.
 */
package app.insurer.views;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {

    // Selects the call site this lambda was created for.
    public final int variant;
    public final Map map;
    public final String key;

    public BooleanCallback(int variant, String key, Map map) {
        this.variant = variant;
        this.map = map;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                {
                    Boolean value = (Boolean) obj;
                    // Unboxing here makes a null argument fail with NullPointerException before
                    // the map is written.
                    value.booleanValue();
                    Map map = this.map;
                    if (map != null) {
                        map.put(key, value);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String text = (String) obj;
                    Map map = this.map;
                    if (map != null) {
                        // Stores whether a value was provided for the key.
                        Boolean present = text != null;
                        map.put(key, present);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
