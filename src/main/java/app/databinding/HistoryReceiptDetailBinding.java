/*
 * Holds the receipt screen's views and updates its buttons from a receipt. setReceipt stores the
 * receipt and forces a full rebind. The rebind runs executeBindings, which reads the stored
 * receipt and sets the primary button's text and the visibility of four other buttons. The lists,
 * the loading view and the toolbar are only exposed for other code to fill.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import br.com.dormerix.zonaazul.model.History;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binds the activity_receipt layout: its views, and the receipt and secondaryAccent variables the
 * receipt screen sets.
 */
public class HistoryReceiptDetailBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Eleven view ids are mapped to slots 1 to 11, and slot 0 is the root, giving the 12 slots
    // passed to mapBindings.
    sViewsWithIds.put(R.id.loading_view, 1);
    sViewsWithIds.put(R.id.additional_list, 2);
    sViewsWithIds.put(R.id.discount_list, 3);
    sViewsWithIds.put(R.id.fines_list, 4);
    sViewsWithIds.put(R.id.taxes_list, 5);
    sViewsWithIds.put(R.id.primary_button, 6);
    sViewsWithIds.put(R.id.secondary_button, 7);
    sViewsWithIds.put(R.id.toolbar_view, 8);
    sViewsWithIds.put(R.id.action_button, 9);
    sViewsWithIds.put(R.id.footer_button, 10);
    sViewsWithIds.put(R.id.info_button, 11);
  }

  private final LinearLayout mboundView0;
  public final LoadingView loadingView;
  public final RecyclerView additionalList;
  public final RecyclerView discountList;
  public final RecyclerView finesList;
  public final RecyclerView taxesList;
  public final AppCompatButton primaryButton;
  public final AppCompatButton secondaryButton;
  public final CustomAppBarHelp toolbarView;
  public final AppCompatButton actionButton;
  public final AppCompatButton footerButton;
  public final AppCompatButton infoButton;

  /** The receipt shown and whether the secondary button uses the accent style. */
  protected HistoryReceipt receipt;
  protected boolean secondaryAccent;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public HistoryReceiptDetailBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private HistoryReceiptDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.loadingView = (LoadingView) bindings[1];
    this.additionalList = (RecyclerView) bindings[2];
    this.discountList = (RecyclerView) bindings[3];
    this.finesList = (RecyclerView) bindings[4];
    this.taxesList = (RecyclerView) bindings[5];
    this.primaryButton = (AppCompatButton) bindings[6];
    this.secondaryButton = (AppCompatButton) bindings[7];
    this.toolbarView = (CustomAppBarHelp) bindings[8];
    this.actionButton = (AppCompatButton) bindings[9];
    this.footerButton = (AppCompatButton) bindings[10];
    this.infoButton = (AppCompatButton) bindings[11];
    setRootTag(root);
    // The full rebind pending from construction lets the first pass set the buttons for a null
    // receipt.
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

  /**
   * Calls invalidateAll rather than setting a bit, since the binding has only the one flag; the
   * buttons update on the next rebind.
   */
  public void setReceipt(HistoryReceipt receipt) {
    this.receipt = receipt;
    invalidateAll();
  }

  public HistoryReceipt getReceipt() {
    return receipt;
  }

  public void setSecondaryAccent(boolean secondaryAccent) {
    this.secondaryAccent = secondaryAccent;
  }

  public boolean getSecondaryAccent() {
    return secondaryAccent;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the receipt can only be set through setReceipt.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The dirty value is not read: every pass recomputes all buttons from the current receipt.
      mDirtyFlags = 0L;
    }
    // The buttons the receipt's data offers: mailing (closing, for a bonus), a bonus's terms, the
    // cancel the receipt allows, its invoice and its micro insurance.
    boolean bonus = receipt != null && receipt.getType() == History.Type.BONUS;
    // A BONUS receipt gives the close text and shows the secondary button. Any other type, or a
    // null receipt, gives the mail text and hides it.
    primaryButton.setText(bonus ? R.string.global_close : R.string.dialog_mail_receipt_title_text);
    secondaryButton.setVisibility(bonus ? View.VISIBLE : View.GONE);
    // Boolean.TRUE.equals treats a null cancel flag as false, so the action button shows only for
    // an explicit true.
    actionButton.setVisibility(receipt != null && Boolean.TRUE.equals(receipt.getCancelButtonVisible()) ? View.VISIBLE : View.GONE);
    // With a null receipt, the action, footer and info buttons are all gone.
    footerButton.setVisibility(receipt != null && receipt.getInvoiceInfo() != null ? View.VISIBLE : View.GONE);
    infoButton.setVisibility(receipt != null && receipt.getMicroInsurance() != null ? View.VISIBLE : View.GONE);
  }
}
