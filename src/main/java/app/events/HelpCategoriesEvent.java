/*
 * Event carrying HelpCategories whose source is a HelpCategoriesRequest; the kind is always 6,
 * whatever the caller intends.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.help.center.HelpCategories;

public final class HelpCategoriesEvent extends BaseEvent {
    public final HelpCategories helpCategories;

    public HelpCategoriesEvent(HelpCategoriesRequest source, HelpCategories helpCategories) {
        super(source, 6);
        this.helpCategories = helpCategories;
    }
}
