/*
 * Event with a mutable, initially null items list; holder and requirement pass to BaseEvent.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class ContractListLoad extends BaseEvent {
    public List items;

    public ContractListLoad(Object holder, int requirement) {
        super(holder, requirement);
    }
}
