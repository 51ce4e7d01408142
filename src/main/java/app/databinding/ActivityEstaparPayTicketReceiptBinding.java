package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_estapar_pay_ticket_receipt layout. Holds its views and the receipt set by the screen.
 */
public class ActivityEstaparPayTicketReceiptBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.footer, 2);
    sViewsWithIds.put(R.id.app_bar, 3);
    sViewsWithIds.put(R.id.discount_list, 4);
    sViewsWithIds.put(R.id.action_button, 5);
    sViewsWithIds.put(R.id.loading, 6);
  }

  private final LinearLayout mboundView0;
  public final LinearLayout content;
  public final LinearLayout footer;
  public final CustomAppBarHelp appBar;
  public final RecyclerView discountList;
  public final AppCompatButton actionButton;
  public final LoadingView loading;
  /** The receipt shown by the screen; the layout reads no field of it yet. */
  protected HistoryReceipt mReceipt;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ActivityEstaparPayTicketReceiptBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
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
    setRootTag(root);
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
    return false;
  }

  public void setReceipt(HistoryReceipt receipt) {
    this.mReceipt = receipt;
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
  }
}
