/*
 * Binds the vehicle fine detail screen by hand. The constructor looks up every view by id, wraps
 * the order card and payment card in small holder classes, and requests a first bind. Each of the
 * eight setters stores its value and sets the single dirty bit. The next executeBindings then
 * rewrites all views from the current fields at once. Text views are hidden when their text is
 * null or empty, the status block and order card hide when their object is null, and the pay
 * button shows only when payment is enabled and no order is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_vehicle_fines_detail layout: the fine's status, the pending order card
 * (taxItems), the list of fines and the payment card (headerCard) with the amounts and the pay
 * button.
 */
public class VehicleTaxBinding extends ViewDataBinding {
  public final CustomAppBarHelp appBar;
  public final LinearLayout headerLayout;
  public final OrderCardBinding taxItems;
  public final PaymentCardBinding headerCard;
  public final RecyclerView taxList;
  public final LoadingView loadingView;
  public final TextView plateText;
  public final LinearLayout statusLayout;
  public final TextView statusTitle;
  public final TextView statusText;
  public final TextView messageText;
  public final TextView feeText;
  public final TextView discountText;

  /**
   * These fields are public and read directly by executeBindings. Writing one without its setter
   * skips markDirty, so the views stay stale until another setter or invalidateAll runs.
   */
  @Nullable public VehicleTaxesStatusInformation mTaxesStatus;
  @Nullable public String mPlate;
  @Nullable public Order mOrder;
  @Nullable public Vehicle mVehicle;
  @Nullable public TaxDebitInfo mTaxDebitInfo;
  @Nullable public String mMessage;
  @Nullable public Float mFee;
  @Nullable public Float mDiscount;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  /** The pending order card; a tap on its root opens the order. */
  public static final class OrderCardBinding {
    public final View root;
    public final TextView orderStatus;
    public final TextView orderTotal;

    /**
     * The card's views are searched under the card's own root, not the whole screen, so ids are
     * resolved within the included card only.
     */
    OrderCardBinding(View root) {
      this.root = root;
      this.orderStatus = root.findViewById(R.id.order_status);
      this.orderTotal = root.findViewById(R.id.order_total);
    }
  }

  /** The payment card at the bottom, with the pay button. */
  public static final class PaymentCardBinding {
    public final View root;
    public final AppCompatButton actionButton;

    PaymentCardBinding(View root) {
      this.root = root;
      this.actionButton = root.findViewById(R.id.action_button);
    }
  }

