/*
 * Binds an error status view from two inputs: a message string that selects the big icon, and an
 * error model that controls the error layout's visibility, title and message text. Setters and
 * setVariable store the value, set dirty bit 0x1 (message) or 0x2 (error), notify observers and
 * request a rebind; invalidateAll sets 0x4 to force both groups. executeBindings then applies only
 * the groups whose mask bits are set: 0x5 for the icon and 0x6 for the error fields.
 */
package app.databinding;

import androidx.annotation.Nullable;

import br.com.jalravo.bhz.R;

public final class ErrorStatusBindingImpl extends ErrorMessageBinding {

    public static final android.util.SparseIntArray viewIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x4.
     */
    public long dirtyFlags = -1L;

    public final android.widget.ImageView imageView;
    public final android.widget.TextView mboundView2;

    public ErrorStatusBindingImpl(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings returns 5 slots, and slot 4 holds the view found by the submit id in
        // viewIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ErrorStatusBindingImpl(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent, final Object[] bindings) {

        super(bindingComponent, root, (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.AppCompatButton) bindings[4]);
        this.errorLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setError(@Nullable final br.com.dormerix.zonaazul.model.ErrorMessage error) {
        this.error = error;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public final void setMessage(@Nullable final java.lang.String message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read into locals after the snapshot; a value set later triggers another
        // pass through its dirty bit.
        String message = this.message;
        br.com.dormerix.zonaazul.model.ErrorMessage error = this.error;
        long dirtyFlagsOrMessageIdError = (dirtyFlags & 0x5L);
        boolean messageEqualsExceptionWaiting = false;
        android.graphics.drawable.Drawable imageViewAndroidDrawableAndroidDrawableIcCheckStatusTimerBigImageViewAndroidDrawableAndroidDrawableIcCheckStatusErrorBig = null;
        if (dirtyFlagsOrMessageIdError != 0) {
            if (message != null) {
                // Only the exact string EXCEPTION_WAITING selects the timer icon; a null message
                // or any other message, such as "TIMEOUT", gives the error icon.
                messageEqualsExceptionWaiting = message.equals("EXCEPTION_WAITING");
            }
            if (dirtyFlagsOrMessageIdError != 0) {
                if (messageEqualsExceptionWaiting) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The drawable is resolved with the image view's own context, so it is loaded against
            // that view's theme.
            imageViewAndroidDrawableAndroidDrawableIcCheckStatusTimerBigImageViewAndroidDrawableAndroidDrawableIcCheckStatusErrorBig = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), messageEqualsExceptionWaiting ? R.drawable.ic_check_status_timer_big : R.drawable.ic_check_status_error_big);
        }
        long textViewAndroidStringGlobalErrorMessageHasError = (dirtyFlags & 0x6L);
        boolean hasError = false;
        boolean hasErrorTitleNonNull = false;
        int errorLayoutAndroidViewGONEErrorLayoutAndroidViewVISIBLE = 0;
        java.lang.String textViewAndroidStringGlobalErrorMessageTextError = null;
        java.lang.String errorGetMessage = null;
        java.lang.String errorGetTitle = null;
        if (textViewAndroidStringGlobalErrorMessageHasError != 0) {
            // Title and message stay null when no error is set, which also leaves
            // hasErrorTitleNonNull false.
            if (error != null) {
                errorGetMessage = error.getMessage();
                errorGetTitle = error.getTitle();
            }
            hasError = error != null ? true : false;
            if (textViewAndroidStringGlobalErrorMessageHasError != 0) {
                if (hasError) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            hasErrorTitleNonNull = errorGetTitle != null;
            // A null error hides the whole error layout, and any non-null error shows it.
            errorLayoutAndroidViewGONEErrorLayoutAndroidViewVISIBLE = hasError ? android.view.View.VISIBLE : android.view.View.GONE;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasErrorTitleNonNull ? 0x40L : 0x20L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Falls back to the global_error_message string when the title is null. For example,
            // an error with a null title and the message "Card declined" shows the default string
            // in mboundView2 and "Card declined" in text.
            textViewAndroidStringGlobalErrorMessageTextError = hasErrorTitleNonNull ? errorGetTitle : this.mboundView2.getResources().getString(R.string.global_error_message);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.errorLayout.setVisibility(errorLayoutAndroidViewGONEErrorLayoutAndroidViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, textViewAndroidStringGlobalErrorMessageTextError);
            bindings.TextBindings.setText(this.text, errorGetMessage);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, imageViewAndroidDrawableAndroidDrawableIcCheckStatusTimerBigImageViewAndroidDrawableAndroidDrawableIcCheckStatusErrorBig);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Setting 0x4 satisfies both masks 0x5 and 0x6, so a full pass recomputes the icon and the
        // error fields even without any setter call.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, Object variable) {

        // Handles ids 214 and 64 inline with the same steps as setMessage and setError; any other
        // id returns false.
        if (214 == variableId) {

            this.message = (java.lang.String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(214);
            super.requestRebind();
            return true;
        }
        else if (64 == variableId) {

            this.error = (br.com.dormerix.zonaazul.model.ErrorMessage) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(64);
            super.requestRebind();
            return true;
        }

        return false;
    }
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.submit, 4);
    }
}
