/*
 * Binds the offer list screen's toolbar, list and loading overlay and holds no variables, so a
 * binding pass only clears the pending flag.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_insurance_offer layout: toolbar, offers list and loading overlay.
 */
public class ActivityInsuranceOfferBinding extends ViewDataBinding {
  public final CustomAppBarHelp toolbar;
  public final RecyclerView recyclerView;
  public final LoadingView loading;
  private final LinearLayout mboundView0;


  /** Bit 0: full rebind. */
  private long mDirtyFlags = -1L;

  public ActivityInsuranceOfferBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.loading = root.findViewById(R.id.loading);
    setRootTag(root);
    // Sets the single rebind flag and schedules the first pass.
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
    // No variable id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the entire pass, and hasPendingBindings reports false until
    // invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
