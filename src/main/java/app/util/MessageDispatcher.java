/*
 * Handler callback whose type chooses the target. Type 0 serves a ListenerSet: for each holder
 * that is not released and needs notifying, it builds the pending flags, resets the builder and
 * flag, and calls the notifier. Any other type treats the target as BalanceListComponents and maps
 * message codes 1 to 4 to execute on one of its four members. Other codes return false, so the
 * handler goes on to its own message handling.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import app.events.EventFlags;
import app.flags.EventFlagsBuilder;

import java.util.Iterator;

public final class MessageDispatcher implements Handler.Callback {
    public final int type;

    public final Object target;

    public MessageDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.type) {
            case 0:
                boolean z = false;
                ListenerSet listenerSet = (ListenerSet) this.target;
                ListenerNotifier listenerNotifier = listenerSet.listenerNotifier;
                // Throws if the set has no notifier.
                listenerNotifier.getClass();
                Iterator it = listenerSet.listeners.iterator();
                while (it.hasNext()) {
                    ListenerHolder listenerHolder = (ListenerHolder) it.next();
                    if (!listenerHolder.released && listenerHolder.needsNotify) {
                        // State is reset before the listener is called, so events recorded during
                        // the callback go into a fresh builder for the next delivery.
                        EventFlags e = listenerHolder.pendingEvents.build();
                        listenerHolder.pendingEvents = new EventFlagsBuilder(11);
                        listenerHolder.needsNotify = z;
                        listenerNotifier.notifyListener(listenerHolder.listener, e);
                    }
                    MainThreadHandler mainThreadHandler = listenerSet.handlerWrapper;
                    mainThreadHandler.getClass();
                    // If flushEvents has queued a new delivery message meanwhile, this pass stops
                    // and that message serves the remaining listeners.
                    if (mainThreadHandler.handler.hasMessages(1)) {
                        return true;
                    }
                    z = false;
                }
                return true;
            default:
                boolean z2 = true;
                BalanceListComponents balanceListComponents = (BalanceListComponents) this.target;
                balanceListComponents.getClass();
                // For example, what 3 runs cancellationConfirmAction and what 4 runs bankDropdown.
                int i = message.what;
                if (i == 1) {
                    ((BalanceComponents) balanceListComponents.balanceComponents).execute();
                } else if (i == 2) {
                    ((FormConfig) balanceListComponents.formConfig).execute();
                } else if (i == 3) {
                    ((CancellationConfirmAction) balanceListComponents.cancellationConfirmAction).execute();
                } else if (i != 4) {
                    return false;
                } else {
                    ((BankDropdown) balanceListComponents.bankDropdown).execute();
                }
                return z2;
        }
    }
}
