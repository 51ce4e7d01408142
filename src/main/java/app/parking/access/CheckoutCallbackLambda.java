/*
 * Converts checkout data handed back by the UI into actions on a ParkingAccessCheckoutActivity.
 * Kind 0 turns a pre-checkout into a purchase request. Kind 1 copies an access order into an Order
 * and opens it. Any other kind applies a balance to the activity's quantity and vehicle-type state
 * before refreshing the checkout. The activity is captured once at construction, and every branch
 * returns Unit.
 */
package app.parking.access;

import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckoutCallbackLambda implements Function1 {
    public final int kind;
    public final ParkingAccessCheckoutActivity activity;

    public CheckoutCallbackLambda(ParkingAccessCheckoutActivity parkingAccessCheckoutActivity, int i) {
        this.kind = i;
        this.activity = parkingAccessCheckoutActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // A null pre-checkout is accepted: every copied field becomes null, while the
                // payment type is still set to the fixed string.
                ParkingAccessPreCheckout checkout = (ParkingAccessPreCheckout) obj;
                // every constructor argument is left at its default
                ProductBuyRequest request = new ProductBuyRequest();
                request.setPaymentMethod(checkout != null ? checkout.getPreferredPaymentMethod() : null);
                request.setPaymentType("UNIVATES");
                request.setMarketPlaceValue(checkout != null ? checkout.getTotal() : null);
                request.setMarketPlaceQuantity(checkout != null ? checkout.getQuantity() : null);
                request.setMarketPlaceType(checkout != null ? checkout.getVehicleType() : null);
                this.activity.buyProduct(request, 235);
                return Unit.INSTANCE;
            }
            case 1: {
                // A null order yields an Order whose eleven copied fields are all null; any Order
                // fields not listed here keep whatever new Order() gives them.
                ParkingAccessOrder order = (ParkingAccessOrder) obj;
                Order result = new Order();
                result.setId(order != null ? order.getId() : null);
                result.setQrCode(order != null ? order.getQrCode() : null);
                result.setStatus(order != null ? order.getStatus() : null);
                result.setCategory(order != null ? order.getCategory() : null);
                result.setPaymentType(order != null ? order.getPaymentType() : null);
                result.setPaymentMethod(order != null ? order.getPaymentMethod() : null);
                result.setTotal(order != null ? order.getTotal() : null);
                result.setDocumentNumber(order != null ? order.getDocumentNumber() : null);
                result.setPaymentUrl(order != null ? order.getPaymentUrl() : null);
                result.setDueDate(order != null ? order.getDueDate() : null);
                result.setRemainingTime(order != null ? order.getRemainingTime() : null);
                this.activity.openOrder(result);
                return Unit.INSTANCE;
            }
            default: {
                // Unlike the other branches, this one dereferences the balance without a null
                // check, so this kind needs a non-null ParkingAccessBalance.
                ParkingAccessBalance balance = (ParkingAccessBalance) obj;
                Number quantity = balance.getQuantity();
                if (quantity != null) {
                    // intValue drops any fraction, so a quantity of 2.9 stored as a Double becomes
                    // 2; a null quantity leaves the current state untouched.
                    this.activity.quantityState.setIntValue(quantity.intValue());
                }
                String vehicleType = balance.getVehicleType();
                if (vehicleType != null) {
                    this.activity.vehicleTypeState.setValue(vehicleType);
                }
                // Runs after both optional updates, whether or not either field was present.
                this.activity.refreshCheckout();
                return Unit.INSTANCE;
            }
        }
    }
}
