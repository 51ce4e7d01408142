/*
 * Binds a single integer index to ten option views. The option whose number equals the index gets
 * the selected curved-digit drawable, and every other option gets the on drawable. setIndex stores
 * the value, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2 and does
 * the same. executeBindings later takes and clears the flags under the object lock and, when
 * either bit is present, recomputes and applies all ten backgrounds together. Options are numbered
 * 1 to 10, so an index outside that range leaves all ten in the on state.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class CurvedDigitBinding extends CurvedDigitBaseBinding {
    /**
     * Maps the block and dialog view IDs to slots 11 and 12, filled in once when the class loads.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Pending-work bits: 0x1 means the index changed and 0x2 means a full refresh was requested.
     * Guarded by this object's monitor; it starts at 0 until a setter or invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        CurvedDigitBinding.viewsWithIds.put(R.id.block, 11);
        CurvedDigitBinding.viewsWithIds.put(R.id.dialog, 12);
    }

    /**
     * Passes every argument straight to the base constructor unchanged.
     */
    public CurvedDigitBinding(final DataBindingComponent bindingComponent, final View root, final View view, final LinearLayout linearLayout, final RelativeLayout relativeLayout, final RelativeLayout relativeLayout2, final RelativeLayout relativeLayout3, final RelativeLayout relativeLayout4, final RelativeLayout relativeLayout5, final RelativeLayout relativeLayout6, final RelativeLayout relativeLayout7, final RelativeLayout relativeLayout8, final RelativeLayout relativeLayout9, final RelativeLayout relativeLayout10, final RelativeLayout relativeLayout11) {
        super(bindingComponent, root, view, linearLayout, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9, relativeLayout10, relativeLayout11);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setter racing with this call sets
        // fresh bits that trigger another pass rather than being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }
        // Reads the index once, so every comparison below sees the same value even if setIndex
        // runs meanwhile.
        final int n = this.index;
        Drawable background1 = null;
        Drawable background2 = null;
        Drawable background3 = null;
        Drawable background4 = null;
        Drawable background5 = null;
        Drawable background6 = null;
        Drawable background7 = null;
        Drawable background8 = null;
        Drawable background9 = null;
        Drawable background10 = null;
        // Bit 0x1 or 0x2 triggers the recomputation; with neither set, the backgrounds stay null
        // and the apply step below is skipped too.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            final boolean digit8Selected = n == 8;
            final boolean digit4Selected = n == 4;
            final boolean digit10Selected = n == 10;
            final boolean digit9Selected = n == 9;
            final boolean digit1Selected = n == 1;
            final boolean digit5Selected = n == 5;
            final boolean digit2Selected = n == 2;
            final boolean digit6Selected = n == 6;
            final boolean digit3Selected = n == 3;
            final boolean digit7Selected = n == 7;
            // These ORs change only the local copy of the flags, and every later test looks at
            // bits 0x3 alone, so they do not affect which drawables are applied.
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit8Selected) {
                    bit = 32L;
                } else {
                    bit = 16L;
                }
                dirtyFlags |= bit;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit4Selected) {
                    bit = 8L;
                } else {
                    bit = 4L;
                }
                dirtyFlags |= bit;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit10Selected) {
                    bit = 8192L;
                } else {
                    bit = 4096L;
                }
                dirtyFlags |= bit;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit9Selected) {
                    bit = 131072L;
                } else {
                    bit = 65536L;
                }
                dirtyFlags |= bit;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit1Selected) {
                    bit = 512L;
                } else {
                    bit = 256L;
                }
                dirtyFlags |= bit;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit5Selected) {
                    bit = 2048L;
                } else {
                    bit = 1024L;
                }
                dirtyFlags |= bit;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit2Selected) {
                    bit = 524288L;
                } else {
                    bit = 262144L;
                }
                dirtyFlags |= bit;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit6Selected) {
                    bit = 128L;
                } else {
                    bit = 64L;
                }
                dirtyFlags |= bit;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit3Selected) {
                    bit = 32768L;
                } else {
                    bit = 16384L;
                }
                dirtyFlags |= bit;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                long bit;
                if (digit7Selected) {
                    bit = 2097152L;
                } else {
                    bit = 1048576L;
                }
                dirtyFlags |= bit;
            }
            // Each option resolves its drawable through its own context. Example: index 3 gives
            // curved_digit_selected to option3 and curved_digit_on to the other nine, while index
            // 0 gives the on drawable to all ten.
            if (digit8Selected) {
                background8 = AppCompatResources.getDrawable(this.option8.getContext(), R.drawable.curved_digit_selected);
            } else {
                background8 = AppCompatResources.getDrawable(this.option8.getContext(), R.drawable.curved_digit_on);
            }
            if (digit4Selected) {
                background4 = AppCompatResources.getDrawable(this.option4.getContext(), R.drawable.curved_digit_selected);
            } else {
                background4 = AppCompatResources.getDrawable(this.option4.getContext(), R.drawable.curved_digit_on);
            }
            if (digit10Selected) {
                background10 = AppCompatResources.getDrawable(this.option10.getContext(), R.drawable.curved_digit_selected);
            } else {
                background10 = AppCompatResources.getDrawable(this.option10.getContext(), R.drawable.curved_digit_on);
            }
            if (digit9Selected) {
                background9 = AppCompatResources.getDrawable(this.option9.getContext(), R.drawable.curved_digit_selected);
            } else {
                background9 = AppCompatResources.getDrawable(this.option9.getContext(), R.drawable.curved_digit_on);
            }
            if (digit1Selected) {
                background1 = AppCompatResources.getDrawable(this.option1.getContext(), R.drawable.curved_digit_selected);
            } else {
                background1 = AppCompatResources.getDrawable(this.option1.getContext(), R.drawable.curved_digit_on);
            }
            if (digit5Selected) {
                background5 = AppCompatResources.getDrawable(this.option5.getContext(), R.drawable.curved_digit_selected);
            } else {
                background5 = AppCompatResources.getDrawable(this.option5.getContext(), R.drawable.curved_digit_on);
            }
            if (digit2Selected) {
                background2 = AppCompatResources.getDrawable(this.option2.getContext(), R.drawable.curved_digit_selected);
            } else {
                background2 = AppCompatResources.getDrawable(this.option2.getContext(), R.drawable.curved_digit_on);
            }
            if (digit6Selected) {
                background6 = AppCompatResources.getDrawable(this.option6.getContext(), R.drawable.curved_digit_selected);
            } else {
                background6 = AppCompatResources.getDrawable(this.option6.getContext(), R.drawable.curved_digit_on);
            }
            if (digit3Selected) {
                background3 = AppCompatResources.getDrawable(this.option3.getContext(), R.drawable.curved_digit_selected);
            } else {
                background3 = AppCompatResources.getDrawable(this.option3.getContext(), R.drawable.curved_digit_on);
            }
            if (digit7Selected) {
                background7 = AppCompatResources.getDrawable(this.option7.getContext(), R.drawable.curved_digit_selected);
            } else {
                background7 = AppCompatResources.getDrawable(this.option7.getContext(), R.drawable.curved_digit_on);
            }
        }
        // Applies all ten backgrounds together, so a single index change repaints every option,
        // including the one that was previously selected.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.option1, background1);
            ViewBindingAdapter.setBackground(this.option10, background10);
            ViewBindingAdapter.setBackground(this.option2, background2);
            ViewBindingAdapter.setBackground(this.option3, background3);
            ViewBindingAdapter.setBackground(this.option4, background4);
            ViewBindingAdapter.setBackground(this.option5, background5);
            ViewBindingAdapter.setBackground(this.option6, background6);
            ViewBindingAdapter.setBackground(this.option7, background7);
            ViewBindingAdapter.setBackground(this.option8, background8);
            ViewBindingAdapter.setBackground(this.option9, background9);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Runs once: returns true while any flag bit waits for executeBindings, reading the field
        // under the same lock the setters use.
        while (true) {
            while (true) {
                synchronized (this) {
                    if (this.dirtyFlags != 0L) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, replacing a pending 0x1 with 0x2; both bits trigger the
            // same full repaint, so nothing is lost.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Returns false because this binding observes no fields, so no change notification needs a
        // rebind.
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b = true;
        // Accepts only variable id 196. The value is unboxed to int, so null throws
        // NullPointerException and a non-Integer throws ClassCastException. Any other id returns
        // false and leaves state untouched.
        if (196 == n) {
            this.setIndex((int) o);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public final void setIndex(final int n) {
        // Stores the value before setting the dirty bit, so the rebind that follows reads the new
        // index.
        this.index = n;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id that setVariable accepts, then asks the base class
        // to schedule executeBindings.
        this.notifyPropertyChanged(196);
        super.requestRebind();
    }
}
