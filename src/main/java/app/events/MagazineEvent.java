/*
 * Event with a caller-supplied result code; magazine is mutable and null until set after
 * construction.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Magazine;

public final class MagazineEvent extends BaseEvent {


    public Magazine magazine;

    public MagazineEvent(Object src, int result) {
            super(src, result);
        }
}
