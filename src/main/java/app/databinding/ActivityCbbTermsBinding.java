package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.CCBTerms;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Base binding of activity_cbb_terms (CBBTermsActivity): the app bar, the holder of the CCB terms
 * preview link, the button for the CBB terms and the loading view; TermsBinding maps the views and
 * renders the terms variable.
 */
public abstract class ActivityCbbTermsBinding extends ViewDataBinding {
    public final CustomAppBarHelp toolbarView;
    public final LinearLayout dialogHolder;
    public final LoadingView loadingView;
    public final AppCompatButton termsCbbTextView;

    /** The terms variable, set through setTerms. */
    protected CCBTerms mTerms;

    protected ActivityCbbTermsBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp toolbarView,
            LinearLayout dialogHolder, LoadingView loadingView, AppCompatButton termsCbbTextView) {
        super((Object) bindingComponent, root, 0);
        this.toolbarView = toolbarView;
        this.dialogHolder = dialogHolder;
        this.loadingView = loadingView;
        this.termsCbbTextView = termsCbbTextView;
    }

    /** The holder of the CCB terms preview link; clicking it opens the CCB terms. */
    public LinearLayout getTermsCcbTextView() {
        return dialogHolder;
    }

    public CCBTerms getTerms() {
        return mTerms;
    }

    public abstract void setTerms(CCBTerms terms);
}
