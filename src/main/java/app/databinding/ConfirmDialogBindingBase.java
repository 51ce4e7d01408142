/*
 * Declares the views and three @Bindable text variables of a confirmation dialog. The setters are
 * abstract, so a subclass stores each value and schedules the view update, while the getters here
 * only return the stored field. The constructor takes the four views in the order image, no,
 * negative, yes and registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the image and buttons of the confirmation dialog and its variables, note, footnote and
 * headline; ConfirmDialogBindingImpl maps the texts and renders the variables.
 */
public abstract class ConfirmDialogBindingBase extends ViewDataBinding {
    public final ImageView image;
    public final AppCompatButton no;
    public final AppCompatButton negative;
    public final AppCompatButton yes;

    @Bindable
    protected String note;

    @Bindable
    protected String footnote;

    @Bindable
    protected String headline;

    protected ConfirmDialogBindingBase(DataBindingComponent bindingComponent, View root,
            ImageView image, AppCompatButton no, AppCompatButton negative, AppCompatButton yes) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.no = no;
        this.negative = negative;
        this.yes = yes;
    }

    public abstract void setNote(String note);

    /**
     * Returns null until a subclass setter has stored a value; getFootnote and getHeadline behave
     * the same way.
     */
    public String getNote() {
        return note;
    }

    public abstract void setFootnote(String footnote);

    public String getFootnote() {
        return footnote;
    }

    public abstract void setHeadline(String headline);

    public String getHeadline() {
        return headline;
    }
}
