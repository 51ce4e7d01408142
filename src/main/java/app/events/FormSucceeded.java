/*
 * Event with a public, non-final form field that the constructor leaves unset.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.FormPorto;

public final class FormSucceeded extends BaseEvent {
    
    public FormPorto form;
    
    public FormSucceeded(Object sender, int status) {
        super(sender, status);
    }
    
}
