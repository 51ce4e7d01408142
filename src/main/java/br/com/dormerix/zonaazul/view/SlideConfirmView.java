/*
 * Implements a slide-to-confirm bar: an icon moves along a track, a message fades as it goes, and
 * an action button can grow to the full bar width or shrink back to the icon's width.
 * updateSlidePosition turns an x position into the icon's left margin and the message alpha.
 * animateButton and setStyle size the button from measured widths, so they need a completed
 * layout. resetSlider starts a SlideConfirmAnimation on the icon.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.DialogLayoutBinding;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import app.util.messages.ButtonRevealListener;
import androidx.databinding.DataBindingUtil;

import core.UploadSource;

import br.com.jalravo.bhz.R;

import app.databinding2.FeatureFlags;

import app.ui2.TouchListener;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import clicks.ClickDebouncer;

import app.util.messages.SlideConfirmClickListener;
import app.util.messages.SlideConfirmLongClickListener;
import app.util.messages.ProgressAnimatorUpdateListener;
import app.util.messages.ConfirmCallback;
import app.util.messages.SlideConfirmAnimation;

@SuppressLint("ClickableViewAccessibility")
public class SlideConfirmView extends FrameLayout {

    public static final int DEFAULT_STATE = 0;
    public final Double threshold = 0.98;
    public DialogLayoutBinding binding;
    public ConfirmCallback confirmListener;
    /**
     * When null, animateButton(true) labels the button with the global continue title.
     */
    public String buttonLabel = null;


    public SlideConfirmView(@NonNull Context context) {
        this(context, null, 0);
    }

    public SlideConfirmView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STATE);
    }

    public SlideConfirmView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor binding stays null and no listeners are attached.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.component_slide_to_confirm, this, true);
            return;
        } else {
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_slide_to_confirm, this, true);
        }
        final boolean showIcon = UploadSource.isRunningDarkTheme(context);
        binding.setShowIcon(showIcon);
        setOnClickListener(new SlideConfirmClickListener(this, 0));
        // The flag is read once at construction, so setting it later does not add the long-click
        // listener.
        if (FeatureFlags.ran.get()) {
            binding.iconView.setOnLongClickListener(new SlideConfirmLongClickListener(this));
        }
        binding.actionButton.setOnClickListener(new ClickDebouncer(new SlideConfirmClickListener(this, 1)));
        binding.rootLayout.setOnTouchListener(new TouchListener(this, 1));
    }

    /**
     * With a 400 px track and an 80 px icon, x = 72 gives delta 32, end 320, percentage 0.1,
     * message alpha 0.75 and leftMargin 32. An x below half the icon width clamps to 0 and one
     * past the end clamps to 1, so the icon stays inside the track, and the message alpha reaches
     * 0 at 40% of the way.
     */
    public static void updateSlidePosition(SlideConfirmView view, float x) {
        final DialogLayoutBinding binding = view.binding;
        final int layoutWidth = binding.rootLayout.getWidth();
        final View iconView = binding.iconView;
        final int iconViewWidth = iconView.getWidth();
        // The cast truncates half the icon width, so an 81 px icon gives 40 and the x position
        // lands near the icon's center.
        final float delta = x - (int) (iconViewWidth * 0.5f);
        final float start = Math.max(0f, delta);
        final float end = layoutWidth - iconViewWidth;
        final float percentage = Math.min(start, end) / end;
        float alpha = Math.min(1f, 1f - (percentage * 2.5f));
        binding.messageView.setAlpha(alpha);
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) iconView.getLayoutParams());
        layoutParams.leftMargin = (int) (end * percentage);
        iconView.requestLayout();
    }

    /** While disabled the slider's views are disabled and it is drawn faded. */
    public void setConfirmEnabled(boolean enabled) {
        binding.rootLayout.setEnabled(enabled);
        binding.actionButton.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void setConfirmListener(ConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setMessage(String message) {
        binding.setMessage(message);
    }

    public void setStyle(String style) {
        final DialogLayoutBinding b = this.binding;
        b.setButtonTitle(style);
        // The match is case-sensitive and substring-based. Full width is applied only once the
        // root has been measured; before that the button is shown at its layout width.
        if (style != null && style.contains("CONFIRM")) {
            // Show the confirm button already expanded to the full slider width
            final View button = b.actionButton;
            final int layoutWidth = b.rootLayout.getMeasuredWidth();
            if (layoutWidth > 0) {
                button.getLayoutParams().width = layoutWidth;
            }
            button.setVisibility(VISIBLE);
            button.setAlpha(1f);
            button.requestLayout();
        }
    }

    public final void animateButton(final boolean show) {
        final DialogLayoutBinding b = this.binding;
        final AppCompatButton button = b.actionButton;
        final View slideView = b.iconView;
        final int slideWidth = slideView.getMeasuredWidth();
        final int layoutWidth = b.rootLayout.getMeasuredWidth();
        button.clearAnimation();
        if (show) {
            button.setVisibility(VISIBLE);
            button.setText(buttonLabel != null ? buttonLabel : getContext().getString(R.string.global_continue_button_title));
        } else {
            button.setText("");
        }
        // Showing widens the button from the icon's width to the bar's width; hiding runs the
        // reverse, after its text has already been cleared.
        int start = show ? slideWidth : layoutWidth;
        int end = show ? layoutWidth : slideWidth;
        final ValueAnimator animator = ValueAnimator.ofInt(start, end).setDuration(250);
        animator.addUpdateListener(new ProgressAnimatorUpdateListener(button, end, start, show));
        animator.addListener(new ButtonRevealListener(button, show));
        final AnimatorSet set = new AnimatorSet();
        // An AnimatorSet's interpolator applies to its child animators, so the 250 ms width change
        // starts fast and eases out.
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.play(animator);
        set.start();
    }

    public void setButtonLabel(String newText) {
        buttonLabel = newText;
        binding.setTitle(newText);
    }

    public final void resetSlider() {
        final SlideConfirmAnimation slideConfirmAnimation = new SlideConfirmAnimation(this);
        final DialogLayoutBinding b = this.binding;
        // Clearing first stops any earlier reset animation on the icon, so only the new one runs.
        b.iconView.clearAnimation();
        b.iconView.startAnimation(slideConfirmAnimation);
    }

}
