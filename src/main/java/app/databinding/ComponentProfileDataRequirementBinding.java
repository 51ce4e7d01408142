/*
 * Abstract data-binding base for a profile data requirement panel. It holds four child views and
 * the Dashboard variable. A concrete subclass maps these views from the layout, implements
 * setDashboard and does the rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Dashboard;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ComponentProfileDataRequirementBinding extends ViewDataBinding {
  public final LinearLayout cardsContainer;

  public final TextView emptyText;

  public final NestedScrollView scrollView;

  public final AppCompatButton retryButton;

  public Dashboard mDashboard;

  public ComponentProfileDataRequirementBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatButton retryButton, NestedScrollView scrollView, TextView emptyText,
      LinearLayout cardsContainer) {
    // Zero local observable fields are registered with the base binding, so no field-change
    // callbacks are tracked for this layout.
    super((Object) _bindingComponent, _root, 0);
    this.retryButton = retryButton;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
    this.cardsContainer = cardsContainer;
  }

  public abstract void setDashboard(Dashboard dashboard);
}
