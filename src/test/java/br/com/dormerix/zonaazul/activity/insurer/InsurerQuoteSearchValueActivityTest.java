/*
 * Drives the option search screen under Robolectric. Each test builds an Intent with a title and a
 * list of FormOption values, runs the activity through setup(), and moves the paused main looper
 * forward so posted and delayed work runs. The first test types a query and checks that the
 * adapter shrinks to the single match. It then lays the list out so a row exists, clicks that row
 * and reads the result Intent. The second test presses the search field's icon and expects a
 * cancelled result.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapters.BindingViewHolder;
import app.databinding.ItemFormOptionBindingImpl;
import android.widget.TextView;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.form.FormOption;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A form combo's option search: lists the options it is given, filters them as the user types, returns the picked text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurerQuoteSearchValueActivityTest {

    @Test
    public void filtersOptionsAndReturnsPickedOne() {
        // Only the display text is set on each option. The query "santo" is lowercase and matches
        // only "Espírito Santo", so the filter has to ignore case to bring the count from 3 down
        // to 1.
        ArrayList<FormOption> options = new ArrayList<>(Arrays.asList(new FormOption(null, "São Paulo", null, null),
                new FormOption(null, "Minas Gerais", null, null), new FormOption(null, "Espírito Santo", null, null)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteSearchValueActivity.class)
                .putExtra("title", "Estado")
                .putExtra("comboId", "state")
                .putParcelableArrayListExtra("options", options)
                .putExtra("REQUEST_CODE", 201);
        InsurerQuoteSearchValueActivity screen = Robolectric.buildActivity(InsurerQuoteSearchValueActivity.class, intent).setup().get();
        // idleFor moves the looper clock forward one second, so tasks posted with a delay also run
        // before the adapter count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = screen.binding.recycler;
        assertEquals(3, list.getAdapter().getItemCount());

        // The search waits for a pause in typing.
        screen.binding.searchView.inputText.setText("santo");
        // A plain idle() would run only tasks that are already due, so the filter would not have
        // applied yet and the count would still be 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getItemCount());
        // Robolectric does not lay views out by itself. Without measure and layout,
        // findViewHolderForAdapterPosition returns null and the casts below fail.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The row shows its own text, the typed part marked but no markup shown.
        TextView text = ((ItemFormOptionBindingImpl) ((BindingViewHolder) list.findViewHolderForAdapterPosition(0)).binding).textView;
        assertEquals("Espírito Santo", text.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The result echoes "comboId" from the opening Intent and puts the picked option's text
        // under VALUE_STRING_EXTRA.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("state", shadowOf(screen).getResultIntent().getStringExtra("comboId"));
        assertEquals("Espírito Santo", shadowOf(screen).getResultIntent().getStringExtra("VALUE_STRING_EXTRA"));
    }

    /** The field's back arrow shows and closes the search without a result. */
    @Test
    public void backArrowClosesSearch() {
        // This Intent has no comboId and no REQUEST_CODE, because the test checks only the icon
        // and the cancelled result code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteSearchValueActivity.class)
                .putExtra("title", "Estado")
                .putParcelableArrayListExtra("options", new ArrayList<>(Arrays.asList(new FormOption(null, "São Paulo", null, null))));
        InsurerQuoteSearchValueActivity screen = Robolectric.buildActivity(InsurerQuoteSearchValueActivity.class, intent).setup().get();
        // idle() is enough here because only the icon's visibility is read before the click.
        shadowOf(Looper.getMainLooper()).idle();
        View back = screen.binding.searchView.binding.icon;
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
