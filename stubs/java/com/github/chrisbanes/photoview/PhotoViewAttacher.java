// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which the package registry does not
// serve. Only the members this app calls are here.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Holds the zoom limits of an image view; a PhotoView gets its scale kept within them. */
public class PhotoViewAttacher {

    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setMinimumScale(float minimumScale) {
        Util.checkZoomLevels(minimumScale, midScale, maxScale);
        minScale = minimumScale;
        clampScale();
    }

    public void setMediumScale(float mediumScale) {
        Util.checkZoomLevels(minScale, mediumScale, maxScale);
        midScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        Util.checkZoomLevels(minScale, midScale, maximumScale);
        maxScale = maximumScale;
        clampScale();
    }

    /** Call after the image changed: the zoom goes back to the unzoomed state (scale 1, within the limits). */
    public void update() {
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).setScale(Math.max(minScale, Math.min(maxScale, 1f)));
        }
    }

    // Keeps a PhotoView's current scale inside the limits.
    private void clampScale() {
        if (imageView instanceof PhotoView) {
            PhotoView photoView = (PhotoView) imageView;
            float scale = photoView.getScale();
            float clamped = Math.max(minScale, Math.min(maxScale, scale));
            if (clamped != scale) {
                photoView.setScale(clamped);
            }
        }
    }
}
