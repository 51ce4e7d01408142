// Stands in for the phone's back camera, which the Robolectric device lacks (its CameraManager
// lists no camera, so CameraX finds none to bind). install adds one back-facing camera with what
// CameraX's Camera2 backend reads: facing, hardware level, capabilities, sensor orientation and
// array, and its output sizes (JPEG, private and YUV, by their internal format codes). Robolectric's
// camera device opens and takes capture sessions but gives no frames. AppHost.start() installs it.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

public final class BackCamera {

    private BackCamera() {}

    public static void install(Context context) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics set = Shadow.extract(camera);
        set.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        set.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        set.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        set.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        set.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1280, 720));
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (int format : new int[] {0x21, 0x22, 0x23}) {
            for (Size size : new Size[] {new Size(1280, 720), new Size(640, 480), new Size(320, 240)}) {
                sizes.addOutputSize(format, size);
            }
        }
        set.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", camera);
    }
}
