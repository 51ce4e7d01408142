/*
 * Abstract binding for a user selection layout that holds a confirm button, three relative
 * layouts, a container and two text views. A User model and a primitive selected flag are bound
 * through abstract setters, and the zero local field count given to the base constructor means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.User;

public abstract class UserBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final RelativeLayout firstLayout;
    public final TextView firstText;
    public final RelativeLayout secondLayout;
    public final LinearLayout secondContainer;
    public final TextView secondText;
    public final RelativeLayout thirdLayout;
    /**
     * Primitive, so it defaults to false and can never be null, unlike the User reference.
     */
    public boolean selected;
    public User user;

    public UserBinding(DataBindingComponent dataBindingComponent, View view, AppCompatButton appCompatButton, RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2, LinearLayout linearLayout, TextView textView2, RelativeLayout relativeLayout3) {
        super(dataBindingComponent, view, 0);
        this.confirmButton = appCompatButton;
        this.firstLayout = relativeLayout;
        this.firstText = textView;
        this.secondLayout = relativeLayout2;
        this.secondContainer = linearLayout;
        this.secondText = textView2;
        this.thirdLayout = relativeLayout3;
    }

    public abstract void setSelected(boolean z);

    public abstract void setUser(User user);
}
