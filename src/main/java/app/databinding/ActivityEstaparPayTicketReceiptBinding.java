/*
 * Binds the receipt screen. The constructor looks up its views by id, and setReceipt stores a
 * receipt and invalidates the whole binding, so the next executeBindings pass rewrites every
 * receipt text from it. There is one dirty bit; executeBindings clears it and redraws from the
 * current receipt whatever bits were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.model.ParkingReceipt;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_estapar_pay_ticket_receipt layout. Holds its views and the receipt set by the screen.
 */
public class ActivityEstaparPayTicketReceiptBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.footer, 2);
    sViewsWithIds.put(R.id.app_bar, 3);
    sViewsWithIds.put(R.id.discount_list, 4);
    sViewsWithIds.put(R.id.action_button, 5);
    sViewsWithIds.put(R.id.loading, 6);
    sViewsWithIds.put(R.id.receipt_title, 7);
    sViewsWithIds.put(R.id.receipt_place, 8);
    sViewsWithIds.put(R.id.receipt_period, 9);
    sViewsWithIds.put(R.id.receipt_value, 10);
    sViewsWithIds.put(R.id.receipt_reference, 11);
  }

  private final LinearLayout mboundView0;
  public final LinearLayout content;
  public final LinearLayout footer;
  public final CustomAppBarHelp appBar;
  public final RecyclerView discountList;
  public final AppCompatButton actionButton;
  public final LoadingView loading;
  /** The receipt's title, garage (name and address), entrance and exit, amount and reference number. */
  public final TextView titleText, placeText, periodText, valueText, referenceText;
  /** The receipt shown by the screen. */
  protected HistoryReceipt mReceipt;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ActivityEstaparPayTicketReceiptBinding(View root, DataBindingComponent bindingComponent) {
    // Twelve slots: the root plus the eleven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ActivityEstaparPayTicketReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.content = (LinearLayout) bindings[1];
    this.footer = (LinearLayout) bindings[2];
    this.appBar = (CustomAppBarHelp) bindings[3];
    this.discountList = (RecyclerView) bindings[4];
    this.actionButton = (AppCompatButton) bindings[5];
    this.loading = (LoadingView) bindings[6];
    this.titleText = (TextView) bindings[7];
    this.placeText = (TextView) bindings[8];
    this.periodText = (TextView) bindings[9];
    this.valueText = (TextView) bindings[10];
    this.referenceText = (TextView) bindings[11];
    setRootTag(root);
    // Starts the first pass; until it runs, no receipt text is written.
    invalidateAll();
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
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is taken here, so the receipt can only be set through setReceipt.
    return false;
  }

  public void setReceipt(HistoryReceipt receipt) {
    this.mReceipt = receipt;
    // A new receipt always triggers a full rebind rather than an update of single fields.
    invalidateAll();
  }

  public HistoryReceipt getReceipt() {
    return mReceipt;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    HistoryReceipt receipt = mReceipt;
    // With no receipt the pass stops here, and the views keep whatever text they had.
    if (receipt == null) {
      return;
    }
    ParkingReceipt parking = receipt.getParking();
    titleText.setText(receipt.getTitle());
    valueText.setText(receipt.getValue());
    // Example: label "Ref" and number "123" give "Ref: 123"; a null number clears the line even
    // when a label exists.
    referenceText.setText(receipt.getReferenceNumber() == null ? null : receipt.getReferenceNumberLabel() + ": " + receipt.getReferenceNumber());
    // Without parking data both the place and the period lines are cleared; otherwise the name and
    // the address go on two lines.
    placeText.setText(parking == null ? null : parking.getName() + "\n" + parking.getAddress());
    // The period text is formatted from a string resource, with the entrance date and the exit
    // date as its two arguments, in that order.
    periodText.setText(parking == null ? null : getRoot().getContext().getString(R.string.estapar_pay_receipt_period_text,
        parking.getEntranceDate(), parking.getExitDate()));
  }
}
