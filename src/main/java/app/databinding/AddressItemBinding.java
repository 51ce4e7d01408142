/*
 * Binds one address row: two Boolean variables and an AddressSearchResult payload drive a row
 * separator, a pin icon and marker, a title with its header divider, and the address text with its
 * colour. setVariable stores a value, sets its dirty bit and requests a rebind. executeBindings
 * later snapshots the bits and refreshes only the view groups whose bits changed. Bits 1, 2, 4 and
 * 8 belong to usernameText, salutationText, mPayload and rowTextLayout. Bit 16 from invalidateAll
 * is in every group mask, so it refreshes all views. Bits above 16 are set during a pass to record
 * which branch each condition took.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import androidx.appcompat.content.res.AppCompatResources;

import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

import java.util.Locale;

public final class AddressItemBinding extends ItemRowBinding {
   public final View headerDivider;
   public final TextView titleLabel;
   public final TextView addressText;
   public final ImageView pinIcon;
   public final View pinMarker;
   /**
    * Pending-change bits, read and cleared under the instance lock so that a variable set during a
    * rebind is not lost.
    */
   public long dirtyFlags;


   public AddressItemBinding(View root, DataBindingComponent bindingComponent) {
      this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
   }

   /**
    * bindings holds seven views: the root layout at 0, the named views at 1 to 5, and at 6 the
    * ImageView handed to the parent as rowSeparator. Layout tags are cleared after lookup, and
    * invalidateAll replaces the all-ones start value with bit 16 before the first pass.
    */
   private AddressItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(bindingComponent, root, (ImageView)bindings[6]);
      this.dirtyFlags = -1L;
      ((RelativeLayout)bindings[0]).setTag((Object)null);
      this.headerDivider = (View)bindings[1];
      this.headerDivider.setTag((Object)null);
      this.pinIcon = (ImageView)bindings[2];
      this.pinIcon.setTag((Object)null);
      this.pinMarker = (View)bindings[3];
      this.pinMarker.setTag((Object)null);
      this.titleLabel = (TextView)bindings[4];
      this.titleLabel.setTag((Object)null);
      this.addressText = (TextView)bindings[5];
      this.addressText.setTag((Object)null);
      ((ImageView)this.rowSeparator).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Taking the snapshot and zeroing the field in one locked step means a setVariable call that
      // arrives mid-pass sets a bit for the next pass instead of being wiped.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean subtitleView = (Boolean)this.usernameText;
      Boolean titleView = (Boolean)this.salutationText;
      AddressSearchResult payload = (AddressSearchResult)this.mPayload;
      Boolean container = (Boolean)this.rowTextLayout;
      // Mask 0x11 is usernameText or invalidateAll. A null Boolean unboxes to false, so the
      // separator is GONE (8) unless the flag is true.
      long iconFlags = dirtyFlags & 0x11L;
      int titleVisibility = 8;
      int dividerVisibility = 0;
      int iconVisibility;
      if(iconFlags != 0L) {
         boolean showIcon = ViewDataBinding.safeUnbox(subtitleView);
         if(iconFlags != 0L) {
            dirtyFlags |= showIcon ? 262144L : 131072L;
         }

         if(!showIcon) {
            iconVisibility = 8;
         } else {
            iconVisibility = 0;
         }
      } else {
         iconVisibility = 0;
      }

      long pinFlags = dirtyFlags & 0x12L;
      String emptyText = null;
      int markerVisibility;
      Drawable pinDrawable;
      // salutationText chooses the pin. True gives the destination pin and makes the marker
      // INVISIBLE (4), which keeps its space; false or null gives the origin pin with the marker
      // visible.
      if(pinFlags != 0L) {
         boolean isDestination = ViewDataBinding.safeUnbox(titleView);
         if(pinFlags != 0L) {
            dirtyFlags |= isDestination ? 1049600L : 524800L;
         }

         markerVisibility = isDestination ? 4 : 0;
         pinDrawable = isDestination ? AppCompatResources.getDrawable(this.pinIcon.getContext(), R.drawable.ic_pin_search_to)
               : AppCompatResources.getDrawable(this.pinIcon.getContext(), R.drawable.ic_pin_search_from);
      } else {
         markerVisibility = 0;
         pinDrawable = null;
      }

      int addressColor;
      boolean currentLocation;
      // Runs when the payload, rowTextLayout or invalidate bit is set. Colour and title visibility
      // are recomputed only for the payload or invalidate bits (0x14), because only those bits
      // apply them below.
      if((dirtyFlags & 0x1cL) != 0L) {
         long payloadFlags = dirtyFlags & 0x14L;
         if(payloadFlags != 0L) {
            int noFullAddress = 1;
            int noPayload;
            if(payload == null) {
               noPayload = 1;
            } else {
               noPayload = 0;
            }

            if(payloadFlags != 0L) {
               dirtyFlags |= noPayload != 0 ? 256L : 128L;
            }

            CharSequence fullAddress = payload != null ? payload.getFullAddress() : null;
            TextView colorTarget;
            int colorRes;
            // A null payload greys the address text; any payload uses the primary text colour.
            if(noPayload != 0) {
               colorTarget = this.addressText;
               colorRes = R.color.grey;
            } else {
               colorTarget = this.addressText;
               colorRes = R.color.textColorPrimary;
            }

            addressColor = ViewDataBinding.getColorFromResource(colorTarget, colorRes);
            // The title label starts GONE and is shown only when the payload has a non-null full
            // address, so a null payload also hides it.
            if(fullAddress != null) {
               noFullAddress = 0;
            }

            if((dirtyFlags & 0x14L) != 0L) {
               dirtyFlags |= noFullAddress != 0 ? 4096L : 2048L;
            }

            if(noFullAddress == 0) {
               titleVisibility = 0;
            }
         } else {
            addressColor = 0;
            titleVisibility = 0;
         }

         // A null payload counts as not the current location.
         if(payload != null) {
            currentLocation = payload.isCurrentLocation();
         } else {
            currentLocation = false;
         }

         // Bit 0x40 marks the current-location case and 0x20 every other case, so the 0x20 block
         // below builds an address string only when it will be shown.
         if((dirtyFlags & 0x1cL) != 0L) {
            if(currentLocation) {
               dirtyFlags |= 0x40L;
            } else {
               dirtyFlags |= 0x20L;
            }
         }
      } else {
         addressColor = 0;
         currentLocation = false;
         titleVisibility = 0;
      }

      long originFlags = dirtyFlags & 0x18L;
      String title;
      if(originFlags != 0L) {
         boolean isOrigin = ViewDataBinding.safeUnbox(container);
         if(originFlags != 0L) {
            if(isOrigin) {
               dirtyFlags |= 0x14000L;
            } else {
               dirtyFlags |= 0xa000L;
            }
         }

         // rowTextLayout true means the origin row: the header divider becomes INVISIBLE and the
         // origin title is used. Otherwise the divider stays visible and the destination title is
         // used.
         if(isOrigin) {
            dividerVisibility = 4;
         }

         title = this.titleLabel.getResources()
               .getString(isOrigin ? R.string.toll_origin_title : R.string.toll_destination_title);
      } else {
         title = null;
      }

      String addressString;
      // Entered only when the 0x1c group ran and found that the row is not the current location.
      if((dirtyFlags & 0x20L) != 0L) {
         boolean isOrigin = ViewDataBinding.safeUnbox(container);
         if((dirtyFlags & 0x18L) != 0L) {
            if(isOrigin) {
               dirtyFlags |= 0x14000L;
            } else {
               dirtyFlags |= 0xa000L;
            }
         }

         Context context = this.getRoot().getContext();
         Locale locale = PriceFormatter.locale;
         // With no payload the row shows a placeholder chosen by origin or destination. For
         // example, rowTextLayout true with mPayload null gives toll_origin_placeholder.
         if(payload == null) {
            addressString = context.getString(isOrigin ? R.string.toll_origin_placeholder
                  : R.string.toll_destination_placeholder);
         } else {
            // Fallback order for a payload is a non-empty street, then city, then state, then an
            // empty string, so an empty street falls through to the city.
            CharSequence addressStreet = payload.addressStreet;
            if(addressStreet != null && addressStreet.length() > 0) {
               addressString = payload.addressStreet.toString();
            } else {
               addressString = payload.city;
               if(addressString == null) {
                  addressString = payload.state;
                  if(addressString == null) {
                     addressString = "";
                  }
               }
            }
         }
      } else {
         addressString = null;
      }

      // Current-location rows show a fixed resource title in place of any address. The text is
      // pushed only when 0x1c is dirty, so emptyText's null is never applied.
      long addressFlags = dirtyFlags & 0x1cL;
      String addressDisplay = addressFlags != 0L
            ? currentLocation ? this.addressText.getResources().getString(R.string.global_current_location_title) : addressString
            : emptyText;
      // Each view is updated under the same mask that produced its value. For example, a change to
      // salutationText alone (bit 2) touches only the pin icon and marker.
      if((dirtyFlags & 0x18L) != 0L) {
         this.headerDivider.setVisibility(dividerVisibility);
         TextViewBindingAdapter.setText(this.titleLabel, title);
      }

      if((dirtyFlags & 0x12L) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.pinIcon, pinDrawable);
         this.pinMarker.setVisibility(markerVisibility);
      }

      if((dirtyFlags & 0x14L) != 0L) {
         this.titleLabel.setVisibility(titleVisibility);
         this.addressText.setTextColor(addressColor);
      }

      if(addressFlags != 0L) {
         TextBindings.setText(this.addressText, addressDisplay);
      }

      if((dirtyFlags & 0x11L) != 0L) {
         ((ImageView)this.rowSeparator).setVisibility(iconVisibility);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   /**
    * Bit 16 is part of every group mask, so the pass that requestRebind asks for recomputes every
    * view.
    */
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   /**
    * Always returns false, so every change arrives through setVariable.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Maps each known variable id to its field and dirty bit, notifies listeners of that id and
    * requests a rebind. An unknown id returns false, and a value of the wrong type fails the cast
    * with ClassCastException.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if(93 == variableId) {
         this.usernameText = (Boolean)variable;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(93);
         super.requestRebind();
         return true;
      }

      if(127 == variableId) {
         this.salutationText = (Boolean)variable;
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(127);
         super.requestRebind();
         return true;
      }

      if(6 == variableId) {
         this.mPayload = (AddressSearchResult)variable;
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         this.notifyPropertyChanged(6);
         super.requestRebind();
         return true;
      }

      if(72 == variableId) {
         this.rowTextLayout = (Boolean)variable;
         synchronized(this) {
            this.dirtyFlags |= 8L;
         }

         this.notifyPropertyChanged(72);
         super.requestRebind();
         return true;
      }

      return false;
   }
}
