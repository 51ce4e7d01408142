/*
 * Shows a row of five star images that share one click handler holding this view. The rating is
 * kept in stars, along with a listener for selections. setSmall shrinks all five images to a
 * compact size.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.ImageStripBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.ui2.ViewClickHandler;

import app.util.messages.IntCallback;

public class StarsView extends FrameLayout {

    public static final int DEFAULT_STATE = 0;
    public final ImageStripBinding binding;
    /**
     * setStars stores any int without a range check and does not redraw the images.
     */
    public int stars;
    public IntCallback starSelectedListener;

    public StarsView(@NonNull Context context) {
        this(context, null, 0);
    }

    public StarsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_stars, this, true);
        // One instance serves all five images, so their clicks differ only in the View passed to
        // onClick.
        final ViewClickHandler clickListener = new ViewClickHandler(this, 25);
        binding.firstImage.setOnClickListener(clickListener);
        binding.secondImage.setOnClickListener(clickListener);
        binding.thirdImage.setOnClickListener(clickListener);
        binding.fourthImage.setOnClickListener(clickListener);
        binding.fifthImage.setOnClickListener(clickListener);
    }

    /**
     * Sets each image to 39 dp square with 7 dp padding; at density 2 that is 78 px with 14 px on
     * every side, leaving 50 px for the star. Passing false changes nothing, so the small size
     * cannot be undone here.
     */
    public void setSmall(boolean small) {
        if (small) {
            final ImageView[] images = new ImageView[]{
                    this.binding.firstImage,
                    this.binding.secondImage,
                    this.binding.thirdImage,
                    this.binding.fourthImage,
                    this.binding.fifthImage,
            };
            for (ImageView image : images) {
                image.getLayoutParams().width = (int) AppUtils.dpToPx(39);
                image.getLayoutParams().height = (int) AppUtils.dpToPx(39);
                int padding = (int) AppUtils.dpToPx(7);
                image.setPadding(padding, padding, padding, padding);
            }
        }
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setOnStarSelectedListener(IntCallback listener) {
        this.starSelectedListener = listener;
    }

    public int getStars() {
        return stars;
    }
}
