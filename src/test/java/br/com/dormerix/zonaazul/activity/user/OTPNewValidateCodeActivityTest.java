/*
 * Opens the OTP code screen with the intent extras the trusted-device flow uses, and works it
 * through the Compose semantics tree. The tree is found under the window, laid out, and searched
 * for text, for focus and for the text fields that accept SetText. One test taps Alterar número
 * and checks that the number sheet's field gets focus. The other types four digits, records on the
 * default EventBus the VerifyOtpRequest and the SignInFailure that follow, and polls until the
 * failure arrives. For the whole class the VM name is set to Dalvik and restored afterwards.
 */
package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.events.SignInFailure;
import app.events.VerifyOtpRequest;
import br.com.dormerix.zonaazul.model.OTPAuth;
import br.com.dormerix.zonaazul.model.User;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The phone-code screen of the trusted-device check: four typed digits are sent for verification. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class OTPNewValidateCodeActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // System.setProperty returns the previous value, which is kept in vmName so restoreVmName
        // can put it back once the class has run.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * A copy-on-write list, because events may be recorded from another thread while the polling
     * loop iterates it; iteration works on a snapshot and does not throw
     * ConcurrentModificationException.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(VerifyOtpRequest request) {
        seen.add(request);
    }

    @Subscribe
    public void onEvent(SignInFailure failure) {
        seen.add(failure);
    }

    /**
     * Depth-first search for the first view that is a Compose root; it returns null when the
     * window holds none, and root() then fails.
     */
    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode root(OTPNewValidateCodeActivity screen) {
        // Flushes snapshot writes, runs posted tasks, then lays the Compose root out so the
        // semantics read afterwards match the latest state; call it again after each change rather
        // than reusing an old node.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        RootForTest root = composeRoot(screen.getWindow().getDecorView());
        root.measureAndLayoutForTest();
        shadowOf(Looper.getMainLooper()).idle();
        return root.getSemanticsOwner().getRootSemanticsNode();
    }

    /** The code's digit fields: the row of text fields (the hidden number sheet holds one more). */
    private static void fields(SemanticsNode node, List<SemanticsNode> out) {
        // Collects the direct children of this node that accept SetText.
        List<SemanticsNode> row = new ArrayList<>();
        for (SemanticsNode child : node.getChildren()) {
            if (child.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) row.add(child);
        }
        // A group counts as the row only with more than one member, e.g. four digit boxes side by
        // side, so a lone field such as the sheet's is left out.
        if (row.size() > 1) out.addAll(row);
        // The search goes on into every child, including those of a matched row, so nested groups
        // of fields would be added too.
        for (SemanticsNode child : node.getChildren()) fields(child, out);
    }

    @SuppressWarnings("unchecked")
    private static boolean shows(SemanticsNode node, String text) {
        // Matches a substring of any text entry on the node or its descendants, so a masked number
        // is found even when it is part of a longer text.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().contains(text)) return true;
            }
        }
        for (SemanticsNode child : node.getChildren()) if (shows(child, text)) return true;
        return false;
    }

    /** The text fields outside the code's row of digits (the number sheet's field). */
    private static void otherFields(SemanticsNode node, List<Integer> digits, List<SemanticsNode> out) {
        // Keeps every SetText node in the subtree whose semantics id is not among the digit ids.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()) && !digits.contains(node.getId())) out.add(node);
        for (SemanticsNode child : node.getChildren()) otherFields(child, digits, out);
    }

    /** "Alterar número" opens the number sheet with its field focused for typing. */
    @Test
    public void changeNumberSheetFocusesItsField() {
        User user = new User();
        user.setPhoneNumber("+5511987654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPNewValidateCodeActivity.class)
                .putExtra("validateType", true)
                .putExtra("otpAuth", (Parcelable) new OTPAuth(60L, true))
                .putExtra("phoneNumber", "(11) *****-4321")
                .putExtra("OTP_USER", user)
                .putExtra("OTP_USER_REGISTER", false);
        OTPNewValidateCodeActivity screen = Robolectric.buildActivity(OTPNewValidateCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        root(screen);

        View decor = screen.getWindow().getDecorView();
        ArrayList<View> links = new ArrayList<>();
        // findViewsWithText finds the view showing the link text; the tap goes to the centre of
        // the first match, worked out from its window position and size.
        decor.findViewsWithText(links, "Alterar número", View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        links.get(0).getLocationInWindow(at);
        float x = at[0] + links.get(0).getWidth() / 2f, y = at[1] + links.get(0).getHeight() / 2f;
        // DOWN and UP share down time 0 and are 50 ms apart, well under the long-press timeout, so
        // they read as a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // A second of looper time lets the sheet open before the tree is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        SemanticsNode after = root(screen);
        List<SemanticsNode> digits = new ArrayList<>();
        // Digit ids are gathered first so that the sheet's field is whatever SetText node is left
        // over, and exactly one is expected.
        fields(after, digits);
        List<Integer> digitIds = new ArrayList<>();
        for (SemanticsNode digit : digits) digitIds.add(digit.getId());
        List<SemanticsNode> sheetFields = new ArrayList<>();
        otherFields(after, digitIds, sheetFields);
        assertEquals(1, sheetFields.size());
        // getOrElse returns false when the node has no Focused entry.
        assertTrue("the number field has no focus on open",
                sheetFields.get(0).getConfig().getOrElse(SemanticsProperties.INSTANCE.getFocused(), () -> false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void typedCodeIsSentAndItsFailureMarksTheCodeInvalid() throws Exception {
        User user = new User();
        user.setPhoneNumber("+5511987654321");
        // As the trusted-device sheet opens it once the SMS code was requested.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPNewValidateCodeActivity.class)
                .putExtra("validateType", true)
                .putExtra("otpAuth", (Parcelable) new OTPAuth(60L, false))
                .putExtra("phoneNumber", "(11) *****-4321")
                .putExtra("OTP_USER", user)
                .putExtra("OTP_USER_REGISTER", false);
        OTPNewValidateCodeActivity screen = Robolectric.buildActivity(OTPNewValidateCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The masked number from the phoneNumber extra is shown as given, and no invalid-code
        // message appears before typing.
        assertTrue(shows(root(screen), "(11) *****-4321"));
        assertFalse(shows(root(screen), "Esse código não é válido"));

        EventBus.getDefault().register(this);
        try {
            String code = "4821";
            // The digit fields are searched again before each entry because typing a digit changes
            // the tree, and the count must stay four each time.
            for (int i = 0; i < 4; i++) {
                List<SemanticsNode> digits = new ArrayList<>();
                fields(root(screen), digits);
                assertEquals(4, digits.size());
                ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) digits.get(i).getConfig()
                        .get(SemanticsActions.INSTANCE.getSetText())).getAction()
                        .invoke(new AnnotatedString(code.substring(i, i + 1), Collections.emptyList(), Collections.emptyList()));
            }
            SignInFailure failure = null;
            // Polls up to 150 rounds of 100 ms, about 15 seconds: the sleep gives real time to
            // work running off the main thread, and the looper idle runs whatever it posts back to
            // the main thread.
            for (int i = 0; i < 150 && failure == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Scans the list each round, and the loop stops once a failure is seen.
                for (Object e : seen) if (e instanceof SignInFailure) failure = (SignInFailure) e;
            }
            // The first event recorded is taken as the verification request, and its otp must be
            // the typed 4821 in order.
            VerifyOtpRequest request = (VerifyOtpRequest) seen.get(0);
            assertEquals("4821", request.verifyOtp.getOtp());
            assertNotNull("no failure for the verification", failure);
            // The failure must carry the very request object that was sent, compared by identity
            // rather than by content.
            assertTrue(failure.request == request);
            assertNull(failure.response);
        } finally {
            // Unregistered in finally so this instance does not stay on the shared default bus if
            // an assertion fails.
            EventBus.getDefault().unregister(this);
        }

        // After the failure the screen shows the invalid-code text, has stopped loading and stays
        // open for a new code.
        SemanticsNode after = root(screen);
        assertTrue(shows(after, "Esse código não é válido"));
        assertFalse(screen.isLoading().getValue());
        assertFalse(screen.isFinishing());
    }
}
