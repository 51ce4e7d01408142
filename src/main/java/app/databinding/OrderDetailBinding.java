/*
 * Abstract base binding for an order detail layout: it holds final references to nine views,
 * including an included footer binding, and public fields for the title, subtitle, fee, fee text
 * and order. Subclasses implement the five abstract setters that supply those values.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class OrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final CustomAppBarHelp mAppBar;

  @NonNull
  public final LinearLayout mHeader;

  @NonNull
  public final LinearLayout mFooter;

  @NonNull
  public final View mDivider;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final LoadingView mLoadingView;

  @NonNull
  public final TextView mSubmitText;

  @NonNull
  public final FooterCityBinding mVehicleHeader;

  @NonNull
  public final RecyclerView mRecycler;

  /**
   * Variable values live in these fields and start as null, so binding code has to handle a
   * missing title, fee or order.
   */
  public Spanned mTitle;

  public String mFeeText;

  public Order mOrder;

  public Spanned mSubtitle;

  public Float mFee;

  public OrderDetailBinding(DataBindingComponent _bindingComponent, View _root,
      CustomAppBarHelp appBar, LinearLayout header, LinearLayout footer, View divider,
      LinearLayout container, LoadingView loadingView, TextView submitText,
      FooterCityBinding vehicleHeader, RecyclerView recycler) {
    // The final argument 1 is the number of observable fields this binding can track.
    super((Object) _bindingComponent, _root, 1);
    this.mAppBar = appBar;
    this.mHeader = header;
    this.mFooter = footer;
    this.mDivider = divider;
    this.mContainer = container;
    this.mLoadingView = loadingView;
    this.mSubmitText = submitText;
    this.mVehicleHeader = vehicleHeader;
    this.mRecycler = recycler;
  }

  public abstract void setTitle(@Nullable Spanned title);

  public abstract void setFeeText(@Nullable String feeText);

  public abstract void setOrder(@Nullable Order order);

  public abstract void setSubtitle(@Nullable Spanned subtitle);

  public abstract void setFee(@Nullable Float fee);
}
