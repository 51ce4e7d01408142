/*
 * Immutable wrapper for one MigrateBillingRequest; MigrateBillingEvent accepts this holder as its
 * sender.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingRequest;

public final class MigrateBillingHolder {
  public final MigrateBillingRequest request;

  public MigrateBillingHolder(MigrateBillingRequest migrateBillingRequest) {
    this.request = migrateBillingRequest;
  }
}
