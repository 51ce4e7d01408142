/*
 * Maps activity_toll_planner_route into ten view slots and mirrors three strings into their text
 * views. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and writes only the texts whose
 * own bit, or the full-rebind bit, is set. The strings can only be set through their typed
 * setters, since setVariable accepts no id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;
import bindings.TextBindings;

/**
 * Binds the activity_toll_planner_route layout: its views, and the origin city, destination city and
 * disclaimer texts that the screen sets.
 */
public class TollPlannerRouteBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, which has no entry.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.list, 3);
    sViewsWithIds.put(R.id.banner, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.disclaimer_view, 6);
    sViewsWithIds.put(R.id.route_icon, 7);
    sViewsWithIds.put(R.id.origin_city_text, 8);
    sViewsWithIds.put(R.id.destination_city_text, 9);
  }

  private final LinearLayout mboundView0;
  public final CustomAppBarHelp appBar;
  public final RelativeLayout container;
  public final RecyclerView list;
  public final ImageView banner;
  public final RecyclerView recyclerView;
  public final TextView disclaimerView;
  public final ImageView routeIcon;
  public final TextView originCityText;
  public final TextView destinationCityText;

  protected String originCity;
  protected String destinationCity;
  protected String disclaimer;

  /** Bit 1: originCity, bit 2: destinationCity, bit 4: disclaimer changed; bit 8 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the view tree once and fills an array of 10, one slot per view, before the
   * private constructor casts each slot.
   */
  public TollPlannerRouteBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private TollPlannerRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the layout left on the root view; setRootTag below then ties the root to this
    // binding.
    this.mboundView0.setTag(null);
    this.appBar = (CustomAppBarHelp) bindings[1];
    this.container = (RelativeLayout) bindings[2];
    this.list = (RecyclerView) bindings[3];
    this.banner = (ImageView) bindings[4];
    this.recyclerView = (RecyclerView) bindings[5];
    this.disclaimerView = (TextView) bindings[6];
    this.routeIcon = (ImageView) bindings[7];
    this.originCityText = (TextView) bindings[8];
    this.destinationCityText = (TextView) bindings[9];
    setRootTag(root);
    // Sets only the full-rebind bit, so the first pass writes all three texts, null ones included.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  public void setOriginCity(String originCity) {
    this.originCity = originCity;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public String getOriginCity() {
    return originCity;
  }

  public void setDestinationCity(String destinationCity) {
    this.destinationCity = destinationCity;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    requestRebind();
  }

  public String getDestinationCity() {
    return destinationCity;
  }

  public void setDisclaimer(String disclaimer) {
    this.disclaimer = disclaimer;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    requestRebind();
  }

  public String getDisclaimer() {
    return disclaimer;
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
    long dirtyFlags;
    // Reads and zeroes the flags in one locked step, so a setter running meanwhile sets a fresh
    // bit for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Mask 9 is bit 1 or bit 8. For example, setDestinationCity alone leaves the flags at 2: 2 & 9
    // is 0, so the origin text is not rewritten, while 2 & 10 is 2, so the destination text is.
    if ((dirtyFlags & 9L) != 0L) {
      originCityText.setText(originCity);
    }
    if ((dirtyFlags & 10L) != 0L) {
      destinationCityText.setText(destinationCity);
    }
    if ((dirtyFlags & 12L) != 0L) {
      // The disclaimer ends with its underlined "Saiba mais" link, in HTML.
      TextBindings.setFormattedText(disclaimerView, disclaimer);
    }
  }
}
