package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the map component (component_map): the map holder with its pin marker, the
 * search field, the side buttons and the panel shown when the map is unavailable. Its variables
 * are mapAvailable and searchMode; MapControlsBinding renders them.
 */
public abstract class ActivationViews extends ViewDataBinding {
  public final RelativeLayout controlsLayout;
  public final TextView searchLayout;
  public final RelativeLayout container;
  public final RelativeLayout mapHolder;
  public final RelativeLayout mapUnavailableLayout;
  public final AppCompatButton mapUnavailableButton;
  public final RelativeLayout pinMarkerContainer;
  public final ImageView pinMarkerShadow;
  public final RelativeLayout leftButton;
  public final RelativeLayout rightButton;

  public Boolean mMapAvailable;
  public Boolean mSearchMode;

  public ActivationViews(DataBindingComponent component, View root, RelativeLayout controlsLayout,
      TextView searchLayout, RelativeLayout container, RelativeLayout mapHolder,
      RelativeLayout mapUnavailableLayout, AppCompatButton mapUnavailableButton,
      RelativeLayout pinMarkerContainer, ImageView pinMarkerShadow, RelativeLayout leftButton,
      RelativeLayout rightButton) {
    // No observable fields, so the base class is passed 0 local field ids.
    super((Object) component, root, 0);
    this.controlsLayout = controlsLayout;
    this.searchLayout = searchLayout;
    this.container = container;
    this.mapHolder = mapHolder;
    this.mapUnavailableLayout = mapUnavailableLayout;
    this.mapUnavailableButton = mapUnavailableButton;
    this.pinMarkerContainer = pinMarkerContainer;
    this.pinMarkerShadow = pinMarkerShadow;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public abstract void setMapAvailable(Boolean mapAvailable);

  public abstract void setSearchMode(Boolean searchMode);
}
