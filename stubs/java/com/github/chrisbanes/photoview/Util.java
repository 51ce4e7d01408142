// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which the package registry does not
// serve. Only the members this app calls are here.
package com.github.chrisbanes.photoview;

public class Util {

    private Util() {
    }

    /** Zoom levels must rise strictly: minimum < medium < maximum. */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }
}
