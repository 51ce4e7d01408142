// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which the package registry does not
// serve. Only the members this app calls are here.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that keeps a zoom scale and draws its image scaled by it about the view centre. */
public class PhotoView extends ImageView {

    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;
    private ScaleType baseScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getScale() {
        return scale;
    }

    /** Sets the zoom scale and applies it to the image matrix. */
    public void setScale(float scale) {
        this.scale = scale;
        applyScale();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scale != 1f) {
            applyScale();
        }
    }

    private void applyScale() {
        // Unzoomed, the view draws with the scale type it had before zooming (e.g. fitCenter).
        if (scale == 1f) {
            if (baseScaleType != null) {
                setScaleType(baseScaleType);
                baseScaleType = null;
            }
            return;
        }
        if (baseScaleType == null) {
            baseScaleType = getScaleType();
        }
        setScaleType(ScaleType.MATRIX);
        zoomMatrix.reset();
        zoomMatrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(zoomMatrix);
    }
}
