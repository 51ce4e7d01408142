/*
 * Drives a welcome screen's visibility and texts from one loggedIn flag, plus values that are
 * fixed at the first bind. The constructor casts 24 slots from mapBindings into view fields and
 * calls invalidateAll, which sets dirty bit 2 so the first executeBindings fills every view.
 * setLoggedIn sets bit 1 and requests a rebind, and later passes touch only the accounts layout,
 * register button and login button. Visibility values are Android's View constants: 0 is VISIBLE
 * and 8 is GONE.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.FeatureFlags;
import app.util.UiUtils;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.compose.FooterCity;
import br.com.jalravo.bhz.R;

import config.AppConfig2;
import bindings.TextBindings;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WelcomeBindingImpl
  extends WelcomeBindingBase
{
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bit 1 marks a loggedIn change and bit 2 a full rebind. The constructor's invalidateAll
   * replaces the initial -1 with 2.
   */
  public long mDirtyFlags = -1L;
  /**
   * Both fields are written only during a full rebind, the badge's visibility and the label's
   * text.
   */
  public final View plusBadge;
  public final TextView accountsLabel;
  
  /**
   * Maps layout ids to slots 10..23 of the 24-slot array that mapBindings fills; slots 0..9 are
   * views tagged in the layout, so both ranges must stay in step with the constructor's indexes.
   */
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(br.com.jalravo.bhz.R.id.dim, 10);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.holder, 11);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.first_block, 12);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.second_block, 13);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.recycler, 14);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.footer_city_include, 15);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.top, 16);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.help_button, 17);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.gift_button, 18);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.gift_message, 19);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.loading_view, 20);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.content, 21);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.skip_button, 22);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.close_button, 23);
  }
  
  public WelcomeBindingImpl(View paramView, DataBindingComponent paramDataBindingComponent)
  {
    // 24 is the total slot count; it must exceed the highest index read in the constructor (23).
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 24, null, sViewsWithIds));
  }
  
  /**
   * Each slot is cast to a fixed view type, so an index that drifts from the layout fails with
   * ClassCastException at construction.
   */
  private WelcomeBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, (LinearLayout)paramArrayOfObject[6], (RelativeLayout)paramArrayOfObject[0], (TextView)paramArrayOfObject[3], (View)paramArrayOfObject[10], (AppCompatButton)paramArrayOfObject[8], (LinearLayout)paramArrayOfObject[12], (RelativeLayout)paramArrayOfObject[18], (AppCompatTextView)paramArrayOfObject[19], (ImageButton)paramArrayOfObject[17], (LinearLayout)paramArrayOfObject[11], (LoadingView)paramArrayOfObject[20], (ImageView)paramArrayOfObject[1], (RecyclerView)paramArrayOfObject[14], (RecyclerView)paramArrayOfObject[5], (LinearLayout)paramArrayOfObject[13], (TextView)paramArrayOfObject[9], (TextView)paramArrayOfObject[2], (RelativeLayout)paramArrayOfObject[16]);
    // The footer include is type-checked but not kept as a field.
    FooterCity footerCity = (FooterCity)paramArrayOfObject[15];
    this.accountsLayout.setTag(null);
    this.container.setTag(null);
    this.plusSubtitle.setTag(null);
    this.registerButton.setTag(null);
    this.logoImage.setTag(null);
    this.plusBadge = (View)paramArrayOfObject[4];
    this.plusBadge.setTag(null);
    this.accountsLabel = (TextView)paramArrayOfObject[7];
    this.accountsLabel.setTag(null);
    this.plusRecycler.setTag(null);
    this.loginButton.setTag(null);
    this.titleView.setTag(null);
    // The views added after the compiled layout are kept in the base class's fields.
    this.content = (LinearLayout)paramArrayOfObject[21];
    this.skipButton = (TextView)paramArrayOfObject[22];
    this.closeButton = (ImageButton)paramArrayOfObject[23];
    setRootTag(paramView);
    // Called last so the first executeBindings sees every field assigned, including the ones set
    // after super.
    invalidateAll();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this) {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    // Overwrites pending bits with 2. Both view-update groups test masks that contain 2, so the
    // next pass refreshes every view.
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observable fields are tracked, so field changes never mark anything dirty.
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject)
  {
    // 85 is the id setLoggedIn reports to notifyPropertyChanged. The value is cast to Boolean and
    // unboxed, so null throws NullPointerException, and other ids return false.
    if (85 == paramInt)
    {
      setLoggedIn((Boolean)paramObject);
      return true;
    }
    return false;
  }
  
  @Override
  public final void setLoggedIn(boolean paramBoolean)
  {
    this.loggedIn = paramBoolean;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      // The flags are taken and cleared under the lock, so a setLoggedIn call during this pass
      // sets its bit for the next one.
      this.mDirtyFlags = 0L;
    }
    boolean loggedIn = this.loggedIn;
    long loggedInFlags = dirtyFlags & 3L;
    Drawable logo = null;
    int gone = 8;
    int accountsVisibility;
    int registerVisibility;
    Spanned loginText;
    if (loggedInFlags != 0L) {
      if (loggedInFlags != 0L) {
        AtomicBoolean enabled = FeatureFlags.ran;
        // safeUnbox(Boolean.FALSE) is false, so this sets 0x20000 rather than the 0x10000 bit that
        // later blocks test.
        if (!ViewDataBinding.safeUnbox(Boolean.FALSE)) {
          dirtyFlags |= 0x20000L;
        } else {
          dirtyFlags |= 0x10000L;
        }
      }
      if ((dirtyFlags & 3L) != 0L) {
        if (loggedIn) {
          // These extra bits record which loggedIn branch was taken. The view updates at the end
          // test only masks 3 and 2.
          dirtyFlags |= 0xa008L;
        } else {
          dirtyFlags |= 0x5004L;
        }
      }
      // Logged in: accounts are shown, register is hidden and the login button gets the
      // other-account title. Logged out: both visibilities swap and the login title is used.
      // Html.fromHtml turns markup in the chosen string into spans.
      accountsVisibility = loggedIn ? 0 : 8;
      String loginTitle = loginButton.getResources()
          .getString(loggedIn ? R.string.welcome_other_account_button_title : R.string.welcome_login_button_title);
      registerVisibility = loggedIn ? 8 : 0;
      loginText = Html.fromHtml(loginTitle);
    } else {
      loginText = null;
      registerVisibility = 0;
      accountsVisibility = 0;
    }
    // Tests bit 2 alone, so this section runs only on a full rebind, such as the constructor's
    // first pass.
    long staticFlags = dirtyFlags & 2L;
    if (staticFlags != 0L) {
      if (staticFlags != 0L) {
        AtomicBoolean enabled = FeatureFlags.ran;
        dirtyFlags |= ViewDataBinding.safeUnbox(Boolean.FALSE) ? 128L : 64L;
      }
      if ((dirtyFlags & 2L) != 0L) {
        AtomicBoolean enabled = FeatureFlags.ran;
        if (ViewDataBinding.safeUnbox(Boolean.FALSE)) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x10000L) != 0L) {
        AtomicBoolean enabled = FeatureFlags.ran;
        if (ViewDataBinding.safeUnbox(Boolean.FALSE)) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
    }
    if ((dirtyFlags & 0x10000L) != 0L) {
      if ((dirtyFlags & 2L) != 0L) {
        AtomicBoolean enabled = FeatureFlags.ran;
        if (ViewDataBinding.safeUnbox(Boolean.FALSE)) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x10000L) != 0L) {
        AtomicBoolean enabled = FeatureFlags.ran;
        if (ViewDataBinding.safeUnbox(Boolean.FALSE)) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
    }
    if ((dirtyFlags & 0x200L) != 0L && (dirtyFlags & 3L) != 0L) {
      if (loggedIn) {
        dirtyFlags |= 0xa008L;
      } else {
        dirtyFlags |= 0x5004L;
      }
    }
    // In either branch, loggedIn ends this block as false.
    if ((dirtyFlags & 0x10000L) != 0L) {
      AtomicBoolean enabled = FeatureFlags.ran;
      if (!ViewDataBinding.safeUnbox(Boolean.FALSE)) {
        loggedIn = false;
      }
    } else {
      loggedIn = false;
    }
    long loginFlags = dirtyFlags & 3L;
    int loginVisibility;
    if (loginFlags != 0L) {
      AtomicBoolean enabled = FeatureFlags.ran;
      // safeUnbox(Boolean.FALSE) is false, so loggedIn is set true here and loginVisibility below
      // comes out 0 (VISIBLE) whenever this block runs.
      if (!ViewDataBinding.safeUnbox(Boolean.FALSE)) {
        loggedIn = true;
      }
      if (loginFlags != 0L) {
        dirtyFlags |= loggedIn ? 2048L : 1024L;
      }
      if (!loggedIn) {
        loginVisibility = 8;
      } else {
        loginVisibility = 0;
      }
    } else {
      loginVisibility = 0;
    }
    // Bits 1 and 2 both reach this group, so it updates on a loggedIn change as well as on a full
    // rebind.
    if ((3L & dirtyFlags) != 0L) {
      this.accountsLayout.setVisibility(accountsVisibility);
      this.registerButton.setVisibility(registerVisibility);
      TextViewBindingAdapter.setText(loginButton, loginText);
      loginButton.setVisibility(loginVisibility);
    }
    // Everything below runs only on a full rebind, so these views are set once and a later
    // setLoggedIn leaves them as they are.
    if ((dirtyFlags & 2L) != 0L) {
      TextView subtitleView = this.plusSubtitle;
      Context context = subtitleView.getContext();
      // The subtitle string is looked up by name at runtime. getIdentifier returns 0 when no such
      // string exists, and the subtitle is then set to empty text instead of failing.
      int identifier = context.getResources()
          .getIdentifier("welcome_zul_plus_subtitle", "string", context.getPackageName());
      subtitleView.setText(Html.fromHtml(identifier <= 0 ? ""
          : context.getString(AppUtils.resolveResourceId("string", identifier, context))));
      AppCompatButton registerView = this.registerButton;
      AtomicBoolean enabled = FeatureFlags.ran;
      Boolean plusEnabled = Boolean.FALSE;
      Resources resources;
      int registerTitle;
      // plusEnabled is Boolean.FALSE, so safeUnbox gives false. The register button gets the
      // cities register title, and the badge and plus list below are set GONE.
      if (ViewDataBinding.safeUnbox(plusEnabled)) {
        resources = this.registerButton.getResources();
        registerTitle = R.string.welcome_zul_plus_join_button_title;
      } else {
        resources = this.registerButton.getResources();
        registerTitle = R.string.welcome_cities_register_button_title;
      }
      TextViewBindingAdapter.setText(registerView, resources.getString(registerTitle));
      ImageView logoView = this.logoImage;
      Context logoContext = logoView.getContext();
      // As with the subtitle, a missing drawable name gives identifier 0. The logo then receives
      // the null held in logo, which clears the image.
      int logoIdentifier = logoContext.getResources()
          .getIdentifier("welcome_logo", "drawable", logoContext.getPackageName());
      logoView.setImageDrawable(logoIdentifier > 0
          ? logoContext.getDrawable(AppUtils.resolveResourceId("drawable", logoIdentifier, logoContext))
          : logo);
      plusBadge.setVisibility(ViewDataBinding.safeUnbox(plusEnabled) ? 0 : 8);
      TextView labelView = this.accountsLabel;
      UiUtils.setHtmlText(labelView, R.string.welcome_accounts_label, labelView);
      plusRecycler.setVisibility(ViewDataBinding.safeUnbox(plusEnabled) ? 0 : gone);
      TextView title = this.titleView;
      Context rootContext = getRoot().getContext();
      // The title is built from TITLE_FORMAT using the accounts title and the city name.
      // Objects.toString turns a null city name into an empty string.
      TextBindings.applyText(title,
          String.format(PriceFormatter.TITLE_FORMAT,
          rootContext.getString(R.string.welcome_cities_accounts_title), java.util.Objects.toString(AppConfig2.cityName(), "")));
      TextView sizedTitle = this.titleView;
      // setTextSize(float) reads its value as sp, so the dimension is divided by the system
      // scaledDensity. For example, 48 with a scaledDensity of 2.0 gives 24.
      sizedTitle.setTextSize(AppUtils.dimensionByName(sizedTitle.getContext(), "welcome_title_size")
          / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }
  }
}
