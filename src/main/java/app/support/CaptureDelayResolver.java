/*
 * Maps a capture type and a frame count to a frame number. Image capture gives 5 only when frames
 * is 2, and 1 otherwise. Video gives 1 when the registry holds PreviewUnderExposureQuirk, and 3
 * otherwise. Any other type gives 1.
 */
package app.support;

import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk;

import capture.CaptureType;
import quirk.QuirkRegistry;

public abstract class CaptureDelayResolver {
    public static int resolveExposureFrames(CaptureType type, int frames) {
        switch (type) {
            case IMAGE_CAPTURE: {
                if(frames == 2) {
                    return 5;
                }
                return 1;
            }

            case VIDEO_CAPTURE: {
                if (QuirkRegistry.INSTANCE.get(PreviewUnderExposureQuirk.class) != null) {
                    return 1;
                }
                return 3;
            }

            default:
                return 1;
        }
    }
}
