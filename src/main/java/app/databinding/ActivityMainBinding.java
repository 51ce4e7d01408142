/*
 * Binds the main screen. Each setter stores its value in an inherited m-field, then goes through
 * mark, which sets the setter's bit, announces the variable id and requests a rebind.
 * executeBindings takes the bits and clears them under the lock. It pushes the vehicle, micro
 * insurance, parking login, loading and refreshing values into the included bindings and views
 * whose bit or the full-rebind bit is set, then runs every included binding's pending work. The
 * constructor registers the six included bindings with this one, and invalidateAll,
 * hasPendingBindings and setLifecycleOwner each cover all of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.PublicParkingLogin;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.promotion.BottomSheet;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarCity;
import br.com.dormerix.zonaazul.view.compose.FooterCity;
import br.com.jalravo.bhz.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds the activity_main layout as the MainBinding of the main screen: the drawer with the side
 * menu (component_menu) and the content holder with the suspended account banner, the vehicle
 * header, the vehicle action, the vehicle's running activation (item_activation_vehicle, as
 * scrollBinding) and the micro insurance card. The layout has no user box, so boxBinding stays null.
 */
public class ActivityMainBinding extends MainBinding {
  /**
   * Twenty-five slots, 0 to 24, one per view or included binding that mapBindings fills for the
   * constructor.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root drawer, slot 1 the content holder; the includes land in slots 2 to 6.
    sIncludes.setIncludes(0, new String[]{"component_menu"}, new int[]{6},
        new int[]{R.layout.component_menu});
    // Slot numbers pair with the layout names in order, so item_activation_vehicle takes slot 24
    // and item_call_to_action_outline slot 5.
    sIncludes.setIncludes(1,
        new String[]{"suspended_account", "header_vehicle", "footer_vehicle", "item_activation_vehicle",
            "item_call_to_action_outline"},
        new int[]{2, 3, 4, 24, 5},
        new int[]{R.layout.suspended_account, R.layout.header_vehicle, R.layout.footer_vehicle,
            R.layout.item_activation_vehicle, R.layout.item_call_to_action_outline});
    // Views found by id fill slots 7 to 23, so together with the includes every slot from 0 to 24
    // is assigned.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_layout, 7);
    sViewsWithIds.put(R.id.toolbar_layout, 8);
    sViewsWithIds.put(R.id.app_bar, 9);
    sViewsWithIds.put(R.id.swipe_refresh, 10);
    sViewsWithIds.put(R.id.scroll_view, 11);
    sViewsWithIds.put(R.id.left_panel, 12);
    sViewsWithIds.put(R.id.right_panel, 13);
    sViewsWithIds.put(R.id.image_view, 14);
    sViewsWithIds.put(R.id.empty_view, 15);
    sViewsWithIds.put(R.id.extra_holder, 16);
    sViewsWithIds.put(R.id.footer_city, 17);
    sViewsWithIds.put(R.id.bottom_bar, 18);
    sViewsWithIds.put(R.id.cancel_button, 19);
    sViewsWithIds.put(R.id.confirm_button, 20);
    sViewsWithIds.put(R.id.add_button, 21);
    sViewsWithIds.put(R.id.vehicle_sheet, 22);
    sViewsWithIds.put(R.id.loading_view, 23);
  }

  // Variable ids; the app has no BR class, so user, vehicle, microInsurance, refreshing and
  // loading take the ids the other bindings use for them.
  private static final int ID_USER = 248;
  private static final int ID_VEHICLE = 252;
  private static final int ID_MICRO_INSURANCE = 140;
  private static final int ID_REFRESHING = 144;
  private static final int ID_LOADING = 132;
  private static final int ID_ONLINE = 160;
  private static final int ID_PARKING_LOGIN = 170;
  private static final int ID_SHOW_FOOTER = 200;
  private static final int ID_HAS_TAGS = 100;
  private static final int ID_DRAWER_OPEN = 64;
  private static final int ID_BOTTOM_SHEET = 24;

  /**
   * One bit per variable, so executeBindings can tell which variables changed since its last pass;
   * only the vehicle, micro insurance, parking login, loading and refreshing bits are read there.
   */
  private static final long FLAG_DRAWER_OPEN = 0x1L;
  private static final long FLAG_HAS_TAGS = 0x2L;
  private static final long FLAG_LOADING = 0x4L;
  private static final long FLAG_ONLINE = 0x8L;
  private static final long FLAG_MICRO_INSURANCE = 0x10L;
  private static final long FLAG_REFRESHING = 0x20L;
  private static final long FLAG_SHOW_FOOTER = 0x40L;
  private static final long FLAG_BOTTOM_SHEET = 0x80L;
  private static final long FLAG_PARKING_LOGIN = 0x100L;
  private static final long FLAG_USER = 0x200L;
  private static final long FLAG_VEHICLE = 0x400L;
  /** Set only by invalidateAll. */
  private static final long FLAG_ALL = 0x800L;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with FLAG_ALL
   * alone before any bind.
   */
  private long mDirtyFlags = -1L;

