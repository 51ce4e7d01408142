/*
 * BaseEvent with a mutable InsurerProcessing field that the constructor leaves null for callers to
 * fill.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.InsurerProcessing;

public final class InsurerProcessingEvent extends BaseEvent {
  public InsurerProcessing insurerProcessing;

  public InsurerProcessingEvent(Object obj, int type) {
    super(obj, type);
  }
}
