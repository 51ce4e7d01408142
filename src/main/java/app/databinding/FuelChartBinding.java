/*
 * Declares three bindable String values: title, subtitle and footnote. Each has a public getter
 * and an abstract setter, so a subclass decides how new text reaches the views. The getters return
 * the protected fields as they are, so they show only what a subclass's setters have stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the title, subtitle and footnote block binding and its three text variables;
 * ComponentFuelChartBindingImpl maps the views itself.
 */
public abstract class FuelChartBinding extends ViewDataBinding {

    @Bindable
    protected String title;

    @Bindable
    protected String footnote;

    @Bindable
    protected String subtitle;

    protected FuelChartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    public abstract void setFootnote(String footnote);

    public String getFootnote() {
        return footnote;
    }

    public abstract void setSubtitle(String subtitle);

    public String getSubtitle() {
        return subtitle;
    }
}
