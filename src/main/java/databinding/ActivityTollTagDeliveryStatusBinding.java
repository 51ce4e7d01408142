/*
 * Shows a toll tag's delivery status from three variables set by typed setters: the status text,
 * the vehicle and the dashboard. Each setter stores its value, raises the single dirty bit and
 * schedules a rebind. executeBindings then rewrites the status, plate and address views together
 * from whatever is stored. The buttons are only found and exposed for the activity to attach
 * listeners.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.utils.AddressUtils;
import br.com.jalravo.bhz.R;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binds the activity_toll_tag_delivery_status layout: the app bar, the tag or delivery status, the
 * vehicle's plate, the delivery address of the dashboard's tag order, the action buttons and the
 * app bar's help button.
 */
public class ActivityTollTagDeliveryStatusBinding extends ViewDataBinding {
  public final CustomAppBarHelp appBar;
  public final LinearLayout contentLayout;
  public final TextView statusText;
  public final TextView plateText;
  public final TextView addressText;
  public final AppCompatButton trackButton;
  public final AppCompatButton changeAddressButton;
  public final AppCompatButton detailsButton;
  public final AppCompatButton supportButton;
  /** The app bar's help button. */
  public final ImageView helpButton;
  public final AppCompatButton newTagButton;

  private String mTagStatus;
  private ZalreLorDashboard mDashboard;
  private Vehicle mVehicle;

  private long mDirtyFlags = -1L;

  public ActivityTollTagDeliveryStatusBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    root.setTag(null);
    this.appBar = root.findViewById(R.id.app_bar);
    this.contentLayout = root.findViewById(R.id.content_layout);
    this.statusText = root.findViewById(R.id.status_text);
    this.plateText = root.findViewById(R.id.plate_text);
    this.addressText = root.findViewById(R.id.address_text);
    this.trackButton = root.findViewById(R.id.track_button);
    this.changeAddressButton = root.findViewById(R.id.change_address_button);
    this.detailsButton = root.findViewById(R.id.details_button);
    this.supportButton = root.findViewById(R.id.support_button);
    // The help button is taken from the app bar rather than found by id, so appBar must already be
    // assigned on the line above.
    this.helpButton = appBar.getHelpButton();
    this.appBar.showButton("HELP");
    this.newTagButton = root.findViewById(R.id.new_tag_button);
    setRootTag(root);
    invalidateAll();
  }

  public void setTagStatus(String tagStatus) {
    this.mTagStatus = tagStatus;
    synchronized (this) {
      // All three setters share bit 1, so setting any one of them leads to all three views being
      // rewritten on the next pass.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public void setDashboard(ZalreLorDashboard dashboard) {
    this.mDashboard = dashboard;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public void setVehicle(Vehicle vehicle) {
    this.mVehicle = vehicle;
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
    // A null status clears the text. The flags are not consulted, so every pass rewrites all three
    // views.
    statusText.setText(mTagStatus);
    plateText.setText(mVehicle != null ? mVehicle.getRegistrationPlate() : null);
    // The address is formatted only when both the dashboard and its tag order exist. With either
    // missing, for example a dashboard without a tag order, the view is cleared with null.
    addressText.setText(mDashboard != null && mDashboard.getTagOrder() != null
        ? AddressUtils.formatAddress(mDashboard.getTagOrder().getAddress()) : null);
  }
}
