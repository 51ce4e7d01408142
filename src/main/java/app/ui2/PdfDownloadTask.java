/*
 * Downloads a bank slip PDF for a PendingBankSlipActivity using AsyncTask. doInBackground fetches
 * the first URL passed to execute into a fixed file under the app's files directory. onPostExecute
 * then runs on the main thread and either opens that file through a chooser or shows an error. The
 * File returned by the background step is the hand-off between the two steps, and null means the
 * download failed or was cancelled. Only type 0 does any work; other types return null and do
 * nothing after execution.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.jalravo.bhz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Type 0 downloads a bank slip PDF for a PendingBankSlipActivity.
 */
public final class PdfDownloadTask extends AsyncTask {
    /**
     * Only 0 selects the download path, and target must then be a PendingBankSlipActivity because
     * both methods cast it.
     */
    public final int type;
    public final Object target;

    public PdfDownloadTask(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (this.type) {
            case 0: {
                // Only urls[0] is used; any further URLs are ignored.
                final String[] urls = (String[]) objects;
                // Stays null throughout, so each path that returns it reports failure or
                // cancellation to onPostExecute.
                File file = null;
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                FileOutputStream stream = null;
                try {
                    final File directory = new File(((PendingBankSlipActivity) this.target).getFilesDir().getAbsolutePath() + "/bankslips");
                    directory.mkdirs();
                    // Every download reuses the same boleto.pdf path, so a new slip replaces the
                    // previous one; deleting and recreating it gives an empty file to write into.
                    final File pdfFile = new File(directory.getAbsolutePath() + "/boleto.pdf");
                    if (pdfFile.exists()) {
                        pdfFile.delete();
                    }
                    pdfFile.createNewFile();
                    // (the connection was wrapped by Firebase Performance's URL instrumentation, which this build does not include)
                    connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    connection.setRequestProperty("Accept", "*/*;q=0.8");
                    connection.connect();
                    inputStream = connection.getInputStream();
                    stream = new FileOutputStream(pdfFile);
                    // Copies in 4096-byte chunks; read returns -1 at end of stream, and that is
                    // the only exit that returns the written file.
                    final byte[] buffer = new byte[4096];
                    while (true) {
                        final int read = inputStream.read(buffer);
                        if (read == -1) {
                            stream.close();
                            inputStream.close();
                            return pdfFile;
                        }
                        // Cancellation is checked after each read that returned data, so a
                        // cancelled task returns null and leaves the partly written file on disk.
                        if (isCancelled()) {
                            inputStream.close();
                            stream.close();
                            return file;
                        }
                        stream.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // On any IOException the stack trace is only printed, and the method falls
                    // through to return null.
                    e.printStackTrace();
                } finally {
                    // The finally block also runs after each return inside the loop, so the
                    // streams may be closed a second time; close failures are ignored, and
                    // disconnect releases the connection.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return file;
            }
            // (types other than 0 were android-maps-utils' ClusterManager clustering task; the library has its own)
            default:
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            case 0: {
                // Null here means the download failed or was cancelled.
                final File file = (File) result;
                super.onPostExecute(file);
                final PendingBankSlipActivity activity = (PendingBankSlipActivity) this.target;
                // The UI is only touched while the activity reports itself resumed; otherwise the
                // result is dropped and the loading view is left as it is.
                if (activity.resumed) {
                    activity.binding.loadingView.hide();
                    if (file != null) {
                        // FileProvider turns the private file into a content URI under the app's
                        // provider authority; getUriForFile throws IllegalArgumentException if the
                        // file lies outside the paths that provider exposes.
                        final Uri uriForFile = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_auth), file);
                        final Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uriForFile, "application/pdf");
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen viewer
                        // read the content URI of the private file.
                        intent.addFlags(1);
                        activity.startActivity(Intent.createChooser(intent, "Abrir boleto"));
                    } else {
                        ValidationUtils.showMessage(0, activity, "Erro ao baixar PDF", activity.tag);
                    }
                }
                return;
            }
            // (types other than 0 were android-maps-utils' cluster rendering hand-off; the library has its own)
            default:
                return;
        }
    }
}
