// Stands in for the platform's PDF renderer (android.graphics.pdf.PdfRenderer and its Page), whose
// native PDFium library the Robolectric device lacks. It reads the PDF behind the descriptor the app
// hands it: a file that is not a PDF is refused (IOException) and an encrypted one asks for a
// password (SecurityException), as on the platform. Its pages are its page objects (/Type /Page),
// in file order, each as large as its MediaBox in points (else the document's, which its pages
// inherit); a page is drawn plain, white. Page objects inside compressed object streams are not read.
// A Robolectric shadow (with PageShadow for the page), registered by host.DeviceServices.
package device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class PdfPages {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages");
    private static final Pattern MEDIA_BOX =
            Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    @RealObject private PdfRenderer realRenderer;
    private ParcelFileDescriptor input;
    private final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        String pdf = read(input);
        if (!pdf.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
        if (pdf.contains("/Encrypt")) throw new SecurityException("password required or incorrect password");
        int[] inherited = null;
        List<String> pages = new ArrayList<>();
        for (String object : pdf.split("endobj")) {
            if (PAGE.matcher(object).find()) pages.add(object);
            else if (inherited == null && PAGES.matcher(object).find()) inherited = mediaBox(object);
        }
        for (String page : pages) {
            int[] size = mediaBox(page);
            pageSizes.add(size != null ? size : inherited);
        }
    }

    private static String read(ParcelFileDescriptor input) throws IOException {
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        for (long at = 0; channel.read(buffer, at) > 0; at += buffer.position(), buffer.clear()) {
            out.write(buffer.array(), 0, buffer.position());
        }
        return out.toString(StandardCharsets.ISO_8859_1);
    }

    private static int[] mediaBox(String object) {
        Matcher box = MEDIA_BOX.matcher(object);
        if (!box.find()) return null;
        return new int[] {
            Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
            Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))
        };
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        input.close();
    }

    /** A page of the document: its MediaBox size, drawn white. */
    @Implements(PdfRenderer.Page.class)
    public static class PageShadow {

        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            size = ((PdfPages) Shadow.extract(renderer)).pageSizes.get(index);
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
            Canvas canvas = new Canvas(destination);
            if (clip != null) canvas.clipRect(clip);
            canvas.drawColor(Color.WHITE);
        }

        @Implementation
        protected void close() {}
    }
}