  public VehicleTaxBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.appBar = root.findViewById(R.id.app_bar);
    this.headerLayout = root.findViewById(R.id.header_layout);
    this.taxItems = new OrderCardBinding(root.findViewById(R.id.tax_items));
    this.headerCard = new PaymentCardBinding(root.findViewById(R.id.header_card));
    this.taxList = root.findViewById(R.id.tax_list);
    this.loadingView = root.findViewById(R.id.loading_view);
    this.plateText = root.findViewById(R.id.plate);
    this.statusLayout = root.findViewById(R.id.status_layout);
    this.statusTitle = root.findViewById(R.id.status_title);
    this.statusText = root.findViewById(R.id.status_text);
    this.messageText = root.findViewById(R.id.message);
    this.feeText = root.findViewById(R.id.fee);
    this.discountText = root.findViewById(R.id.discount);
    setRootTag(root);
    // Sets the dirty bit and requests a rebind, so the views are filled once even before any
    // setter runs. With every field null, all texts are hidden and the status block, order card
    // and pay button are gone.
    invalidateAll();
  }

  public void setTaxesStatus(@Nullable VehicleTaxesStatusInformation taxesStatus) {
    this.mTaxesStatus = taxesStatus;
    markDirty();
  }

  @Nullable
  public VehicleTaxesStatusInformation getTaxesStatus() {
    return mTaxesStatus;
  }

  public void setPlate(@Nullable String plate) {
    this.mPlate = plate;
    markDirty();
  }

  @Nullable
  public String getPlate() {
    return mPlate;
  }

  public void setOrder(@Nullable Order order) {
    this.mOrder = order;
    markDirty();
  }

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  public void setVehicle(@Nullable Vehicle vehicle) {
    this.mVehicle = vehicle;
    markDirty();
  }

  @Nullable
  public Vehicle getVehicle() {
    return mVehicle;
  }

  public void setTaxDebitInfo(@Nullable TaxDebitInfo taxDebitInfo) {
    this.mTaxDebitInfo = taxDebitInfo;
    markDirty();
  }

  @Nullable
  public TaxDebitInfo getTaxDebitInfo() {
    return mTaxDebitInfo;
  }

  public void setMessage(@Nullable String message) {
    this.mMessage = message;
    markDirty();
  }

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public void setFee(@Nullable Float fee) {
    this.mFee = fee;
    markDirty();
  }

  @Nullable
  public Float getFee() {
    return mFee;
  }

  public void setDiscount(@Nullable Float discount) {
    this.mDiscount = discount;
    markDirty();
  }

  @Nullable
  public Float getDiscount() {
    return mDiscount;
  }

  /**
   * Every setter funnels here. The bit is set under the lock because executeBindings clears it
   * under the same lock, while requestRebind is called outside the lock. Several setters in a row
   * only set the same bit again, so one executeBindings pass can serve them all.
   */
  private void markDirty() {
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any setter or invalidateAll has run since the last executeBindings.
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so values sent through the generic setVariable are ignored; only
    // the typed setters update this binding.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Hides the view rather than leaving an empty gap. For example, null or "" gives an empty, gone
   * view, while "abc" gives a visible view showing abc.
   */
  private static void bindText(TextView view, @Nullable String text) {
    view.setText(text);
    view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before the fields are read. A setter called while this runs therefore
      // sets the bit again and asks for another pass, so its change is not lost.
      mDirtyFlags = 0L;
    }
    // The plate line carries the disclaimer shown when the fine cannot be paid.
    bindText(plateText, mPlate);

    VehicleTaxesStatusInformation status = mTaxesStatus;
    // A null status hides the whole block and clears both of its texts.
    statusLayout.setVisibility(status == null ? View.GONE : View.VISIBLE);
    statusTitle.setText(status != null ? status.getTitle() : null);
    statusText.setText(status != null ? status.getText() : null);

    // The order card shows only while an order is pending.
    Order order = mOrder;
    taxItems.root.setVisibility(order == null ? View.GONE : View.VISIBLE);
    taxItems.orderStatus.setText(order != null ? order.getStatus() : null);
    // A null total, or no order at all, leaves the total text null; otherwise the total goes
    // through formatPrice with false as the second argument.
    taxItems.orderTotal.setText(order != null && order.getTotal() != null ? PriceFormatter.formatPrice(order.getTotal(), false) : null);

    bindText(messageText, mMessage);
    // A zero discount is treated like a missing one and hides the line. For example, 0f gives null
    // and a gone view, while 2.5f shows the text of formatPrice(2.5f, true). The fee has no such
    // check, so a fee of 0f is still shown.
    bindText(discountText, mDiscount != null && mDiscount != 0f ? PriceFormatter.formatPrice(mDiscount, true) : null);
    bindText(feeText, mFee != null ? PriceFormatter.formatPrice(mFee, false) : null);

    // The pay button shows only for a fine that can be paid and has no pending order.
    TaxDebitInfo info = mTaxDebitInfo;
    // Boolean.TRUE.equals treats a null getPaymentEnabled as not payable. The order read above is
    // reused, so a pending order hides the button even when payment is enabled. For example,
    // paymentEnabled true with a null mOrder shows the button; with any order set, it is gone.
    boolean payable = info != null && Boolean.TRUE.equals(info.getPaymentEnabled()) && order == null;
    headerCard.actionButton.setVisibility(payable ? View.VISIBLE : View.GONE);
  }
}
