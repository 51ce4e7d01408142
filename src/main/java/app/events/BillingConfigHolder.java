/*
 * Mutable holder for a BillingConfigurationBody, null until a caller assigns it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.BillingConfigurationBody;

public final class BillingConfigHolder {
    public BillingConfigurationBody config;
}
