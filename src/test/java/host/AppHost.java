package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import device.BackCamera;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part: starts the app under Robolectric as Android would. Robolectric creates the
 * Application that the manifest names (ProviderStart first creates the manifest's content
 * providers, as Android does); this launches the launcher activity, lets each screen hand
 * over to the next, prints the activity that is showing and saves a PNG of its screen under
 * target/. Run it with the README's start command; it runs the app against the server stand-in.
 * As on a phone, Retrofit hands each reply to the main thread: it does so when it finds the Dalvik
 * VM, which it looks for once, when it loads. So the VM name is Dalvik before the app starts and
 * Retrofit is loaded afresh for the host; a walk built on {@link #start()} extends AppHost, or
 * carries the same {@code @Config} and calls {@link #runAsDalvik()} before its class runs.
 * The device's Google services are the stand-ins of {@link DeviceServices}; {@link #start()} sets
 * the device's screen and location as an emulator's are set, and gives the device its back camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class AppHost extends DeviceServices {

    /**
     * The device's location ("lat,lng"), a setting of the start as an emulator's location is:
     * -Dhost.location; by default on Avenida Afonso Pena, in the street-parking centre of Belo
     * Horizonte, the city this build parks in (the app checks the fix against it), near the server
     * stand-in's garages, gas station, dealership and charging point there.
     */
    public static final String LOCATION = System.getProperty("host.location", "-19.9245,-43.9352");

    /**
     * The device's screen (Robolectric qualifiers), a setting of the start as an emulator's device
     * is: -Dhost.device; by default a phone of common size and density.
     */
    public static final String DEVICE = System.getProperty("host.device", "w411dp-h891dp-xxhdpi");

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** Launches the app and follows its hand-overs; returns the activity that is showing. */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setQualifiers(DEVICE);
        setLocation(LOCATION);
        BackCamera.install(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity showing = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            showing = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        return showing;
    }

    /** Sets the device's GPS fix ("lat,lng"), as an emulator's location is set. */
    public static void setLocation(String latLng) {
        LocationManager device = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        String[] degrees = latLng.split(",");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(degrees[0].trim()));
        fix.setLongitude(Double.parseDouble(degrees[1].trim()));
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(device).simulateLocation(fix);
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Starts the app's server (the stand-in in stubs/server) and the app, online, against it; the
     * server stops at the end.
     */
    @Test
    public void run() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            Activity showing = start();
            String name = showing.getClass().getSimpleName();
            File png = screenshot(showing, new File("target/start-" + name + ".png"));
            System.out.println("Showing: " + showing.getClass().getName() + " (screen saved to " + png + ")");
        }
    }
}
