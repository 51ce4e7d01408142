/*
 * Holds the views of a form-progress layout for data binding: the constructor takes the
 * already-inflated views and keeps each one in a public final field. It hands the binding
 * component and root view to ViewDataBinding. Subclasses implement setFormProgress to take the
 * FormProgress model that the layout displays.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.form.FormProgress;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class FormProgressBinding extends ViewDataBinding {
  public final TextView titleText;

  public final RelativeLayout headerLayout;

  public final CustomAppBarHelp appBar;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final LoadingView loadingView;

  /**
   * Not final, unlike the view fields, because it is replaced each time setFormProgress is called.
   */
  public FormProgress formProgress;

  /**
   * Binding of an included layout, typed as RatingBinding, exposed so callers can reach its own
   * views and variables.
   */
  public final RatingBinding formBinding;

  public final RelativeLayout bottomLayout;

  public final View divider;

  public final WebView webView;

  public FormProgressBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleText, RelativeLayout headerLayout,
      CustomAppBarHelp appBar, LinearLayout contentLayout, LinearLayout footerLayout,
      LoadingView loadingView, RatingBinding formBinding, RelativeLayout bottomLayout, View divider,
      WebView webView) {
    // The last argument reserves one local observed-field slot in ViewDataBinding for change
    // tracking.
    super((Object) _bindingComponent, _root, 1);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.loadingView = loadingView;
    this.formBinding = formBinding;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.webView = webView;
  }

  public abstract void setFormProgress(FormProgress formProgress);
}
