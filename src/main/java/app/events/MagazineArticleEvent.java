/*
 * Event with caller-supplied priority; its article field is public, mutable and null until set
 * after construction.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.MagazineArticle;

public final class MagazineArticleEvent extends BaseEvent {
    public MagazineArticle article;
    public MagazineArticleEvent(Object source, int priority) {
        super(source, priority);
    }
}
