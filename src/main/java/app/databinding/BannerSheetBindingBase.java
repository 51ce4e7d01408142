package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.dormerix.zonaazul.view.SlideConfirmView;

/**
 * Holds the views of the slide-to-confirm cancel sheet (bottom_sheet_cancel_slide_confirm): the
 * backdrop that closes it on click, the sliding dialog, the report-problem button and the slide
 * confirm view, and its one variable, banner; BottomSheetCancelSlideConfirmBindingImpl renders the variable.
 */
public abstract class BannerSheetBindingBase extends ViewDataBinding {
    public final View blockClick;
    public final LinearLayout dialogSheet;
    public final AppCompatButton reportProblem;
    public final SlideConfirmView slideConfirm;

    @Bindable
    protected Banner mBanner;

    protected BannerSheetBindingBase(DataBindingComponent bindingComponent, View root, View blockClick,
            LinearLayout dialogSheet, AppCompatButton reportProblem, SlideConfirmView slideConfirm) {
        super(bindingComponent, root, 0);
        this.blockClick = blockClick;
        this.dialogSheet = dialogSheet;
        this.reportProblem = reportProblem;
        this.slideConfirm = slideConfirm;
    }

    public abstract void setBanner(Banner banner);

    public Banner getBanner() {
        return mBanner;
    }
}
