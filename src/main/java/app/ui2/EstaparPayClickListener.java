/*
 * Routes taps on the parking pay-ticket screen to one of four behaviours, chosen by the action
 * code given at construction. Code 0 opens the parking FAQ, 1 reopens a pending order when one
 * exists, 2 builds a purchase request from the activity's current checkout and starts it, and any
 * other value finishes the screen with result 0. The branches read and write state held by the
 * activity, chiefly checkout, pendingOrder and showProgress, and three of them send analytics
 * events.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;
import bookingcommon.AnalyticsBundles;
import br.com.dormerix.zonaazul.activity.EstaparPayTicketActivity;
import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.ParkingPlace;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;

public final class EstaparPayClickListener implements android.view.View.OnClickListener {
    public final EstaparPayTicketActivity activity;

    /**
     * Selects the branch in onClick; any value outside 0 to 2, including negatives, takes the
     * default finish-and-go-back path.
     */
    public final int action;

    public EstaparPayClickListener(EstaparPayTicketActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                EstaparPayTicketActivity a = activity;
                int i1 = EstaparPayTicketActivity.DEFAULT_STATE;
                a.openFaq("PARKING", null);
                AnalyticsTracker.getInstance(a).logEvent("faq_interaction");
                break;
            }
            case 1: {
                EstaparPayTicketActivity a = activity;
                // Without a pending order the tap does nothing, and no fallback is taken.
                Order order = a.pendingOrder;
                if (order != null) {
                    a.openPendingOrder(order);
                }
                break;
            }
            case 2: {
                EstaparPayTicketActivity a = activity;
                int i1 = EstaparPayTicketActivity.DEFAULT_STATE;
                // showProgress blocks repeat payments; it is cleared only after checkout starts.
                if (a.showProgress) {
                    PaymentMethod preferredPaymentMethod = null;
                    Message message = null;
                    // Message and payment method both come from the checkout's preferred payment
                    // method. If the checkout is null, or it has no preferred method, both stay
                    // null and the request goes out with no payment method set.
                    ParkingCheckout checkout = a.checkout;
                    if (checkout != null) {
                        PaymentMethod preferredPaymentMethod1 = checkout.getPreferredPaymentMethod();
                        if (preferredPaymentMethod1 != null) {
                            message = preferredPaymentMethod1.getMessage();
                        }
                        ParkingCheckout checkout1 = a.checkout;
                        if (checkout1 != null) {
                            preferredPaymentMethod = checkout1.getPreferredPaymentMethod();
                        }
                    }
                    ParkingCheckout totalCheckout = a.checkout;
                    // A missing checkout or total is sent as a marketplace value of 0.0; a total
                    // of 12.5 is passed on unchanged as 12.5f.
                    float floatValue = 0.0f;
                    if (totalCheckout != null) {
                        Float total = totalCheckout.getTotal();
                        if (total != null) {
                            floatValue = total.floatValue();
                        }
                    }
                    // This bundle travels inside the purchase request as its tracking extra.
                    // garage_name is put even when it is null, so the key is always present.
                    Bundle bundle = new Bundle();
                    ParkingCheckout checkout1 = a.checkout;
					String garageName;
					if (checkout1 != null) {
						ParkingPlace parkingPlace = checkout1.getPlace();
						if (parkingPlace != null) {
							garageName = parkingPlace.getName();
						} else {
							garageName = null;
						}
					} else {
						garageName = null;
					}
                    bundle.putString(
                            "garage_name",
                            garageName
                    );
                    // All fields start empty; the setters below fill the used ones.
                    ProductBuyRequest buyRequest = new ProductBuyRequest();
                    buyRequest.setPaymentMethod(preferredPaymentMethod);
                    buyRequest.setMessage(message);
                    buyRequest.setMarketPlaceValue(floatValue);
                    buyRequest.setPaymentType("PARKING");

                    ParkingCheckout checkout2 = a.checkout;
                    // The pre-checkout id becomes the marketplace id and the valet value is copied
                    // as is; both are null when there is no checkout.
                    buyRequest.setMarketPlaceId(checkout2 != null ? checkout2.getPreCheckoutId() : null);
                    ParkingCheckout checkout3 = a.checkout;
                    buyRequest.setValet(checkout3 != null ? checkout3.getValet() : null);
                    buyRequest.setTrackingBundleExtra(bundle);

                    // 235 is the request code handed to startProductBuy together with the built
                    // request.
                    a.startProductBuy(buyRequest, 235);
                    // Clearing the flag after the purchase starts makes later taps skip this whole
                    // block until the activity sets it true again.
                    a.showProgress = false;
                    AnalyticsTracker.getInstance(a).trackEvent(
                            a.tag,
                            "pay",
                            "click",
                            "pay",
                            null,
                            false
                    );
                    // Two more events follow the click track: pay_button with the payment type,
                    // and purchase_intent_parking with the place name, which is read again from
                    // the current checkout.
                    Bundle bundle2 = AnalyticsBundles.of("payment_type", "PARKING");
                    AnalyticsTracker.getInstance(a).logBundleEvent(
                            bundle2,
                            "pay_button"
                    );
                    Bundle bundle3 = new Bundle();
                    ParkingCheckout checkout4 = a.checkout;
                    String placeName = null;
                    if (checkout4 != null) {
                    	ParkingPlace parkingPlace = checkout4.getPlace();
                        if (parkingPlace != null) {
                            placeName = parkingPlace.getName();
                        }
                    }

                    bundle3.putString("event_parameter_1", placeName);
                    AnalyticsTracker.getInstance(a).logBundleEvent(bundle3, "purchase_intent_parking");
                }
                break;
            }
            // Returns result code 0, which is RESULT_CANCELED, with the original intent, closes
            // the screen and plays the back animation, then logs a try-again event.
            default: {
                EstaparPayTicketActivity a = activity;
                int i1 = EstaparPayTicketActivity.DEFAULT_STATE;
                a.setResult(0, a.getIntent());
                a.finish();
                a.animateBack();
                AnalyticsTracker.getInstance(a).trackEvent(
                        a.tag,
                        "pay",
                        "click",
                        "try-again",
                        null,
                        false
                );
                AnalyticsTracker.getInstance(a).logEvent("try_again");
                break;
            }
        }
    }
}
