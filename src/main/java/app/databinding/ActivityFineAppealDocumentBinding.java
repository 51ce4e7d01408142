/*
 * Binds a fine appeal detail screen whose root includes a payment warning and a debits footer,
 * each with its own binding. setFineAppeal writes the title, the footer's amounts and its pay
 * button right away, outside the dirty-bit cycle, while setSummaryText only stores its value. The
 * rebind cycle itself only drives the two included bindings: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to both.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import br.com.dormerix.zonaazul.model.FineAppeal;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fine_appeal_document layout into the views that FineAppealDetailBinding holds. The setters keep the values for the
 * screen to read; the appeal also sets its title and pay button.
 */
public class ActivityFineAppealDocumentBinding extends FineAppealDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root (slot 0) includes the payment warning as details_view (slot 2) and the debits
    // footer as header_view (slot 3).
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"component_payment_warning", "footer_vehicle_debits"},
        new int[] {2, 3}, new int[] {R.layout.component_payment_warning, R.layout.footer_vehicle_debits});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chevron_image, 1);
    sViewsWithIds.put(R.id.details_view, 2);
    sViewsWithIds.put(R.id.header_view, 3);
    sViewsWithIds.put(R.id.icon_image, 4);
    sViewsWithIds.put(R.id.loading_view, 5);
    sViewsWithIds.put(R.id.title_text, 6);
  }

  /**
   * A single bit, set by invalidateAll; the value is -1 only until the constructor calls it.
   */
  private long mDirtyFlags = -1L;

  public ActivityFineAppealDocumentBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityFineAppealDocumentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[4], (TaxDebitOrderBinding) bindings[3],
        (LoadingView) bindings[5], (FooterCityBinding) bindings[2], (TextView) bindings[6],
        (ImageView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    // Registers both includes as children of this binding, so their rebinds are tied to its own.
    setContainedBinding(this.detailsView);
    setContainedBinding(this.headerView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    this.detailsView.invalidateAll();
    this.headerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in either include counts as pending here.
    return this.detailsView.hasPendingBindings() || this.headerView.hasPendingBindings();
  }

  @Override
  public void setFineAppeal(FineAppeal fineAppeal) {
    this.mFineAppeal = fineAppeal;
    // The appeal's title, and the footer's total and pay button while it can be paid.
    titleText.setText(fineAppeal == null || fineAppeal.getItem() == null ? null : fineAppeal.getItem().getTitle());
    // Only an explicit Boolean.TRUE counts as payable; a null flag or a null appeal hides the pay
    // button.
    boolean payable = fineAppeal != null && Boolean.TRUE.equals(fineAppeal.getPaymentEnabled());
    headerView.payButton.setVisibility(payable ? View.VISIBLE : View.GONE);
    headerView.setPaid(payable);
    // Both the corrected and the total amount show the same total display value.
    headerView.setCorrectedAmount(fineAppeal == null ? null : fineAppeal.getTotalDisplay());
    headerView.setTotalAmount(fineAppeal == null ? null : fineAppeal.getTotalDisplay());
    // The footer is always left selected and disabled, whatever the appeal.
    headerView.setSelected(true);
    headerView.setEnabled(false);
  }

  @Override
  public void setSummaryText(SpannableString summaryText) {
    // Only stored; nothing in this binding writes it to a view.
    this.mSummaryText = summaryText;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.detailsView.setLifecycleOwner(lifecycleOwner);
    this.headerView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is refused, so values come in only through the typed setters.
    return false;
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
    // This pass writes nothing of its own; it runs the pending work of both includes.
    executeBindingsOn(this.detailsView);
    executeBindingsOn(this.headerView);
  }
}
