/*
 * Ignores both its view model delegate and its continuation and returns a new EventResult(1) on
 * each create call.
 */
package app.ui3;

import ah.ViewModelDelegate;
import mp.EventContinuation;
import mt.EventHandlerFactory;
import app.fuel.api.EventResult;

public final class DefaultEventFactory implements EventHandlerFactory {
    @Override // mt.EventHandlerFactory
    public final Object create(ViewModelDelegate viewModelDelegate, EventContinuation eventContinuation) {
        return new EventResult(1);
    }
}
