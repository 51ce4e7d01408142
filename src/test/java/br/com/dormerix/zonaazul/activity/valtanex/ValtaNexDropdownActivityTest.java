/*
 * Drives the dropdown screen with two choices. It checks the title, the empty box and the
 * placeholder, then opens the options view. It types a filter to bring up the empty-result texts
 * and clears it again. Finally it lays out the list, taps the second row, submits with Continuar
 * and checks the stored answer.
 */
package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import br.com.jalravo.typeform.ChoiceAnswerOption;
import br.com.jalravo.typeform.Typeform;
import host.ProviderStart;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A dropdown question shows its title; the select box reads its placeholder, opens the list of choices (the empty-result
 * texts only while a filter matches nothing) and then shows
 * the one tapped, which is sent as the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexDropdownActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void tappedChoiceIsSentAndTheNextQuestionOpens() throws Exception {
        Typeform form = FormSession.loadFieldThenText("{\"id\":\"q1\",\"ref\":\"city\",\"title\":\"Sua cidade\",\"type\":\"dropdown\","
                + "\"properties\":{\"choices\":[{\"id\":\"c1\",\"ref\":\"poa\",\"label\":\"Porto Alegre\"},"
                + "{\"id\":\"c2\",\"ref\":\"cwb\",\"label\":\"Curitiba\"}]}}");
        ValtaNexDropdownActivity screen = Robolectric.buildActivity(ValtaNexDropdownActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sua cidade", screen.binding.titleText.getText().toString());
        assertEquals("", screen.binding.select.getText().toString());
        assertEquals("Selecione", screen.binding.select.getHint().toString());

        screen.binding.select.performClick();
        // idleFor also runs tasks posted with a delay of up to one second, not only those already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("an empty-result text beside the choices", 0, emptyTexts(screen));
        // xyz matches neither Porto Alegre nor Curitiba, so the empty state shows and two views
        // carry its text.
        screen.optionsView.getBinding().searchView.inputText.setText("xyz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, emptyTexts(screen));
        screen.optionsView.getBinding().searchView.inputText.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = screen.optionsView.getBinding().recycler;
        // measure(0, 0) leaves both sizes unspecified and layout gives a 1080 by 1920 box, so the
        // rows get bound; before a layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second choice, Curitiba, with ref cwb.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertNotNull("the choices were not listed", row);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Curitiba", screen.binding.select.getText().toString());

        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the next question was not opened", next);
        assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
        // The raw answer is a list of options whose value is the choice's ref, cwb, not its label.
        List<ChoiceAnswerOption> answer = (List<ChoiceAnswerOption>) form.answerForField("city").getRaw();
        assertEquals(1, answer.size());
        assertEquals("cwb", answer.get(0).getValue());
    }

    /**
     * Counts views in the options view whose text contains Nenhum resultado; FIND_VIEWS_WITH_TEXT
     * matches case-insensitively and a ViewGroup only descends into visible children, so hidden
     * texts are not counted.
     */
    private static int emptyTexts(ValtaNexDropdownActivity screen) {
        java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
        screen.optionsView.findViewsWithText(shown, "Nenhum resultado", android.view.View.FIND_VIEWS_WITH_TEXT);
        return shown.size();
    }
}
