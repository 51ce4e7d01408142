package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.FormOptionBinding3;
import adapters.BindingViewHolder;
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

/** A searched option row shows its own text, with the typed part marked but no markup shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurerQuoteSearchValueHighlightTest {

    @Test
    public void matchedOptionShowsItsTextWithoutMarkup() {
        ArrayList<FormOption> options = new ArrayList<>(Arrays.asList(new FormOption(null, "São Paulo", null, null),
                new FormOption(null, "Espírito Santo", null, null)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteSearchValueActivity.class)
                .putExtra("title", "Estado").putExtra("comboId", "state")
                .putParcelableArrayListExtra("options", options).putExtra("REQUEST_CODE", 201);
        InsurerQuoteSearchValueActivity screen = Robolectric.buildActivity(InsurerQuoteSearchValueActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.binding.searchView.inputText.setText("santo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = screen.binding.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView text = ((FormOptionBinding3) ((BindingViewHolder) list.findViewHolderForAdapterPosition(0)).binding).textView;
        assertEquals("Espírito Santo", text.getText().toString());
    }
}
