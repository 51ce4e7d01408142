package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.model.FineAppealItem;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The appeal summary downloads the appeal as Word or PDF, or sends it to the e-mail typed in the mail screen, each
 * button reading its action; without a server each request ends in the error alert.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FineAppealResumeActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    private static AlertDialogHelper awaitAlert(Activity screen) throws InterruptedException {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) return (AlertDialogHelper) content.getChildAt(c);
            }
        }
        return null;
    }

    private static FineAppealResumeActivity open() {
        FineAppealItem item = new Gson().fromJson("{\"id\":44,\"status\":\"AVAILABLE\",\"title\":\"Recurso pronto\"}", FineAppealItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FineAppealResumeActivity.class).putExtra("fineAppealItem", item);
        return Robolectric.buildActivity(FineAppealResumeActivity.class, intent).setup().get();
    }

    /**
     * Under its title and text, each button reads the action its click takes: the Word download (pay button), the PDF
     * download (cancel button, as pdfDownloadRequestFails clicks it) and the e-mail (help button).
     */
    @Test
    public void buttonsReadTheirActions() {
        FineAppealResumeActivity screen = open();
        ViewGroup page = (ViewGroup) screen.getBinding().getRoot();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof TextView) texts.add(((TextView) page.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Recurso de multa", "Baixe o recurso em Word ou PDF, ou receba-o por e-mail.",
                "Baixar em Word", "Baixar em PDF", "Enviar por e-mail"), texts);
        screen.getBinding().payButton.performClick();
        assertEquals("WORD", screen.getDocumentRequest().accountName);
    }

    @Test
    public void pdfDownloadRequestFails() throws Exception {
        FineAppealResumeActivity screen = open();
        screen.getBinding().cancelButton.performClick();
        assertEquals(Long.valueOf(44L), screen.getDocumentRequest().accountId);
        assertEquals("PDF", screen.getDocumentRequest().accountName);
        assertNotNull("no error alert after the failed download", awaitAlert(screen));
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
    }

    @Test
    public void typedEmailReceivesAppeal() throws Exception {
        FineAppealResumeActivity screen = open();
        screen.getBinding().helpButton.performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(SendMailActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals(44L, mail.getLongExtra("receiptId", -1));

        shadowOf(screen).receiveResult(mail, Activity.RESULT_OK, new Intent().putExtra("receiptId", 44L).putExtra("email", "ana@example.com"));
        assertEquals(Long.valueOf(44L), screen.getReceiptRequest().value);
        assertEquals("ana@example.com", screen.getReceiptRequest().params.get("email"));
        assertNotNull("no error alert after the failed send", awaitAlert(screen));
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
    }
}
