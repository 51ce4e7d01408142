package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import api.ZalreLorApi;
import app.fuel.api.ClientWrapper;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import host.ProviderStart;
import io.realm.Realm;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import retrofit2.Response;

/** The tag dashboard lists the selected vehicle's tag menu once its dashboard has loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class TagDashboardActivityTest {

    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest found = composeRoot(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void collect(SemanticsNode node, StringBuilder out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.append('[').append(s.getText()).append(']');
            }
        }
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    @Test
    public void loadedDashboardListsTagMenu() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(51L);
        vehicle.setRegistrationPlate("TAG1A23");
        vehicle.setType("CAR");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();

        ZalreLorDashboard dashboard = new ZalreLorDashboard();
        dashboard.setTagStatus("UNBLOCKED");
        // The server's answer for the plate's dashboard; every other call gets no reply.
        Object api = Proxy.newProxyInstance(ZalreLorApi.class.getClassLoader(), new Class<?>[] {ZalreLorApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("loadDashboard") && "TAG1A23".equals(args[0])) {
                        return Response.success(dashboard);
                    }
                    return method.getName().equals("toString") ? "api" : null;
                });

        ActivityController<TagDashboardActivity> controller = Robolectric.buildActivity(TagDashboardActivity.class).create();
        TagDashboardActivity screen = controller.get();
        ClientWrapper repository = screen.getViewModel().getRepository();
        Field field = ClientWrapper.class.getField("api");
        field.setAccessible(true);
        field.set(repository, api);
        controller.start().resume().visible();

        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        RootForTest root = composeRoot(screen.getWindow().getDecorView());
        root.measureAndLayoutForTest();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder shown = new StringBuilder();
        collect(root.getSemanticsOwner().getRootSemanticsNode(), shown);
        assertTrue(shown.toString(), shown.toString().contains("TAG1A23"));
        assertTrue(shown.toString(), shown.toString().contains("Recarga automática"));
        assertTrue(shown.toString(), shown.toString().contains("Manual de utilização"));
    }
}
