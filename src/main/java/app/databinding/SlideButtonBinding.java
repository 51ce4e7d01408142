/*
 * Binds a slide-to-confirm dialog: four inherited values decide an arrow icon, a message, and an
 * action button's text, visibility, background and text colour. Each setter stores its value, sets
 * one dirty bit, notifies its property id and requests a rebind, and setVariable routes ids 120,
 * 27, 137 and 216 to those setters. executeBindings snapshots the bits and applies each view group
 * only when one of its input bits, or bit 16 from invalidateAll, is set. setTitle fills mButton,
 * the button text, while setButtonTitle fills mTitle, the string tested for CONFIRM and CANCEL.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import br.com.jalravo.bhz.R;

public final class SlideButtonBinding extends DialogLayoutBinding {
   /**
    * Maps the holder view id to binding index 4; executeBindings never touches that view.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Bits are 1 mShowIcon, 2 mButton, 4 mMessage, 8 mTitle and 16 full refresh. Higher bits record
    * which branch a condition took during a pass.
    */
   public long dirtyFlags;


   static {
      viewIds.put(R.id.holder, 4);
   }

   /**
    * Only forwards the four views to the parent binding.
    */
   public SlideButtonBinding(DataBindingComponent bindingComponent, View root, RelativeLayout contentView0, ImageView iconView1, TextView messageView2, AppCompatButton actionButton3) {
      super(bindingComponent, root, contentView0, iconView1, messageView2, actionButton3);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean showIcon = this.mShowIcon;
      String buttonText = this.mButton;
      String messageText = this.mMessage;
      String titleText = this.mTitle;
      // A null button text is recorded here and replaced further down by the continue-button
      // string.
      long buttonTextFlags = dirtyFlags & 0x12L;
      int buttonTextColor = 0;
      int hasButtonText;
      if(buttonTextFlags != 0L) {
         if(buttonText != null) {
            hasButtonText = 1;
         } else {
            hasButtonText = 0;
         }

         if(buttonTextFlags != 0L) {
            dirtyFlags |= hasButtonText != 0 ? 262144L : 131072L;
         }
      } else {
         hasButtonText = 0;
      }

      // Likewise, a null message is replaced further down by the slide-to-confirm string.
      long messageFlags = dirtyFlags & 0x14L;
      int hasMessage;
      if(messageFlags != 0L) {
         if(messageText != null) {
            hasMessage = 1;
         } else {
            hasMessage = 0;
         }

         if(messageFlags != 0L) {
            dirtyFlags |= hasMessage != 0 ? 16384L : 8192L;
         }
      } else {
         hasMessage = 0;
      }

      int buttonVisibility;
      boolean isCancel;
      Drawable arrowDrawable;
      Drawable buttonBackground;
      if((dirtyFlags & 0x19L) != 0L) {
         long titleFlags = dirtyFlags & 0x18L;
         // mTitle controls the button's visibility. The button is VISIBLE (0) only if the title
         // contains CONFIRM, case-sensitive, and GONE (8) otherwise, including when the title is
         // null.
         if(titleFlags != 0L) {
            boolean isConfirm;
            if(titleText != null) {
               isConfirm = titleText.contains("CONFIRM");
            } else {
               isConfirm = false;
            }

            if(titleFlags != 0L) {
               dirtyFlags |= isConfirm ? 256L : 128L;
            }

            if(!isConfirm) {
               buttonVisibility = 8;
            } else {
               buttonVisibility = 0;
            }
         } else {
            buttonVisibility = 0;
         }

         // CANCEL in mTitle selects the red arrow and red curved background; otherwise the plain
         // arrow and green background are used. isCancel is also computed when only showIcon
         // changed, because the text colour depends on it.
         if(titleText != null) {
            isCancel = titleText.contains("CANCEL");
         } else {
            isCancel = false;
         }

         if((dirtyFlags & 0x18L) != 0L) {
            dirtyFlags |= isCancel ? 4160L : 2080L;
         }

         // Bit 0x400 records the cancel branch, so the light-text check below applies only to
         // cancel titles.
         if((dirtyFlags & 0x19L) != 0L) {
            if(isCancel) {
               dirtyFlags |= 0x400L;
            } else {
               dirtyFlags |= 0x200L;
            }
         }

         if((dirtyFlags & 0x18L) != 0L) {
            arrowDrawable = AppCompatResources.getDrawable(this.iconView.getContext(),
                  isCancel ? R.drawable.ic_slide_arrow_red : R.drawable.ic_slide_arrow);
            buttonBackground = isCancel ? AppCompatResources.getDrawable(this.actionButton.getContext(), R.drawable.curved_button_red)
                  : AppCompatResources.getDrawable(this.actionButton.getContext(), R.drawable.curved_button_green);
         } else {
            arrowDrawable = null;
            buttonBackground = null;
         }
      } else {
         buttonVisibility = 0;
         isCancel = false;
         arrowDrawable = null;
         buttonBackground = null;
      }

      // white text only for a cancel action without the icon flag set
      int lightText = (dirtyFlags & 0x400L) != 0L ? !ViewDataBinding.safeUnbox(showIcon) ? 1 : 0 : 0;
      if((dirtyFlags & 0x14L) != 0L) {
         if(hasMessage == 0) {
            messageText = this.messageView.getResources().getString(R.string.global_slide_to_confirm);
         }
      } else {
         messageText = null;
      }

      if((dirtyFlags & 0x12L) != 0L) {
         if(hasButtonText == 0) {
            buttonText = this.actionButton.getResources().getString(R.string.global_continue_button_title);
         }
      } else {
         buttonText = null;
      }

      // Example: mTitle "CONFIRM CANCEL" with a null showIcon gives isCancel true and lightText 1,
      // so the button is visible and red with white text. A true showIcon, or a title without
      // CANCEL, gives black text.
      long colorFlags = dirtyFlags & 0x19L;
      if(colorFlags != 0L) {
         if(isCancel) {
            buttonTextColor = lightText;
         }

         if(colorFlags != 0L) {
            dirtyFlags |= buttonTextColor != 0 ? 65536L : 32768L;
         }

         buttonTextColor = ViewDataBinding.getColorFromResource(this.actionButton, buttonTextColor != 0 ? R.color.white : R.color.black);
      }

      // Icon, background and visibility depend only on mTitle, so they refresh under mask 0x18.
      // The text colour also depends on showIcon and so uses 0x19.
      if((dirtyFlags & 0x18L) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.iconView, arrowDrawable);
         ViewBindingAdapter.setBackground(this.actionButton, buttonBackground);
         this.actionButton.setVisibility(buttonVisibility);
      }

      if((dirtyFlags & 0x14L) != 0L) {
         TextViewBindingAdapter.setText(this.messageView, messageText);
      }

      if((dirtyFlags & 0x12L) != 0L) {
         TextViewBindingAdapter.setText(this.actionButton, buttonText);
      }

      if((dirtyFlags & 0x19L) != 0L) {
         this.actionButton.setTextColor(buttonTextColor);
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

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * The value becomes mTitle, the string tested for CONFIRM and CANCEL, and property 216 is
    * notified.
    */
   @Override
   public final void setButtonTitle(String titleText) {
      this.mTitle = titleText;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(216);
      super.requestRebind();
   }

   @Override
   public final void setMessage(String messageText) {
      this.mMessage = messageText;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(137);
      super.requestRebind();
   }

   @Override
   public final void setShowIcon(Boolean showIcon) {
      this.mShowIcon = showIcon;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(120);
      super.requestRebind();
   }

   /**
    * The value becomes mButton, the action button's label rather than mTitle, and property 27 is
    * notified.
    */
   @Override
   public final void setTitle(String buttonText) {
      this.mButton = buttonText;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(27);
      super.requestRebind();
   }

   /**
    * Unknown ids return false. Each known id casts the value, so a value of the wrong type throws
    * ClassCastException.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if(120 == variableId) {
         this.setShowIcon((Boolean)variable);
         return true;
      } else if(27 == variableId) {
         this.setTitle((String)variable);
         return true;
      } else if(137 == variableId) {
         this.setMessage((String)variable);
         return true;
      } else if(216 == variableId) {
         this.setButtonTitle((String)variable);
         return true;
      } else {
         return false;
      }
   }
}
