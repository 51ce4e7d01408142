/*
 * Writes a minimal two-page PDF into the app's files directory and opens it in the viewer by file
 * URI. It then checks the number of pages in the list, the rendered bitmap sizes and the on-screen
 * proportions of the first row.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import host.DeviceServices;
import host.ProviderStart;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A saved PDF opens in the viewer: one page image per page of the document, at the page's size,
 * each shown across the list's width at its own proportions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class PDFRendererPagesTest extends DeviceServices {

    @Test
    public void savedPdfShowsItsPages() throws Exception {
        // The file sits in a CRLV subfolder that may not exist yet, so its parent is created
        // first.
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "CRLV/ABC1D23_1.pdf");
        pdf.getParentFile().mkdirs();
        // The Pages node gives a 595 by 842 media box, which page 3 inherits. Page 4 sets its own
        // 842 by 595, so the second page is landscape. ISO-8859-1 writes one byte per character.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n"
                + "2 0 obj\n<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 595 842] >>\nendobj\n"
                + "3 0 obj\n<< /Type /Page /Parent 2 0 R >>\nendobj\n"
                + "4 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] >>\nendobj\ntrailer\n<< /Root 1 0 R >>\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFRendererActivity.class)
                .putExtra("imageUri", Uri.fromFile(pdf));
        PDFRendererActivity screen = Robolectric.buildActivity(PDFRendererActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, screen.getBinding().recyclerView.getAdapter().getItemCount());
        // Page one's width of 595 and page two's height of 595 both come from those media boxes.
        assertEquals(595, screen.getListImage().get(0).getWidth());
        assertEquals(595, screen.getListImage().get(1).getHeight());
        android.view.View page = screen.getBinding().recyclerView.getChildAt(0);
        // Shown across the list's width w, the first page should be w × 842 / 595 tall; for
        // example, 1080 gives about 1528. The delta of 1 allows for rounding to whole pixels.
        assertEquals(page.getWidth() * 842f / 595, page.getHeight(), 1);
    }
}
