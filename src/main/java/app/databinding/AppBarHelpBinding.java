/*
 * Abstract view binding for a help app-bar layout: the constructor takes the root view plus a
 * relative-layout container and a help app bar, and keeps them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class AppBarHelpBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomAppBarHelp helpAppBar;

  public AppBarHelpBinding(DataBindingComponent component, View view,
      RelativeLayout rootLayout, CustomAppBarHelp helpAppBar) {
    // Passes 0 as the count of observable local fields, so nothing here is watched for changes.
    super((Object) component, view, 0);
    this.rootLayout = rootLayout;
    this.helpAppBar = helpAppBar;
  }
}