  public ActivityMainBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings walks the root, fills the 25 slots and creates the included bindings; the
    // private constructor then casts each slot to the type its field expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (CustomAppBarCity) bindings[9], (LinearLayout) bindings[1], (View) bindings[15],
        (LinearLayout) bindings[12], (DrawerLayout) bindings[0], (FloatingActionButton) bindings[21],
        (FooterCity) bindings[17], (ToggleLabelBinding) bindings[4], (RelativeLayout) bindings[13],
        (ScrollContentBinding) bindings[24], (LoadingView) bindings[23], (ComponentMenuBinding) bindings[6],
        (MicroInsuranceBinding) bindings[5], (ConstraintLayout) bindings[7],
        (ShapeableImageView) bindings[14], (SwipeRefreshLayout) bindings[10], (LinearLayout) bindings[18],
        (AppCompatButton) bindings[20], (NestedScrollView) bindings[11],
        (SelectVehicleBottomSheet) bindings[22], (RelativeLayout) bindings[8],
        (ButtonsBinding) bindings[2], (AppCompatButton) bindings[19], null,
        (VehicleBinding) bindings[3], (LinearLayout) bindings[16]);
    // Clears the layout tags that mapBindings used to find these two views.
    this.drawer.setTag(null);
    this.contentHolder.setTag(null);
    // Registers each included binding with this one, so a rebind that a child requests is carried
    // out in this binding's pass, where executeBindingsOn runs it.
    setContainedBinding(this.emptyBinding);
    setContainedBinding(this.buttonsBinding);
    setContainedBinding(this.footerBinding);
    setContainedBinding(this.headerBinding);
    setContainedBinding(this.promoBinding);
    setContainedBinding(this.scrollBinding);
    setRootTag(root);
    // Called last, after all fields and contained bindings are set, because it touches every
    // included binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not ORed, so any earlier bits are replaced by the full-rebind bit.
      mDirtyFlags = FLAG_ALL;
    }
    emptyBinding.invalidateAll();
    buttonsBinding.invalidateAll();
    footerBinding.invalidateAll();
    headerBinding.invalidateAll();
    promoBinding.invalidateAll();
    scrollBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending when this binding has dirty bits or any of the six included bindings reports pending
    // work; the check stops at the first child that does.
    return emptyBinding.hasPendingBindings() || buttonsBinding.hasPendingBindings()
        || footerBinding.hasPendingBindings() || headerBinding.hasPendingBindings()
        || promoBinding.hasPendingBindings() || scrollBinding.hasPendingBindings();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Each included binding gets the same owner, so lifecycle-aware data in the children follows
    // this screen's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    emptyBinding.setLifecycleOwner(lifecycleOwner);
    buttonsBinding.setLifecycleOwner(lifecycleOwner);
    footerBinding.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
    promoBinding.setLifecycleOwner(lifecycleOwner);
    scrollBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Eleven ids are handled. Boolean values pass through safeUnbox, which turns null into false,
    // and any other id returns false without touching state.
    if (ID_USER == variableId) {
      setUser((User) variable);
    } else if (ID_VEHICLE == variableId) {
      setVehicle((Vehicle) variable);
    } else if (ID_MICRO_INSURANCE == variableId) {
      setMicroInsurance((MicroInsurance) variable);
    } else if (ID_REFRESHING == variableId) {
      setRefreshing(safeUnbox((Boolean) variable));
    } else if (ID_LOADING == variableId) {
      setLoading(safeUnbox((Boolean) variable));
    } else if (ID_ONLINE == variableId) {
      setOnline(safeUnbox((Boolean) variable));
    } else if (ID_PARKING_LOGIN == variableId) {
      setParkingLogin((PublicParkingLogin) variable);
    } else if (ID_SHOW_FOOTER == variableId) {
      setShowFooter(safeUnbox((Boolean) variable));
    } else if (ID_HAS_TAGS == variableId) {
      setHasTags(safeUnbox((Boolean) variable));
    } else if (ID_DRAWER_OPEN == variableId) {
      setDrawerOpen(safeUnbox((Boolean) variable));
    } else if (ID_BOTTOM_SHEET == variableId) {
      setBottomSheet((BottomSheet) variable);
    } else {
      return false;
    }
    return true;
  }

  /**
   * Shared by all setters: the bit is ORed in under the lock, the property change is announced and
   * a rebind is requested. Callers write their field first, so the scheduled pass reads the new
   * value.
   */
  private void mark(long flag, int variableId) {
    synchronized (this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(variableId);
    super.requestRebind();
  }

  @Override
  public void setDrawerOpen(boolean drawerOpen) {
    this.mDrawerOpen = drawerOpen;
    mark(FLAG_DRAWER_OPEN, ID_DRAWER_OPEN);
  }

  @Override
  public void setHasTags(boolean hasTags) {
    this.mHasTags = hasTags;
    mark(FLAG_HAS_TAGS, ID_HAS_TAGS);
  }

  @Override
  public void setLoading(boolean loading) {
    this.mLoading = loading;
    mark(FLAG_LOADING, ID_LOADING);
  }

  @Override
  public void setOnline(boolean online) {
    this.mOnline = online;
    mark(FLAG_ONLINE, ID_ONLINE);
  }

  @Override
  public void setMicroInsurance(MicroInsurance microInsurance) {
    this.mMicroInsurance = microInsurance;
    mark(FLAG_MICRO_INSURANCE, ID_MICRO_INSURANCE);
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    this.mRefreshing = refreshing;
    mark(FLAG_REFRESHING, ID_REFRESHING);
  }

  @Override
  public void setShowFooter(boolean showFooter) {
    this.mShowFooter = showFooter;
    mark(FLAG_SHOW_FOOTER, ID_SHOW_FOOTER);
  }

  @Override
  public void setBottomSheet(BottomSheet bottomSheet) {
    this.mBottomSheet = bottomSheet;
    mark(FLAG_BOTTOM_SHEET, ID_BOTTOM_SHEET);
  }

  @Override
  public void setParkingLogin(PublicParkingLogin parkingLogin) {
    this.mParkingLogin = parkingLogin;
    mark(FLAG_PARKING_LOGIN, ID_PARKING_LOGIN);
  }

  @Override
  public void setUser(User user) {
    this.mUser = user;
    mark(FLAG_USER, ID_USER);
  }

  @Override
  public void setVehicle(Vehicle vehicle) {
    this.mVehicle = vehicle;
    mark(FLAG_VEHICLE, ID_VEHICLE);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed-field change marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The variables without a view of their own (user, online, tags, drawer, bottom sheet, footer)
    // are only kept in their m-fields for the screen to read; the parking login's micro-insurance
    // support shows the micro-insurance entry (the promo's "insured").
    if ((dirtyFlags & FLAG_ALL) != 0L) {
      // Runs only on a full rebind, so the footer's plate and enabled state are reset each time
      // invalidateAll runs and not on later variable changes.
      footerBinding.setPlate("DEFAULT");
      footerBinding.setEnabled(true);
    }
    if ((dirtyFlags & (FLAG_VEHICLE | FLAG_ALL)) != 0L) {
      footerBinding.setVehicle(mVehicle);
      // Expanded exactly when a vehicle is set; a null vehicle collapses the header and is still
      // passed to the footer and the card.
      headerBinding.setExpanded(mVehicle != null);
      ((ActivationVehicleCardBinding) scrollBinding).setVehicle(mVehicle);
    }
    if ((dirtyFlags & (FLAG_MICRO_INSURANCE | FLAG_ALL)) != 0L) {
      promoBinding.setMicroInsurance(mMicroInsurance);
    }
    if ((dirtyFlags & (FLAG_PARKING_LOGIN | FLAG_ALL)) != 0L) {
      // False when there is no parking login; otherwise it follows that login's micro-insurance
      // support.
      promoBinding.setInsured(mParkingLogin != null && mParkingLogin.getSupportsMicroInsurance());
    }
    if ((dirtyFlags & (FLAG_LOADING | FLAG_ALL)) != 0L) {
      // Example: setLoading(true) leaves the flags at 0x4, so 0x4 & (0x4 | 0x800) is non-zero.
      // This block shows the loading view, and every other block is skipped.
      loadingView.setVisibility(mLoading ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & (FLAG_REFRESHING | FLAG_ALL)) != 0L) {
      swipeRefresh.setRefreshing(mRefreshing);
    }
    // The children run after the values above are pushed to them, so those values appear in this
    // same pass; they run even when no bit here was set.
    executeBindingsOn(emptyBinding);
    executeBindingsOn(buttonsBinding);
    executeBindingsOn(footerBinding);
    executeBindingsOn(headerBinding);
    executeBindingsOn(promoBinding);
    executeBindingsOn(scrollBinding);
  }
}
