/*
 * Robolectric tests of SelectTypeReceiptActivity, opened with a monthly_receipts timestamp. find
 * searches a view tree depth-first for the first view of a type, and
 * SelectPaymentMethodActivityTest reuses it. checked reads the drawable at the end of a row's
 * title. One test picks the third type and follows it to SendMailActivity. The other calls
 * onActivityResult directly with three request code and result code pairs.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The receipt-type screen: the picked type is shown checked and sent on to the mail screen; its
 * results are passed back up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SelectTypeReceiptActivityTest {

    private static SelectTypeReceiptActivity open() {
        // The long is forwarded unchanged to the mail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTypeReceiptActivity.class)
                .putExtra("monthly_receipts", 1700000000000L);
        return Robolectric.buildActivity(SelectTypeReceiptActivity.class, intent).setup().get();
    }

    /**
     * A pre-order depth-first search: the root itself wins if it matches, otherwise each child
     * subtree is searched in order. Returns null when nothing matches. It is package-private so
     * other tests can reuse it.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the row at this position shows the check at its end. */
    private static boolean checked(RecyclerView list, int position) {
        TextView title = find(list.findViewHolderForAdapterPosition(position).itemView, TextView.class);
        // Index 2 of the relative drawables (start, top, end, bottom) is the end slot. The check
        // is matched by the resource it was created from.
        return shadowOf(title.getCompoundDrawablesRelative()[2]).getCreatedFromResId() == R.drawable.ic_check;
    }

    @Test
    public void pickedTypeIsSentToMailScreen() {
        SelectTypeReceiptActivity screen = open();
        View content = screen.findViewById(android.R.id.content);
        RecyclerView list = find(content, RecyclerView.class);
        // Three receipt types are listed.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue("the first type is preselected", checked(list, 0));
        assertFalse(checked(list, 2));

        // Clicks the third row, which is laid out by setup().
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out again rebinds the rows, so their checks reflect the new pick.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertFalse(checked(list, 0));
        assertTrue("the picked type is shown checked", checked(list, 2));
        // The first AppCompatButton in the tree sends the pick.
        find(content, AppCompatButton.class).performClick();

        // The mail screen is started for a result, so its outcome comes back to onActivityResult.
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SendMailActivity.class.getName(), next.getComponent().getClassName());
        // The third type is FUEL.
        assertEquals("FUEL", next.getStringExtra("receiptType"));
        assertEquals(1700000000000L, next.getLongExtra("monthly_receipts", 0));
    }

    /** Only the mail screen's success, or the close-all code 5 from any screen, closes this one with that result. */
    @Test
    public void resultsArePassedUpOnlyForSuccessOrCloseAll() {
        SelectTypeReceiptActivity screen = open();
        Intent data = new Intent().putExtra("k", "v");
        // Request code 1 with RESULT_OK is neither the mail screen's success nor code 5, so the
        // screen stays open.
        screen.onActivityResult(1, Activity.RESULT_OK, data);
        assertFalse(screen.isFinishing());

        screen = open();
        screen.onActivityResult(SelectTypeReceiptActivity.REQUEST_CODE, Activity.RESULT_OK, data);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        screen = open();
        // Result 5 closes the screen whatever the request code, and forwards the data intent with
        // its "k" extra.
        screen.onActivityResult(1, 5, data);
        assertTrue(screen.isFinishing());
        assertEquals(5, shadowOf(screen).getResultCode());
        assertEquals("v", shadowOf(screen).getResultIntent().getStringExtra("k"));
    }
}
