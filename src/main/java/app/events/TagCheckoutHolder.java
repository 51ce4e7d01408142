/*
 * Mutable holder for one TagCheckoutBody, null until set.
 */
package app.events;

import br.com.dormerix.zonaazul.model.TagCheckoutBody;

public final class TagCheckoutHolder {
    public TagCheckoutBody checkoutBody;
}
