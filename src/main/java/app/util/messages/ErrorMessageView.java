/*
 * Shows a full-size error banner over a RelativeLayout. showError adds this view to the container,
 * sets HTML text, slides the message down from above while the overlay fades in, and colours the
 * message with the error colour. A tap on the overlay or the message calls dismiss, which runs the
 * reverse slide and fade. ErrorAnimationListener mode 1 then removes the view from its parent. The
 * showing flag lets dismiss run only once.
 */
package app.util.messages;

import app.databinding.ErrorBindingBase;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import br.com.jalravo.bhz.R;

public class ErrorMessageView extends FrameLayout {

    /**
     * Level that selects the warning colour in setErrorLevel; any other level selects the error
     * colour.
     */
    public static final int DEFAULT_LEVEL = 0;

    /* views */
    public final ErrorBindingBase binding;

    /* state */
    public boolean showing = false;

    public ErrorMessageView(Context context) {
        this(context, null, 0);
    }

    public ErrorMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorMessageView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflates component_error_message and attaches it to this FrameLayout, so binding.overlay
        // and binding.messageContainer exist before the listener below is set.
        binding = DataBindingUtil.inflate(inflater, R.layout.component_error_message, this, true);

        // Mode 1 of ErrorActionClickListener calls dismiss, so a tap on the overlay closes the
        // banner.
        binding.overlay.setOnClickListener(new ErrorActionClickListener(this, 1));
    }

    public static void showError(View view, String text) {

        // Any view that is not a RelativeLayout is ignored and nothing is shown.
        if (view instanceof RelativeLayout) {

            ViewGroup errorContainer = (RelativeLayout) view;

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // The MATCH_PARENT values passed above are set again here, so the view fills the
            // container in both height and width.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            ErrorMessageView errorView = new ErrorMessageView(view.getContext());
            errorContainer.addView(errorView, lp);
            // Html.fromHtml lets the message text carry markup such as bold tags.
            errorView.binding.messageText.setText(Html.fromHtml(text));

            // A yFrom of -1 starts the message one full height of its own above its place and
            // slides it to 0, its laid-out position.
            Animation slideUpAnimation = errorView.createSlideAnimation(-1.0F, 0.0F);
            slideUpAnimation.setAnimationListener(new ErrorAnimationListener(errorView, 0));
            errorView.binding.messageContainer.startAnimation(slideUpAnimation);

            Animation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
            fadeInAnimation.setDuration(250);
            errorView.binding.overlay.startAnimation(fadeInAnimation);

            // Level 1 is not DEFAULT_LEVEL, so the banner gets R.color.error.
            errorView.setErrorLevel(1);
            errorView.setActionListener(new ErrorActionClickListener(errorView, 0));
        }
    }

    private void setErrorLevel(int level) {

        // Example: level 0 gives R.color.warning and level 1 gives R.color.error.
        int color = level == DEFAULT_LEVEL ? R.color.warning : R.color.error;

        binding.messageContainer.setBackgroundColor(getContext().getColor(color));
    }

    /**
     * Offsets are fractions of the view's own height, so (0, -1) moves it up by its full height.
     * Fill before and after hold the start and end positions outside the 250 ms run.
     */
    public final TranslateAnimation createSlideAnimation(float yFrom, float yTo) {

        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, yFrom,
                Animation.RELATIVE_TO_SELF, yTo);

        anim.setFillAfter(true);

        anim.setFillBefore(true);

        anim.setDuration(250);

        // Sliding into place (yTo 0) decelerates, and any other target accelerates away.
        anim.setInterpolator(getContext(), yTo == 0.0F ?
                android.R.interpolator.decelerate_quad :
                android.R.interpolator.accelerate_quad);

        return anim;
    }

    public final void dismiss() {

        // A second call while the slide-out runs returns at once, so the removal listener is
        // attached only once.
        if (showing)
            return;

        showing = true;

        Animation slideDownAnimation = createSlideAnimation(0.0F, -1.0F);
        // Mode 1 removes this view from its parent when the slide ends.
        slideDownAnimation.setAnimationListener(new ErrorAnimationListener(this, 1));
        binding.messageContainer.startAnimation(slideDownAnimation);

        Animation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(250);
        binding.overlay.startAnimation(fadeOutAnimation);
    }

    public void setOnDismissListener(DismissListener listener) {
    }

    public void setActionListener(OnClickListener listener) {
        // Clicks on the message area go to the given listener; showError passes mode 0, which
        // dismisses.
        binding.messageContainer.setOnClickListener(listener);
    }
}
