/*
 * Declares an abstract data-binding base for a business-card layout. The constructor receives the
 * button, image and plain view references and stores them as final fields, while a business card
 * and five Boolean flags are held as mutable fields with abstract setters left to concrete
 * bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.BusinessCard;

public abstract class BusinessCardBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final ImageView iconView;
    public final ImageView photoView;
    public final AppCompatButton editButton;
    public final AppCompatButton removeButton;
    public final View route;
    public final View phone;
    public final View detailButton;
    public final View seePlansList;
    /**
     * Unlike the view fields, these are not final and start out null; the flags are boxed
     * Booleans, so each can be true, false or unset.
     */
    public BusinessCard businessCard;
    public Boolean selected;
    public Boolean enabled;
    public Boolean visible;
    public Boolean expanded;
    public Boolean highlighted;

    public BusinessCardBinding(DataBindingComponent bindingComponent, View root
        , AppCompatButton confirmButton
        , ImageView iconView
        , ImageView photoView
        , AppCompatButton editButton
        , AppCompatButton removeButton
        , View route
        , View phone
        , View detailButton
        , View seePlansList
        ) {
        // The final argument tells ViewDataBinding that this layout observes no local observable
        // fields.
        super((Object) bindingComponent, root, 0);
        this.confirmButton = confirmButton;
        this.iconView = iconView;
        this.photoView = photoView;
        this.editButton = editButton;
        this.removeButton = removeButton;
        this.route = route;
        this.phone = phone;
        this.detailButton = detailButton;
        this.seePlansList = seePlansList;
    }

    public abstract void setBusinessCard(BusinessCard businessCard);
    public abstract void setSelected(Boolean selected);
    public abstract void setEnabled(Boolean enabled);
    public abstract void setVisible(Boolean visible);
    public abstract void setExpanded(Boolean expanded);
    public abstract void setHighlighted(Boolean highlighted);
}
