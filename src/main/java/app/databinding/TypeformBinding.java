/*
 * Abstract binding for a survey-style screen. It holds a header layout, three ComposeViews for
 * title, body and submit, a footer, a loading view and two star widgets, plus a bound Field that a
 * subclass sets through setTypeformField. The zero passed to the base constructor means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.StarsCounterView;
import br.com.dormerix.zonaazul.view.StarsView;
import br.com.jalravo.typeform.Field;

public abstract class TypeformBinding extends ViewDataBinding {
    public final RelativeLayout headerLayout;
    public final ComposeView titleView;
    public final ComposeView bodyView;
    public final LinearLayout footerLayout;
    public final LoadingView loadingView;
    public final StarsCounterView starsCounter;
    public final ComposeView composeSubmit;
    public final StarsView stars;
    /**
     * Starts null; no code in this class assigns it.
     */
    public Field typeformField;

    public TypeformBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, ComposeView composeView, ComposeView composeView2, LinearLayout linearLayout, LoadingView loadingView, StarsCounterView starsCounterView, ComposeView composeSubmit, StarsView stars) {
        super(dataBindingComponent, view, 0);
        this.headerLayout = relativeLayout;
        this.titleView = composeView;
        this.bodyView = composeView2;
        this.footerLayout = linearLayout;
        this.loadingView = loadingView;
        this.starsCounter = starsCounterView;
        this.composeSubmit = composeSubmit;
        this.stars = stars;
    }

    public abstract void setTypeformField(Field field);
}
