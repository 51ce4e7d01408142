/*
 * Holds the views of the fueling help pager: content, the next, skip and back buttons, the
 * lockable pager and its page indicator. mapBindings fills a seven-slot array using the static id
 * table, and the private constructor casts each slot into its public field. A single dirty flag
 * records whether the initial binding pass has run.
 */
package pb;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.view.PageIndicatorView;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fueling_help layout. The layout declares no variables, so the binding only holds its views.
 */
public class FuelingHelpBinding extends ViewDataBinding {
  /**
   * Each view id is given a fixed slot from 1 to 6; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.next_button, 2);
    sViewsWithIds.put(R.id.skip_button, 3);
    sViewsWithIds.put(R.id.pager, 4);
    sViewsWithIds.put(R.id.page_indicator, 5);
    sViewsWithIds.put(R.id.back_button, 6);
  }

  private final LinearLayout mboundView0;
  public final LinearLayout contentLayout;
  public final AppCompatButton nextButton;
  public final AppCompatButton skipButton;
  public final LockableViewPager pager;
  public final PageIndicatorView pageIndicator;
  public final AppCompatButton backButton;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public FuelingHelpBinding(View root, DataBindingComponent bindingComponent) {
    // A count of 7 covers the root and the six mapped ids. A larger id table would need this count
    // raised to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FuelingHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    // The root is cast to LinearLayout, so the layout's top view must be one.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.nextButton = (AppCompatButton) bindings[2];
    this.skipButton = (AppCompatButton) bindings[3];
    this.pager = (LockableViewPager) bindings[4];
    this.pageIndicator = (PageIndicatorView) bindings[5];
    this.backButton = (AppCompatButton) bindings[6];
    setRootTag(root);
    // This marks the binding dirty and schedules the first pass, which only clears the flag.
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
   * The layout has no variables, so every id is rejected with false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound; the pass just marks the binding clean so hasPendingBindings returns false.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
