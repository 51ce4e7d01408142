/*
 * Drives the choice screen twice. A yes/no question is answered by a single tap that opens the
 * next screen with no Continuar. A three-choice question allows one to two selections: four taps
 * leave one choice, and Continuar sends it.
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
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A choice question: a single choice (yes/no) is sent as soon as it is tapped; in a multiple
 * choice, taps past the maximum are ignored and a second tap takes a choice back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexOptionsActivityTest {

    /**
     * Lays the list out in a 1080 by 4000 box so every row is bound, clicks the row at position,
     * and idles half a second of main-looper time for work the tap posts with a delay.
     */
    private static void tap(ValtaNexOptionsActivity screen, int position) {
        RecyclerView list = screen.binding.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no choice row " + position, row);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void tappedYesIsSentAndTheNextQuestionOpens() throws Exception {
        Typeform form = FormSession.loadFieldThenText(
                "{\"id\":\"q1\",\"ref\":\"again\",\"title\":\"Usaria de novo?\",\"type\":\"yes_no\"}");
        ValtaNexOptionsActivity screen = Robolectric.buildActivity(ValtaNexOptionsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Position 0 of a yes_no question is expected to be yes, sent as Boolean.TRUE.
        tap(screen, 0);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the next question was not opened", next);
        assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Boolean.TRUE, form.answerForField("again").getRaw());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void multipleChoiceKeepsToItsMaximum() throws Exception {
        // max_selection 2 and min_selection 1 bound the taps below.
        Typeform form = FormSession.loadFieldThenText("{\"id\":\"q1\",\"ref\":\"uses\",\"title\":\"Onde estaciona?\","
                + "\"type\":\"multiple_choice\",\"validations\":{\"required\":true,\"max_selection\":2,\"min_selection\":1},"
                + "\"properties\":{\"allow_multiple_selection\":true,\"choices\":["
                + "{\"id\":\"c1\",\"ref\":\"street\",\"label\":\"Rua\"},{\"id\":\"c2\",\"ref\":\"mall\",\"label\":\"Shopping\"},"
                + "{\"id\":\"c3\",\"ref\":\"work\",\"label\":\"Trabalho\"}]}}");
        ValtaNexOptionsActivity screen = Robolectric.buildActivity(ValtaNexOptionsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Traced: tap 0 selects street, tap 1 adds mall and reaches the maximum of two, tap 2 on
        // work is ignored, and tap 0 again takes street back, leaving only mall.
        tap(screen, 0);
        tap(screen, 1);
        tap(screen, 2);
        tap(screen, 0);
        // A multiple choice does not advance on a tap; only Continuar sends it.
        assertEquals(shadowOf(screen).getNextStartedActivity(), null);
        FormSession.click(screen, "Continuar");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the next question was not opened", next);
        assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
        List<String> sent = new ArrayList<>();
        // Answer values are choice refs, so the list compared is [mall].
        for (ChoiceAnswerOption option : (List<ChoiceAnswerOption>) form.answerForField("uses").getRaw()) sent.add(option.getValue());
        assertEquals(List.of("mall"), sent);
    }
}
