/*
 * Walks registration through the real screen, with the default EventBus taking the API's place.
 * The test registers itself as a subscriber, records each ValidateUserRequest and
 * UserRegistrationHolder the screen posts, and answers validations by posting
 * ValidateUserSuccessEvent. Field input goes through the view model, and each step is followed by
 * settle so snapshot writes and posted work are applied before assertions. A second test lays the
 * Compose tree out, scrolls the form and taps the terms check box with real touch events, taking
 * positions from semantics nodes.
 */
package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.AccountFormState;
import account.AccountScreen;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.runtime.snapshots.Snapshot;
import app.account.handlers.AccountUserAction;
import app.events.UserRegistrationHolder;
import app.events.ValidateUserRequest;
import app.events.ValidateUserSuccessEvent;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Registration walked to its end: personal data (name, e-mail, document and phone needed, then checked by the API),
 * terms, password, summary, then the sign-up is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class AccountUserFlowTest {

    /**
     * Requests seen on the bus while this instance is registered; only
     * registrationReachesTheSignUp registers it.
     */
    private final List<ValidateUserRequest> checks = new ArrayList<>();
    private final List<UserRegistrationHolder> signUps = new ArrayList<>();

    @Subscribe
    public void onEvent(ValidateUserRequest request) {
        checks.add(request);
    }

    @Subscribe
    public void onEvent(UserRegistrationHolder request) {
        signUps.add(request);
    }

    private static void settle() {
        // sendApplyNotifications pushes pending Compose snapshot writes to their observers, and
        // advancing the main looper by 400 ms runs the work they post, including tasks delayed up
        // to that time.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void type(AccountUserActivity screen, String field, String value) {
        // Same property-reference approach as in the login test, e.g. confirmPassword gives
        // getConfirmPassword()Ljava/lang/String;.
        screen.getViewModel().updateField(value, (kotlin.jvm.functions.Function1<AccountFormState, String>)
                (Object) new PropertyReference1Impl(AccountFormState.class, field,
                        "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1) + "()Ljava/lang/String;", 0));
        settle();
    }

    @Test
    public void registrationReachesTheSignUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountUserActivity.class)
                .putExtra("shouldForceLogin", false).putExtra("isRegister", true);
        AccountUserActivity screen = Robolectric.buildActivity(AccountUserActivity.class, intent).setup().get();
        settle();
        assertTrue(screen.isRegister().getValue());
        type(screen, "name", "Ana Souza");
        type(screen, "email", "ana@example.org");
        // Name, e-mail and document alone keep the button off; typing the phone as well turns it
        // on.
        type(screen, "document", "52998224725");
        assertFalse(screen.getViewModel().getUiState().getValue().isButtonEnabled());
        type(screen, "telephone", "11987654321");
        assertTrue(screen.getViewModel().getUiState().getValue().isButtonEnabled());

        // Registered only around the steps that post requests, and unregistered in finally so a
        // failed assertion does not leave this instance on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            // The first press posts exactly one validation, carrying the typed document and e-mail
            // unchanged.
            new AccountUserAction(screen, 2).invoke();
            assertEquals(1, checks.size());
            assertEquals("52998224725", checks.get(0).document);
            assertEquals("ana@example.org", checks.get(0).email);
            // Posting a success for that same request object answers the check, after which the
            // screen starts the terms screen for a result.
            EventBus.getDefault().post(new ValidateUserSuccessEvent(checks.get(0)));
            settle();
            Intent terms = shadowOf(screen).getNextStartedActivityForResult().intent;
            // The terms intent carries REQUEST_CODE 152, and the result sent back repeats it with
            // RESULT_OK; after that the screen must be on the password step.
            assertEquals(152, terms.getIntExtra("REQUEST_CODE", -1));
            shadowOf(screen).receiveResult(terms, Activity.RESULT_OK, new Intent().putExtra("REQUEST_CODE", 152));
            settle();
            assertEquals(AccountScreen.Password, screen.getScreen().getValue());

            type(screen, "password", "abc123");
            type(screen, "confirmPassword", "abc123");
            assertTrue(screen.getViewModel().getUiState().getValue().isButtonEnabled());
            // With matching passwords the press moves to the summary, whose button must be enabled
            // at once.
            new AccountUserAction(screen, 2).invoke();
            settle();
            assertEquals(AccountScreen.Summary, screen.getScreen().getValue());
            assertTrue("summary cannot be sent", screen.getViewModel().getUiState().getValue().isButtonEnabled());

            // Sending the summary validates again, so checks grows to two, and only the reply to
            // that second request produces the sign-up.
            new AccountUserAction(screen, 2).invoke();
            assertEquals(2, checks.size());
            EventBus.getDefault().post(new ValidateUserSuccessEvent(checks.get(1)));
            settle();
            assertEquals(1, signUps.size());
            assertEquals("Ana Souza", signUps.get(0).user.getName());
            assertEquals("abc123", signUps.get(0).user.getPassword());
            // The phone typed as 11987654321 reaches the sign-up as +5511987654321, with the +55
            // prefix added.
            assertEquals("+5511987654321", signUps.get(0).user.getPhoneNumber());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // A further second of looper time runs work still queued from the sign-up inside this
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void laidOut(AccountUserActivity screen) {
        settle();
        // Takes the first child of the content view's first child as the Compose root and forces
        // measure and layout, so semantics bounds are current; a different view nesting fails at
        // the cast.
        View content = ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((RootForTest) content).measureAndLayoutForTest();
    }

    /** On a small screen (320x470 dp) the form scrolls clear of the bottom button, and a touch on the terms check box checks it. */
    @Test
    @SuppressWarnings("unchecked")
    public void termsCheckBoxScrollsClearOfTheButtonAndTakesATouch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountUserActivity.class).putExtra("isRegister", true);
        AccountUserActivity screen = Robolectric.buildActivity(AccountUserActivity.class, intent).setup().get();
        laidOut(screen);
        // The parent of the Li e aceito text is taken as the scrolling form, and its ScrollBy
        // action is invoked with a vertical offset of 2000 px.
        SemanticsNode form = ComposeNodes.withText(screen, "Li e aceito").getParent();
        ((AccessibilityAction<Function2<Float, Float, Boolean>>) form.getConfig().get(SemanticsActions.INSTANCE.getScrollBy())).getAction().invoke(0f, 2000f);
        laidOut(screen);
        Rect box = null;
        // The check box is the sibling with a toggleable state; if none is found, box stays null
        // and the next assertion throws.
        for (SemanticsNode node : ComposeNodes.withText(screen, "Li e aceito").getParent().getChildren()) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) box = node.getBoundsInWindow();
        }
        // Compared in window coordinates: the bottom of the box must not pass the top of the
        // Próximo button.
        assertTrue(box.getBottom() <= ComposeNodes.withText(screen, "Próximo").getBoundsInWindow().getTop());
        View window = screen.getWindow().getDecorView();
        // DOWN and UP share this down time, as a real tap does, and both hit the centre of the
        // box, e.g. a box from 10 to 58 gives 34.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, (box.getLeft() + box.getRight()) / 2, (box.getTop() + box.getBottom()) / 2, 0));
            settle();
        }
        // The form keeps the terms flag as the string true, not as a boolean.
        assertEquals("true", screen.getViewModel().getUiState().getValue().getForm().getTermsAccepted());
    }
}
