/*
 * Finds all its views by id in the constructor and keeps its five values in plain fields with
 * setters instead of data binding variables. Each setter stores its value and calls markDirty,
 * which sets the single flag and requests a rebind. executeBindings then recomputes every view
 * from all five fields at once, so the order of setter calls makes no difference. setVariable
 * takes no id, so the setters are the only way in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_sub_menu_vehicle_taxes layout (the vehicle taxes dashboard): the hero header
 * (a text or an image, chosen by the header layout), its disclaimer, the dashboard cards, and, when
 * there is no vehicle, the empty state and the register button.
 */
public class ActivitySubMenuVehicleTaxesBinding extends ViewDataBinding {
  public final LoadingView loadingView;
  public final LinearLayout container;
  public final CustomAppBarHelp appToolbar;
  public final ImageView heroImage;
  public final TextView heroDisclaimer;
  public final TextView heroTitle;
  public final SelectVehicleBottomSheet selectVehicleSheet;
  public final AppCompatButton registerVehicleButton;
  public final EmptyStateBinding emptyState;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView recyclerView;

  @Nullable public Vehicle mVehicle;
  @Nullable public String mDisclaimer;
  @Nullable public String mHeaderText;
  @Nullable public String mHeaderLayout;
  @Nullable public String mHeaderImage;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  /** The block shown when there is no vehicle: it offers another vehicle. */
  public static final class EmptyStateBinding {
    public final View root;
    public final AppCompatButton selectVehicleButton;

    EmptyStateBinding(View root) {
      this.root = root;
      // Found inside the empty state's own root, not the screen's root.
      this.selectVehicleButton = root.findViewById(R.id.select_vehicle_button);
    }
  }

  public ActivitySubMenuVehicleTaxesBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.loadingView = root.findViewById(R.id.loading_view);
    this.container = root.findViewById(R.id.container);
    this.appToolbar = root.findViewById(R.id.app_toolbar);
    this.heroImage = root.findViewById(R.id.hero_image);
    this.heroDisclaimer = root.findViewById(R.id.hero_disclaimer);
    this.heroTitle = root.findViewById(R.id.hero_title);
    this.selectVehicleSheet = root.findViewById(R.id.select_vehicle_sheet);
    this.registerVehicleButton = root.findViewById(R.id.register_vehicle_button);
    this.emptyState = new EmptyStateBinding(root.findViewById(R.id.empty_state));
    this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    // Tags the root with this binding, so the binding can be fetched back from the view.
    setRootTag(root);
    // Queues the first bind from the still-null fields: with no vehicle the empty state and
    // register button show, and the hero title, disclaimer and image are hidden.
    invalidateAll();
  }

  public void setVehicle(@Nullable Vehicle vehicle) {
    this.mVehicle = vehicle;
    // Every setter ends in markDirty, so each change schedules a full rebind.
    markDirty();
  }

  public void setDisclaimer(@Nullable String disclaimer) {
    this.mDisclaimer = disclaimer;
    markDirty();
  }

  public void setHeaderText(@Nullable String headerText) {
    this.mHeaderText = headerText;
    markDirty();
  }

  public void setHeaderLayout(@Nullable String headerLayout) {
    this.mHeaderLayout = headerLayout;
    markDirty();
  }

  public void setHeaderImage(@Nullable String headerImage) {
    this.mHeaderImage = headerImage;
    markDirty();
  }

  /**
   * One bit serves all five values; any change redoes the whole bind, since executeBindings reads
   * every field.
   */
  private void markDirty() {
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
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
    // Returns false for every id; the values come only through the setters.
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
    // Only null is tested; nothing inside the vehicle is read here.
    boolean hasVehicle = mVehicle != null;
    // Without a vehicle only the empty state and the register button show.
    recyclerView.setVisibility(hasVehicle ? View.VISIBLE : View.GONE);
    emptyState.root.setVisibility(hasVehicle ? View.GONE : View.VISIBLE);
    registerVehicleButton.setVisibility(hasVehicle ? View.GONE : View.VISIBLE);

    heroTitle.setText(mHeaderText);
    // Example: a header text of null or "" hides the title, while "Taxes" shows it.
    heroTitle.setVisibility(mHeaderText == null || mHeaderText.isEmpty() ? View.GONE : View.VISIBLE);
    heroDisclaimer.setText(mDisclaimer);
    heroDisclaimer.setVisibility(mDisclaimer == null || mDisclaimer.isEmpty() ? View.GONE : View.VISIBLE);

    // The image shows for any header layout but TEXT, once its URL is known.
    boolean showImage = mHeaderLayout != null && !"TEXT".equals(mHeaderLayout) && mHeaderImage != null;
    // Example: layout "IMAGE" with an image URL shows the image and loads it; layout "TEXT", a
    // null layout or a null URL hides it with no load.
    heroImage.setVisibility(showImage ? View.VISIBLE : View.GONE);
    if (showImage) {
      // Glide loads the image asynchronously and ties the request to the image view; when
      // showImage is false no new load starts.
      Glide.with(heroImage).load(mHeaderImage).into(heroImage);
    }
  }
}
