/*
 * Abstract binding for a layout with an app bar, three text views and a linear container, plus
 * title and subtitle strings that subclasses set through the abstract setters. The constructor
 * passes the component to ViewDataBinding with no observable local fields and then stores each
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class TitleSubtitleBinding extends ViewDataBinding  {

    /**
     * Public backing fields for the two strings; nothing in this class assigns them.
     */
    public String title;
    public String subtitle;

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root
        , CustomAppBarHelp appBar
        , TextView primaryText
        , TextView secondaryText
        , TextView tertiaryText
        , LinearLayout container) {
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.container = container;
    }

public abstract void setTitle(java.lang.String title);
public abstract void setSubtitle(java.lang.String subtitle);
    public final CustomAppBarHelp appBar;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final LinearLayout container;
}
