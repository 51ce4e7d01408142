/*
 * A full-screen overlay holding a titled recycler list that slides up over a fading background for
 * picking items. Callers first run configureList (directly or through configure or setup), which
 * builds the adapter. They may then add a header or footer, and finally call show(), which
 * attaches the sheet to the activity's content view and animates it in. Adapter callbacks return
 * through ComboSelectorListener and HeaderSelectListener, which store the selection, call the
 * listener fields and animate the sheet out. The collapsed field is the shared showing state that
 * the getters, dismiss() and the animation all read.
 */
package app.util.messages;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ResultsListBinding;
import app.insurer.ui.ChoiceOptionsAdapter;
import app.sheets.VisibilityAnimationListener;
import app.ui2.ViewClickHandler;
import app.widget.DismissibleView;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import java.util.HashMap;
import java.util.List;

import adapters.DateHeaderItem;


public class ItemSheet extends FrameLayout implements DismissibleView {
   /**
    * Null until configureList runs. addHeader, addFooter and setOptions check for null, but show()
    * uses the adapter directly, so configureList must come before show().
    */
   public ChoiceOptionsAdapter adapter;
   /**
    * Set when an animation starts; while it is set, further runSheetAnimation calls return at
    * once.
    */
   public boolean animating;
   public Activity activity;
   /**
    * Holds true while the sheet is shown. runSheetAnimation stores the inverse of its hide
    * argument here, and dismiss(false) clears it.
    */
   public boolean collapsed;
   public final ResultsListBinding binding;
   public String title;
   /**
    * Handed to the adapter by show() and setOptions(). configureList only stores it.
    */
   public List items;
   public ProductBuyHost dismissListener;
   public ItemClickListener itemListener;
   public FooterClickListener footerListener;
   public BonusKeyboardUpdateScope headerListener;
   /**
    * Set by show() to the preselected item and by an item click to the tapped one.
    */
   public br.com.dormerix.zonaazul.model.Comparable selectedItem;
   /**
    * The footer loader made by addFooter with filter true; it is refreshed after footer actions.
    */
   public FooterRefresher progress;
   /**
    * configure() passes true here and both setup() overloads pass false.
    */
   public boolean multiple;
   /**
    * Filled by setVariable and keyed by the boxed id, so a second call with the same id replaces
    * the value.
    */
   public final HashMap variables = new HashMap();

   /**
    * Constructor for use from code: no attributes and default style 0.
    */
   public ItemSheet(Context c) {
      this(c, null, 0);
   }

   /**
    * Has no effect before configureList creates the adapter. Each call installs a fresh
    * HeaderSelectListener.
    */
   public final void addHeader(DateHeaderItem elements, boolean filter) {
      ChoiceOptionsAdapter cardListAdapter = adapter;
      if (cardListAdapter != null) {
         cardListAdapter.addHeader(elements);
         adapter.headerClickListener = new HeaderSelectListener(this);
      }
   }

   /**
    * With filter set, one FooterRefresher becomes both the footer item's loader and this sheet's
    * progress, and it is refreshed once right away. Every call replaces the footer click listener.
    */
   public final void addFooter(DateHeaderItem elements, boolean filter) {
      ChoiceOptionsAdapter cardListAdapter = adapter;
      if (cardListAdapter != null) {
         cardListAdapter.addFooter(elements);
         if (filter) {
            FooterRefresher context2 = new FooterRefresher(this);
            this.progress = context2;
            elements.loader = context2;
            context2.refresh();
         }
         adapter.footerClickListener = new ComboSelectorListener(this);
      }
   }

   /**
    * The multi-select form: multiple is true, collapsed is false, and there are no preselected
    * positions.
    */
   public final void configure(String title, int btnLeftText, int btnRightText, List values) {
      configureList(values, title, btnLeftText, btnRightText, true, false);
   }

   /**
    * Resets the view to a visible list with the empty view hidden. It builds a new adapter from
    * the two int arguments and the selected positions, and sets the title in both the field and
    * the binding. The items reach the adapter only later, in show().
    */
   public final void configureList(List values, String title, int btnLeftText, int btnRightText, boolean multiple, boolean collapsed, int... selected) {
      this.multiple = multiple;
      binding.setActive(collapsed);
      items = values;
      binding.emptyView.setVisibility(GONE);
      binding.listView.setVisibility(VISIBLE);
      RecyclerView recyclerView = binding.listView;
      adapter = new ChoiceOptionsAdapter(this, getContext(), btnLeftText, btnRightText, selected);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
      recyclerView.setAdapter(adapter);
      adapter.itemClickListener = new ComboSelectorListener(this);
      this.title = title;
      binding.setTitle(title);
   }

