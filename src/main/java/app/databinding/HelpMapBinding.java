/*
 * Drives a map help screen's header, empty, error and content states from four variables:
 * showError, showEmpty, title and showLoading. Each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings takes a snapshot of the bits and clears them,
 * computes values only for the groups whose bits are set, then writes just those groups to the
 * views. An included card binding, held as contentView, receives some of the same values and is
 * rebound at the end of every pass. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import bindings.TextBindings;
import androidx.appcompat.content.res.AppCompatResources;

public final class HelpMapBinding extends HomeBinding {
   public static final ViewDataBinding.IncludedLayouts includedLayouts;
   public static final SparseIntArray viewIds;
   /**
    * Starts with every bit set; the constructor's invalidateAll then replaces this with the
    * full-rebind bit 0x20.
    */
   public long dirtyFlags = -1L;
   public final ImageView pinImage;

   static {
      // There are 18 binding slots; slot 6 contains the item_business_card layout, whose binding
      // lands in slot 10.
      ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(18);
      includedLayouts = layouts;
      layouts.setIncludes(6, new String[]{"item_business_card"}, new int[]{10}, new int[]{R.layout.item_business_card});
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.map_unavailable, 11);
      ids.put(R.id.map_holder, 12);
      ids.put(R.id.recycler, 13);
      ids.put(R.id.footer, 14);
      ids.put(R.id.top, 15);
      ids.put(R.id.search, 16);
      ids.put(R.id.loading_view, 17);
   }

   public HelpMapBinding(View view, DataBindingComponent component) {
       // mapBindings walks the view tree once and returns the views and the included binding by
       // slot; the private constructor then casts each slot to its field.
       this(view, component, ViewDataBinding.mapBindings(component, view, 18, includedLayouts, viewIds));
   }

   private HelpMapBinding(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (CustomAppBarHelp)bindings[1], (BusinessCardBinding)bindings[10], (ConstraintLayout)bindings[6], (RelativeLayout)bindings[3], (LoadingView)bindings[17], (RelativeLayout)bindings[7], (RelativeLayout)bindings[2], (RelativeLayout)bindings[12], (RelativeLayout)bindings[11], (RecyclerView)bindings[13], (TextView)bindings[16], (RelativeLayout)bindings[4], (TextView)bindings[5], (ImageView)bindings[9]);
      // Clearing each tag removes the marker that mapBindings used to find the view.
      this.appBar.setTag((Object)null);
      // Registers the included card so its change events reach onFieldChange with local field id
      // 0.
      this.setContainedBinding(this.contentView);
      this.constraintRoot.setTag((Object)null);
      this.emptyState.setTag((Object)null);
      this.errorState.setTag((Object)null);
      this.contentState.setTag((Object)null);
      ((RelativeLayout)bindings[0]).setTag((Object)null);
      this.pinImage = (ImageView)bindings[8];
      this.pinImage.setTag((Object)null);
      this.headerPanel.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.icon.setTag((Object)null);
      this.setRootTag(view);
      // Schedules the first pass so every view gets its initial values.
      this.invalidateAll();
   }

   /**
    * Field id 0 means all properties of the card changed. This only marks the binding pending,
    * since no group in executeBindings tests bit 1 and the card is rebound unconditionally at the
    * end.
    */
   private boolean onChangeContentView(BusinessCardBinding binding, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean showError = this.showError;
      Boolean showEmpty = this.showEmpty;
      String title = this.title;
      Boolean showLoading = this.showLoading;
      // 0x20 marks a full rebind; 0x02, 0x04, 0x08 and 0x10 track the single variables
      long errorFlags = dirtyFlags & 0x22L;
      String switchText = null;
      int textColor;
      int iconTint;
      Drawable headerBackground;
      // Example: setShowError(true) sets bit 0x02, and 0x02 & 0x22 is non-zero. The subtitle turns
      // black, the icon takes the secondary brand colour and the header the secondary brand
      // background. False gives white, the brand colour and the pill background, and a null
      // showError unboxes to false.
      if(errorFlags != 0L) {
         boolean error = ViewDataBinding.safeUnbox(showError);
         if(errorFlags != 0L) {
            dirtyFlags |= error ? 2621568L : 1310784L;
         }

         textColor = ViewDataBinding.getColorFromResource(this.subtitleText, error ? R.color.black : R.color.white);
         iconTint = error ? ViewDataBinding.getColorFromResource(this.icon, R.color.secondary_brand_color)
               : ViewDataBinding.getColorFromResource(this.icon, R.color.brand_color);
         headerBackground = AppCompatResources.getDrawable(this.headerPanel.getContext(),
               error ? R.drawable.curved_bg_secondary_brand : R.drawable.curved_button_pill);
      } else {
         // These defaults are never written, because the apply step below uses the same mask as
         // this branch.
         headerBackground = null;
         iconTint = 0;
         textColor = 0;
      }

      long emptyFlags = dirtyFlags & 0x24L;
      Drawable switchIcon;
      int emptyVisibility;
      int contentVisibility;
      // When showEmpty is true, the content state is hidden (8, GONE), the empty state is shown
      // (0, VISIBLE) and the subtitle shows the map label and icon. When it is false or null, the
      // reverse applies, with the list label and icon.
      if(emptyFlags != 0L) {
         boolean empty = ViewDataBinding.safeUnbox(showEmpty);
         if(emptyFlags != 0L) {
            dirtyFlags |= empty ? 172544L : 86272L;
         }

         contentVisibility = empty ? 8 : 0;
         switchText = empty ? "VER MAPA" : "VER LISTA";
         switchIcon = AppCompatResources.getDrawable(this.subtitleText.getContext(),
               empty ? R.drawable.ic_swicth_map : R.drawable.ic_swicth_list);
         emptyVisibility = empty ? 0 : 8;
      } else {
         switchIcon = null;
         emptyVisibility = 0;
         contentVisibility = 0;
      }

      long titleFlags = dirtyFlags & 0x28L;
      int errorVisibility;
      if(titleFlags != 0L) {
         // Only nullness matters here: any non-null title, even an empty one, makes the error
         // state visible.
         boolean hasTitle = title != null;
         if(titleFlags != 0L) {
            dirtyFlags |= hasTitle ? 2048L : 1024L;
         }

         errorVisibility = hasTitle ? 0 : 8;
      } else {
         errorVisibility = 0;
      }

      long loadingFlags = dirtyFlags & 0x30L;
      // Bit 0x20 is set only by invalidateAll, so these fixed values go to the app bar and card
      // once per full rebind.
      if((dirtyFlags & 0x20L) != 0L) {
         this.appBar.showButton("HELP");
         this.contentView.setEnabled(Boolean.TRUE);
      }

      if(loadingFlags != 0L) {
         // showLoading is passed to the card as the Boolean it holds, null included.
         this.contentView.setSelected(showLoading);
      }

      if((dirtyFlags & 0x24L) != 0L) {
         this.contentView.setVisible(showEmpty);
         this.emptyState.setVisibility(emptyVisibility);
         this.contentState.setVisibility(contentVisibility);
         TextViewBindingAdapter.setText(this.subtitleText, switchText);
         TextViewBindingAdapter.setDrawableStart(this.subtitleText, switchIcon);
      }

      if((dirtyFlags & 0x22L) != 0L) {
         this.contentView.setHighlighted(showError);
         ViewBindingAdapter.setBackground(this.headerPanel, headerBackground);
         this.subtitleText.setTextColor(textColor);
         // Image tint lists exist only from API 21, so older devices keep the icon's own colours.
         if(ViewDataBinding.getBuildSdkInt() >= 21) {
            this.icon.setImageTintList(Converters.convertColorToColorStateList(iconTint));
         }
      }

      if((dirtyFlags & 0x28L) != 0L) {
         this.errorState.setVisibility(errorVisibility);
         TextBindings.loadImage(this.pinImage, title);
      }

      // Runs the card's own pending bindings in the same pass, after it has received this pass's
      // values.
      ViewDataBinding.executeBindingsOn(this.contentView);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending if either this binding or the included card has work left.
      return this.contentView.hasPendingBindings();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 32L;
      }

      // Invalidating the card too makes a full rebind refresh both layouts.
      this.contentView.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local field 0, the card, is observed; any other id is ignored.
      return localFieldId != 0?false:this.onChangeContentView((BusinessCardBinding)object, fieldId);
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Forwarded so the included card shares this binding's lifecycle owner.
      this.contentView.setLifecycleOwner(owner);
   }

   @Override
   public final void setShowEmpty(Boolean showEmpty) {
      this.showEmpty = showEmpty;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(131);
      super.requestRebind();
   }

   @Override
   public final void setShowError(Boolean showError) {
      this.showError = showError;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(193);
      super.requestRebind();
   }

   @Override
   public final void setShowLoading(Boolean showLoading) {
      this.showLoading = showLoading;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(99);
      super.requestRebind();
   }

   @Override
   public final void setTitle(String title) {
      this.title = title;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(134);
      super.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Each known id is cast to its setter's type, so a value of the wrong type fails with
      // ClassCastException; unknown ids return false.
      if(193 == variableId) {
         this.setShowError((Boolean)value);
         return true;
      } else if(131 == variableId) {
         this.setShowEmpty((Boolean)value);
         return true;
      } else if(134 == variableId) {
         this.setTitle((String)value);
         return true;
      } else if(99 == variableId) {
         this.setShowLoading((Boolean)value);
         return true;
      } else {
         return false;
      }
   }
}
