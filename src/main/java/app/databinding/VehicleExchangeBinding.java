/*
 * Shows a vehicle trade summary: the vehicle's image, year and model/version, plus a price and
 * label for each of three exchanges (sell, trade-in and balance). Each setter stores its object,
 * sets one dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock, builds strings only for inputs that changed, and then writes them to the views. Sell and
 * trade-in prices go through PriceFormatter. The balance is formatted here as a rounded absolute
 * amount, with a label chosen by its sign.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.model.VehicleExchange;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;

public final class VehicleExchangeBinding extends VehicleExchangeBaseBinding {

    /**
     * Gives the views that have ids but no expressions their slots (10 to 14) in the fifteen-slot
     * bindings array, so mapBindings can find them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits are 0x1 vehicle, 0x2 tradeInExchange, 0x4 balanceExchange, 0x8 sellExchange and
     * 0x10 full invalidation. The field is guarded by synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final TextView buyPriceText;
    public final TextView buyLabelText;
    public final TextView sellPriceText;
    public final TextView sellLabelText;
    public final TextView differenceText;
    public final TextView differenceLabelText;

    static {
        sViewsWithIds.put(R.id.select_vehicle, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.exchange, 12);
        sViewsWithIds.put(R.id.price, 13);
        sViewsWithIds.put(R.id.exchange_button, 14);
    }

    public VehicleExchangeBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private VehicleExchangeBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base class receives the button, image, layouts, divider line and the year and model
        // texts from fixed slots of the mapped array.
        super(bindingComponent, root, (AppCompatButton) bindings[14], (ImageView) bindings[1], (LinearLayout) bindings[0], (View) bindings[11], (LinearLayout) bindings[10], (TextView) bindings[3], (TextView) bindings[2]);
        LinearLayout exchangeLayout = (LinearLayout) bindings[12];
        LinearLayout priceLayout = (LinearLayout) bindings[13];
        this.vehicleImage.setTag(null);
        this.headerLayout.setTag(null);
        this.buyPriceText = (TextView) bindings[4];
        this.buyPriceText.setTag(null);
        this.buyLabelText = (TextView) bindings[5];
        this.buyLabelText.setTag(null);
        this.sellPriceText = (TextView) bindings[6];
        this.sellPriceText.setTag(null);
        this.sellLabelText = (TextView) bindings[7];
        this.sellLabelText.setTag(null);
        this.differenceText = (TextView) bindings[8];
        this.differenceText.setTag(null);
        this.differenceLabelText = (TextView) bindings[9];
        this.differenceLabelText.setTag(null);
        this.yearText.setTag(null);
        this.modelText.setTag(null);
        setRootTag(root);
        // The first bind runs with no vehicle, so the header starts with empty texts and the
        // placeholder image.
        invalidateAll();
    }

    @Override
    public final void setTradeInExchange(VehicleExchange tradeInExchange) {
        this.tradeInExchange = tradeInExchange;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Each setter notifies under the same id that setVariable routes to it (191, 250, 253,
        // 254).
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public final void setSellExchange(VehicleExchange sellExchange) {
        this.sellExchange = sellExchange;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final void setVehicle(VehicleBrandModel vehicle) {
        this.vehicle = vehicle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    public final void setBalanceExchange(VehicleExchange balanceExchange) {
        this.balanceExchange = balanceExchange;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VehicleBrandModel vehicle = this.vehicle;
        VehicleExchange tradeInExchange = this.tradeInExchange;
        VehicleExchange balanceExchange = this.balanceExchange;
        VehicleExchange sellExchange = this.sellExchange;
        long vehicleFlags = dirtyFlags & 0x11L;
        boolean hasVehicle;
        Map<String, String> images;
        if (vehicleFlags != 0L) {
            hasVehicle = vehicle != null;
            if (vehicleFlags != 0L) {
                // These bits decide which vehicle details are read later. With a vehicle, the bits
                // tested for model/version (0x100) and year (0x40) are set. Without one, neither
                // is set, and the texts become empty.
                dirtyFlags |= hasVehicle ? 320L : 160L;
            }
            if (vehicle != null) {
                images = vehicle.getImage();
            } else {
                images = null;
            }
        } else {
            hasVehicle = false;
            images = null;
        }

        String formattedTradeIn;
        String tradeInLabel;
        if ((dirtyFlags & 0x12L) != 0L) {
            Float tradeInPrice;
            if (tradeInExchange != null) {
                tradeInLabel = tradeInExchange.getLabel();
                tradeInPrice = tradeInExchange.getPrice();
            } else {
                tradeInPrice = null;
                tradeInLabel = null;
            }
            formattedTradeIn = PriceFormatter.formatCurrency(tradeInPrice);
        } else {
            tradeInLabel = null;
            formattedTradeIn = null;
        }

        long balanceFlags = dirtyFlags & 0x14L;
        String formattedBalance;
        String balanceLabel;
        if (balanceFlags != 0L) {
            Float balancePrice;
            if (balanceExchange != null) {
                balancePrice = balanceExchange.getPrice();
            } else {
                balancePrice = null;
            }
            Locale locale = PriceFormatter.locale;
            if (balancePrice != null) {
                // The sign only selects the label; the amount is shown as an absolute value
                float absolute = balancePrice.floatValue() > 0.0F ? balancePrice.floatValue() : 0.0F - balancePrice.floatValue();
                // For example, a price of -1234.6 becomes 1234.6 and rounds to 1235. It is shown
                // as "R$ " plus 1235, grouped by the formatter locale, next to the receive label.
                formattedBalance = "R$ "
                        .concat(String.format(PriceFormatter.locale, "%,d",
                        Integer.valueOf(Math.round(absolute))));
            } else {
                // A missing balance shows a dash. The label below unboxes it as zero, so it reads
                // as an amount to pay.
                formattedBalance = "-";
            }
            // Zero or positive means the amount is paid, and negative means it is received.
            boolean balanceToPay = ViewDataBinding.safeUnbox(balancePrice) >= 0.0F;
            if (balanceFlags != 0L) {
                dirtyFlags |= balanceToPay ? 1024L : 512L;
            }
            balanceLabel = balanceToPay ? "Valor a pagar na troca" : "Valor a receber na troca";
        } else {
            balanceLabel = null;
            formattedBalance = null;
        }

        long sellFlags = 0x18L & dirtyFlags;
        String sellLabel;
        String formattedSell;
        if (sellFlags != 0L) {
            Float sellPrice;
            if (sellExchange != null) {
                sellLabel = sellExchange.getLabel();
                sellPrice = sellExchange.getPrice();
            } else {
                sellPrice = null;
                sellLabel = null;
            }
            formattedSell = PriceFormatter.formatCurrency(sellPrice);
        } else {
            formattedSell = null;
            sellLabel = null;
        }

        String modelAndVersion;
        if ((0x100L & dirtyFlags) != 0L) {
            String version;
            String model;
            if (vehicle != null) {
                version = vehicle.getVersion();
                model = vehicle.getModel();
            } else {
                version = null;
                model = null;
            }
            // Java string concatenation turns a null part into "null". So a vehicle with no
            // version shows the model followed by " null".
            modelAndVersion = Intrinsics.stringPlus(Intrinsics.stringPlus(model, " "), version);
        } else {
            modelAndVersion = null;
        }

        String year;
        if ((0x40L & dirtyFlags) != 0L) {
            Integer modelYear;
            if (vehicle != null) {
                modelYear = vehicle.getModelYear();
            } else {
                modelYear = null;
            }
            if (modelYear != null) {
                year = modelYear.toString();
            } else {
                year = null;
            }
        } else {
            year = null;
        }

        long textFlags = dirtyFlags & 0x11L;
        String displayedYear;
        String displayedModel;
        if (textFlags != 0L) {
            // Without a vehicle, both texts are empty strings. With a vehicle but no model year,
            // the year text is null and so shows nothing.
            displayedYear = !hasVehicle ? "" : year;
            displayedModel = hasVehicle ? modelAndVersion : "";
        } else {
            displayedModel = null;
            displayedYear = null;
        }

        if (textFlags != 0L) {
            ImageView vehicleImage = this.vehicleImage;
            // The image map and the placeholder drawable are passed again whenever the vehicle
            // changes or the binding is invalidated.
            TextBindings.setImageMap(vehicleImage, images, AppCompatResources.getDrawable(vehicleImage.getContext(), R.drawable.vehicle_placeholder));
            TextViewBindingAdapter.setText(this.yearText, displayedYear);
            TextViewBindingAdapter.setText(this.modelText, displayedModel);
        }

        if (sellFlags != 0L) {
            // The sell exchange fills the buy price and label views, and the trade-in fills the
            // sell views below.
            TextViewBindingAdapter.setText(this.buyPriceText, formattedSell);
            TextViewBindingAdapter.setText(this.buyLabelText, sellLabel);
        }

        if ((dirtyFlags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.sellPriceText, formattedTradeIn);
            TextViewBindingAdapter.setText(this.sellLabelText, tradeInLabel);
        }

        if ((dirtyFlags & 0x14L) != 0L) {
            TextViewBindingAdapter.setText(this.differenceText, formattedBalance);
            TextViewBindingAdapter.setText(this.differenceLabelText, balanceLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is inside every input mask (0x11, 0x12, 0x14, 0x18), so a full invalidation
            // recomputes all four groups.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Routes each known variable id to its setter, so the dirty bit and the notification are
        // handled in one place. An unknown id returns false.
        if (253 == variableId) {
            setVehicle((VehicleBrandModel) variable);
            return true;
        }
        if (191 == variableId) {
            setTradeInExchange((VehicleExchange) variable);
            return true;
        }
        if (254 == variableId) {
            setBalanceExchange((VehicleExchange) variable);
            return true;
        }
        if (250 == variableId) {
            setSellExchange((VehicleExchange) variable);
            return true;
        }
        return false;
    }

}
