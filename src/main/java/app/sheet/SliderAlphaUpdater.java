/*
 * Sets label opacity from the slider value. minLabel is fully opaque below 25 and maxLabel above
 * 75. titleText is fully opaque strictly between 25 and 50 or strictly between 50 and 75, so at 50
 * it is 0.5. In every other case the opacity is 0.5.
 */
package app.sheet;

import slider.SliderView;

public final class SliderAlphaUpdater {

    public final PlayerPositionInfo host;

    public SliderAlphaUpdater(PlayerPositionInfo host) {
        this.host = host;
    }

    public final void updateTrackAlpha(SliderView slider, float f) {
        int n = PlayerPositionInfo.FLAG;
        final PlayerPositionInfo host = this.host;
        host.binding.minLabel.setAlpha(f < 25f ? 1.0f : 0.5f);
        host.binding.titleText.setAlpha((f <= 25f || f >= 50f) && (f <= 50f || f >= 75) ? 0.5f : 1.0f);
        host.binding.maxLabel.setAlpha(f > 75f ? 1.0f : 0.5f);
    }
}
