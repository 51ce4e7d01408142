/*
 * Event carrying a City whose source is a StringPairHolder; the constructor always fixes the kind
 * at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.City;

public final class CityEvent extends BaseEvent {
    public final City city;

    public CityEvent(StringPairHolder source, City city) {
        super(source, 6);
        this.city = city;
    }
}
