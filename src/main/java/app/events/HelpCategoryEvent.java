/*
 * Event carrying one HelpCategory with a LabelHolder as its source and the kind fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.help.center.HelpCategory;

public final class HelpCategoryEvent extends BaseEvent {
    public final HelpCategory helpCategory;

    public HelpCategoryEvent(LabelHolder source, HelpCategory helpCategory) {
        super(source, 6);
        this.helpCategory = helpCategory;
    }
}
