/*
 * Declares the views of a receipt confirmation bottom sheet (a content view, footer, header and
 * confirm button) with a public QuoteSheet field that subclasses store and show through
 * setQuoteSheet. The constructor takes the root first and the binding component last, and
 * registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.form.QuoteSheet;

public abstract class CustomBottomSheetReceiptConfirmationBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setQuoteSheet stores a sheet.
     */
    public QuoteSheet quoteSheet;
    public final View contentView;
    public final LinearLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final AppCompatButton confirmButton;

    public CustomBottomSheetReceiptConfirmationBinding(View root, View contentView, LinearLayout footerLayout, RelativeLayout headerLayout, AppCompatButton confirmButton, DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        this.contentView = contentView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.confirmButton = confirmButton;
    }

    public abstract void setQuoteSheet(QuoteSheet quoteSheet);
}
