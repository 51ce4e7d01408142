package app.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;

/**
 * Holds the views of the welcome screen (activity_welcome) and its one variable, loggedIn;
 * WelcomeBindingImpl maps the views and renders the variable.
 */
public abstract class WelcomeBindingBase extends ViewDataBinding {
  public final LinearLayout accountsLayout;
  public final RelativeLayout container;
  public final TextView plusSubtitle;
  public final View dim;
  public final AppCompatButton registerButton;
  public final LinearLayout firstBlock;
  public final RelativeLayout giftButton;
  public final AppCompatTextView giftMessage;
  public final ImageButton helpButton;
  public final LinearLayout holder;
  public final LoadingView loadingView;
  public final ImageView logoImage;
  public final RecyclerView recycler;
  public final RecyclerView plusRecycler;
  public final LinearLayout secondBlock;
  public final TextView loginButton;
  public final TextView titleView;
  public final RelativeLayout top;
  /** The screen's main column; it starts invisible and WelcomeActivity shows it once set up. */
  public LinearLayout content;
  public TextView skipButton;
  public ImageButton closeButton;

  /** Whether an account is already signed in on this device; see setLoggedIn. */
  public boolean loggedIn;

  /**
   * Whether the first and second blocks are on screen, so that skipping fades them out before the
   * welcome ends; while false, skipping ends the welcome at once.
   */
  public boolean showBlocks;

  public WelcomeBindingBase(DataBindingComponent component, View root, LinearLayout accountsLayout,
      RelativeLayout container, TextView plusSubtitle, View dim, AppCompatButton registerButton,
      LinearLayout firstBlock, RelativeLayout giftButton, AppCompatTextView giftMessage,
      ImageButton helpButton, LinearLayout holder, LoadingView loadingView, ImageView logoImage,
      RecyclerView recycler, RecyclerView plusRecycler, LinearLayout secondBlock,
      TextView loginButton, TextView titleView, RelativeLayout top) {
    // No observable fields, so the base class is passed 0 local field ids.
    super((Object) component, root, 0);
    this.accountsLayout = accountsLayout;
    this.container = container;
    this.plusSubtitle = plusSubtitle;
    this.dim = dim;
    this.registerButton = registerButton;
    this.firstBlock = firstBlock;
    this.giftButton = giftButton;
    this.giftMessage = giftMessage;
    this.helpButton = helpButton;
    this.holder = holder;
    this.loadingView = loadingView;
    this.logoImage = logoImage;
    this.recycler = recycler;
    this.plusRecycler = plusRecycler;
    this.secondBlock = secondBlock;
    this.loginButton = loginButton;
    this.titleView = titleView;
    this.top = top;
  }

  public abstract void setLoggedIn(boolean loggedIn);

  /** Shows the loading overlay while a login runs and hides it when it ends. */
  public void setLoading(boolean loading) {
    if (loading) {
      loadingView.show();
    } else {
      loadingView.hide();
    }
  }
}
