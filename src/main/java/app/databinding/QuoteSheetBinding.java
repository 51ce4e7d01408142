/*
 * Abstract base binding for a quote-sheet layout that keeps final references to its content view,
 * container, sheet layout and action button. It leaves setQuoteSheet to subclasses, which also
 * decide how the stored quoteSheet reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.form.QuoteSheet;

public abstract class QuoteSheetBinding extends ViewDataBinding {

    public final View contentView;
    public final LinearLayout containerLayout;
    public final RelativeLayout sheetLayout;

    public final AppCompatButton actionButton;

    /**
     * Left for subclasses' setQuoteSheet to fill; nothing in this class reads it.
     */
    public QuoteSheet quoteSheet;

    public QuoteSheetBinding(final android.view.View root_, final android.view.View contentView, final LinearLayout containerLayout, final RelativeLayout sheetLayout, final AppCompatButton actionButton, final DataBindingComponent bindingComponent) {
        // The 0 passed here is the count of observable local fields, so this binding starts with
        // none to watch.
        super((Object) bindingComponent, root_, 0);
        this.contentView = contentView;
        this.containerLayout = containerLayout;
        this.sheetLayout = sheetLayout;
        this.actionButton = actionButton;
    }
    public abstract void setQuoteSheet(QuoteSheet quoteSheet);
}
