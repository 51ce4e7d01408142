/*
 * Mutable pair of a ZalreLorActivateBody and a tag number, both initially null.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ZalreLorActivateBody;

public final class TagActivationHolder {
    public ZalreLorActivateBody activateBody;
    public String tagNumber;
}
