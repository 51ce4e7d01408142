/*
 * Creates four shared static serializers at class initialization. Each one wraps a differently
 * numbered BookingUserClickAction or ScaffoldContentFactory. A single read of
 * BookingScreenUpdateScope.enabled decides, for all four, whether the wrapper is
 * CompleteActivationSource or CallbackHandler. Both wrapper classes are assignable to
 * ZonePaymentHost and to FuelingScreens.
 */
package app.serialization;

import app.cache.BookingScreenUpdateScope;
import app.cache.CompleteActivationSource;
import app.cache.FuelingScreens;
import app.cache.ZonePaymentHost;
import app.counter.BookingUserClickAction;
import app.events.CallbackHandler;
import parking.ScaffoldContentFactory;

public abstract class Serializers {

    public static final ZonePaymentHost primarySerializer;
    public static final ZonePaymentHost secondarySerializer;
    public static final FuelingScreens tertiarySerializer;
    public static final FuelingScreens quaternarySerializer;

    static {
        BookingUserClickAction bookingAction = new BookingUserClickAction(10);
        // The flag is read once into a local so every field uses the same value, even if the flag
        // changes partway through initialization.
        boolean enabled = BookingScreenUpdateScope.enabled;
        if (enabled) {
            primarySerializer = new CompleteActivationSource(bookingAction);
        } else {
            primarySerializer = new CallbackHandler(bookingAction);
        }

        // A fresh action with argument 11 is created so the second serializer does not wrap the
        // same object as the first.
        bookingAction = new BookingUserClickAction(11);

        if (enabled) {
            secondarySerializer = new CompleteActivationSource(bookingAction);
        } else {
            secondarySerializer = new CallbackHandler(bookingAction);
        }

        // The last two serializers wrap ScaffoldContentFactory instances, numbered 15 and 16, and
        // are typed as FuelingScreens.
        ScaffoldContentFactory scaffoldFactory = new ScaffoldContentFactory(15);
        if (enabled) {
            tertiarySerializer = new CompleteActivationSource(scaffoldFactory);
        } else {
            tertiarySerializer = new CallbackHandler(scaffoldFactory);
        }

        scaffoldFactory = new ScaffoldContentFactory(16);
        if (enabled) {
            quaternarySerializer = new CompleteActivationSource(scaffoldFactory);
        } else {
            quaternarySerializer = new CallbackHandler(scaffoldFactory);
        }
    }
}
