/*
 * Binding for an odometer dialog layout whose one bound expression paints handleView with the
 * colorAccent color. The color is applied when bit 0x2 is set by invalidateAll and executeBindings
 * runs. All view references come from the constructor arguments and are handed to the superclass
 * unchanged; setVariable recognizes only id 14.
 */
package app.databinding;

import br.com.jalravo.bhz.R;

public final class OdometerDialogBindingImpl extends DateFieldBinding {

    public static final android.util.SparseIntArray viewIds;
    /**
     * Stays at zero until invalidateAll runs; the constructor never sets it, so nothing is painted
     * before that call.
     */
    public long dirtyFlags;

    public OdometerDialogBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root,
                              final android.widget.LinearLayout dialog, final android.widget.RelativeLayout toolbar, final android.widget.TextView title, final android.widget.ImageView close_button, final android.widget.LinearLayout edit_button, final android.widget.RelativeLayout cancel, final android.widget.LinearLayout date, final androidx.appcompat.widget.AppCompatButton dateHolder, final android.widget.LinearLayout dueDate, final android.widget.TextView hintDate, final android.widget.ImageView odometer_holder, final android.widget.TextView odometer, final android.widget.RelativeLayout odometer_holder2, final android.widget.RelativeLayout retry_container, final android.view.View line_odometer, final android.view.View holder_submit,
                              final br.com.dormerix.zonaazul.view.LoadingView loading_view, final com.google.android.material.textfield.TextInputEditText input, final androidx.recyclerview.widget.RecyclerView recycler, final androidx.appcompat.widget.AppCompatButton submit, final android.widget.TextView label) {
        super(bindingComponent, root, dialog, toolbar, title, close_button, edit_button, cancel, date, dateHolder, dueDate, hintDate, odometer_holder, odometer, odometer_holder2, retry_container, line_odometer, holder_submit, loading_view, input, recycler, submit, label);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared before the color is applied, so an invalidateAll call during
            // the pass schedules another one.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Reads the color resource through handleView's resources, wraps it in a drawable and
            // sets it as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.handleView,
                androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(handleView, R.color.colorAccent)));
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
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings tests.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 14 returns true after casting the value to Banner, which throws ClassCastException
        // for any other type; no field is assigned and no rebind is requested. Any other id
        // returns false.
        if (14 == variableId) {

            final br.com.dormerix.zonaazul.model.Banner banner = (br.com.dormerix.zonaazul.model.Banner) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    static {
        // Maps each listed view id to a slot index from 2 to 24 for use with mapBindings.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.dialog, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.close_button, 4);
        viewIds.put(com.adyen.threeds2.R.id.title, 5);
        viewIds.put(R.id.edit_button, 6);
        viewIds.put(R.id.cancel, 7);
        viewIds.put(R.id.comboDate, 8);
        viewIds.put(R.id.date_holder, 9);
        viewIds.put(R.id.due_date, 10);
        viewIds.put(R.id.hint_date, 11);
        viewIds.put(R.id.odometer_holder, 12);
        viewIds.put(R.id.input, 13);
        viewIds.put(R.id.odometer, 14);
        viewIds.put(R.id.line_odometer, 15);
        viewIds.put(R.id.scroll_view, 16);
        viewIds.put(R.id.block, 17);
        viewIds.put(R.id.recycler, 18);
        viewIds.put(R.id.buttons, 19);
        viewIds.put(R.id.holder_submit, 20);
        viewIds.put(R.id.submit, 21);
        viewIds.put(R.id.holder_delete, 22);
        viewIds.put(R.id.delete, 23);
        viewIds.put(R.id.loading_view, 24);
    }
}