   /**
    * The argument means hide (true) or show (false).
    */
   public final void runSheetAnimation(boolean collapsed) {
      if (animating) {
         return;
      }
      animating = true;
      setVisibility(VISIBLE);
      // Showing stores true here and hiding stores false.
      this.collapsed = !collapsed;
      if (!collapsed) {
         // The bottom view is made visible only on show.
         binding.bottomView.setVisibility(VISIBLE);
      }
      // Type 1 is RELATIVE_TO_SELF, so Y moves by fractions of the sheet's own height. Showing
      // goes from 1.0 (fully below) to 0.0, and hiding goes from 0.0 to 1.0.
      TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, collapsed ? 0.0f : 1.0f, 1, collapsed ? 1.0f : 0.0f);
      translateAnimation.setDuration(300L);
      // Both animations start after a 300 ms delay. The slide lasts 300 ms and the fade 400 ms.
      translateAnimation.setStartOffset(300L);
      translateAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
      // The listener is given the hide flag; the handling at the end of the slide lives there.
      translateAnimation.setAnimationListener(new VisibilityAnimationListener(this, collapsed, 5));
      binding.sheetContainer.startAnimation(translateAnimation);
      binding.backgroundView.clearAnimation();
      // Reads the field just set, so the dim fades in from 0 to 1 on show and out from 1 to 0 on
      // hide.
      float fromAlpha = this.collapsed ? 0.0f : 1.0f;
      float toAlpha = this.collapsed ? 1.0f : 0.0f;
      AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
      alphaAnimation.setDuration(400L);
      alphaAnimation.setStartOffset(300L);
      alphaAnimation.setInterpolator(new LinearInterpolator());
      binding.backgroundView.startAnimation(alphaAnimation);
   }

   public final void show(Activity parent, br.com.dormerix.zonaazul.model.Comparable selected) {
      // The list and empty view are padded by the navigation bar height so that their bottom rows
      // clear the bar.
      binding.listView.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(parent));
      binding.emptyView.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(parent));
      activity = parent;
      selectedItem = selected;
      adapter.setItems(items);
      // The sheet stays invisible until runSheetAnimation makes it VISIBLE for the slide-in.
      setVisibility(INVISIBLE);
      ViewGroup rootView = (ViewGroup) parent.findViewById(android.R.id.content);
      // -1 is MATCH_PARENT, so the sheet covers the whole content area.
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
      params.height = -1;
      params.width = -1;
      // A view can have only one parent, so a re-shown sheet is detached first; otherwise addView
      // would throw.
      if (getParent() != null) {
         ((ViewGroup) getParent()).removeView(this);
      }
      rootView.addView(this, params);
      runSheetAnimation(false);
   }

   /** Shows the sheet over the activity it was created in, with nothing preselected. */
   public final void show() {
      show((Activity) AppUtils.unwrapActivity(getContext()), null);
   }

   public String getTitle() {
      return title;
   }

   /** True while the sheet is on screen: showing it sets collapsed, hiding it clears it. */
   public final boolean getShowing() {
      return collapsed;
   }

   /** Same state as getShowing(), under the names the sheet's callers read. */
   public final boolean isOpen() {
      return collapsed;
   }

   public final boolean isShowing() {
      return collapsed;
   }

   /** A background tap closes the sheet only while it is on screen. */
   @Override
   public final boolean getDismissible() {
      return collapsed;
   }

   /** Slides the sheet out; without animation it is only hidden. */
   @Override
   public final void dismiss(boolean animated) {
      if (animated) {
         runSheetAnimation(true);
         return;
      }
      // Without animation the flag is cleared here directly, because runSheetAnimation is what
      // clears it otherwise.
      collapsed = false;
      setVisibility(GONE);
   }

   public void setDismissEventListener(ProductBuyHost dismissListener) {
      this.dismissListener = dismissListener;
   }

   public void setFooterEventListener(FooterClickListener footerListener) {
      this.footerListener = footerListener;
   }

   public void setHeaderEventListener(BonusKeyboardUpdateScope headerListener) {
      this.headerListener = headerListener;
   }

   /**
    * Sets the sheet up for picking one item: title, item layout and the binding variable the
    * layout's item is set to, and the items (see configureList).
    */
   public final void setup(String title, int layoutRes, int variableId, List values) {
      configureList(values, title, layoutRes, variableId, false, false);
   }

   /** Same as setup(title, layoutRes, variableId, values), for callers that pass the items first. */
   public final void setup(List values, String title, int layoutRes, int variableId) {
      configureList(values, title, layoutRes, variableId, false, false);
   }

   public List getOptions() {
      return items;
   }

   /** Replaces the items; an adapter set up by configureList shows them at once. */
   public void setOptions(List options) {
      items = options;
      if (adapter != null) {
         adapter.setItems(options);
      }
   }

   public String getSheetTitle() {
      return title;
   }

   public void setSheetTitle(String sheetTitle) {
      this.title = sheetTitle;
   }

   /** The sheet's header row, bound through the list binding (its title variable). */
   public ResultsListBinding getHeader() {
      return binding;
   }

   /**
    * Rebinds the header row with the current title after the list changed; with scrollToTop the
    * list is also brought back to its first row, where the header sits.
    */
   public final void updateHeader(boolean scrollToTop) {
      binding.setTitle(title);
      if (scrollToTop) {
         binding.listView.scrollToPosition(0);
      }
   }

   /** Same as dismiss(animated). */
   public final void hide(boolean animated) {
      dismiss(animated);
   }

   public void setItemEventListener(ItemClickListener itemListener) {
      this.itemListener = itemListener;
   }

   public void setVariable(int variableId, Object value) {
      variables.put(variableId, value);
   }

   public ItemSheet(Context c, AttributeSet attrs, int defStyleAttr) {
      super(c, attrs, defStyleAttr);
      // The layout is inflated with attach true, so the binding's views become children of this
      // frame.
      binding = (ResultsListBinding) DataBindingUtil.inflate(LayoutInflater.from(c), R.layout.component_combo_selector, this, true);
      // Background clicks go to a ViewClickHandler bound to this sheet.
      binding.backgroundView.setOnClickListener(new ViewClickHandler(this, 19));
   }
}
