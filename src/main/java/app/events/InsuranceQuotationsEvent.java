/*
 * Result event whose items list the constructor never sets, so it starts null.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class InsuranceQuotationsEvent extends BaseEvent {
    public List items;

    public InsuranceQuotationsEvent(Object src, int result) {
        super(src, result);
    }
}
