package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Ticket;

/**
 * Holds the views of the micro-insurance receipt sheet (bottom_sheet_micro_insurance_receipt): the
 * backdrop block, the sheet holding the dialog, the message and the submit button, and its one
 * variable, ticket; TicketBinding renders the variable.
 */
public abstract class TicketBindingBase extends ViewDataBinding {
    public final View block;
    public final LinearLayout dialog;
    public final RelativeLayout bottomSheetBehavior;
    public final TextView message;
    public final AppCompatButton submit;

    @Bindable
    protected Ticket mTicket;

    protected TicketBindingBase(View root, View block, LinearLayout dialog, RelativeLayout bottomSheetBehavior,
            TextView message, AppCompatButton submit, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.block = block;
        this.dialog = dialog;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.message = message;
        this.submit = submit;
    }

    public abstract void setTicket(Ticket ticket);

    public Ticket getTicket() {
        return mTicket;
    }
}
