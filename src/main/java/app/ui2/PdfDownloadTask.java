package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.collection.LruCache;
import androidx.core.content.FileProvider;

import app.cluster.ClusterManager;
import app.cluster.algo.ClusterAlgorithm;
import app.cluster.algo.PreCachingAlgorithm;
import app.cluster.algo.PrefetchTask;
import app.cluster.view.ClusterHandler;
import app.cluster.view.RenderTask;

import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;
import br.com.dormerix.zonaazul.utils.MessageUtils;
import br.com.jalravo.bhz.R;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Dual-purpose task. Type 0 downloads a bank slip PDF for a PendingBankSlipActivity; any other
 * type computes map clusters for a ClusterManager.
 */
public final class PdfDownloadTask extends AsyncTask {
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
                final String[] urls = (String[]) objects;
                File file = null;
                try {
                    final File directory = new File(((PendingBankSlipActivity) this.target).getFilesDir().getAbsolutePath() + "/bankslips");
                    directory.mkdirs();
                    // Uses a single fixed file name, so each download replaces the previous slip.
                    final File pdfFile = new File(directory.getAbsolutePath() + "/boleto.pdf");
                    if (pdfFile.exists()) {
                        pdfFile.delete();
                    }
                    pdfFile.createNewFile();
                    final URLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urls[0]).openConnection());
                    connection.setRequestProperty("Accept", "*/*;q=0.8");
                    connection.connect();
                    final InputStream inputStream = connection.getInputStream();
                    final FileOutputStream stream = new FileOutputStream(pdfFile);
                    final byte[] buffer = new byte[4096];
                    while (true) {
                        final int read = inputStream.read(buffer);
                        if (read == -1) {
                            stream.close();
                            inputStream.close();
                            // Returns the file only after the whole stream has been read.
                            return pdfFile;
                        }
                        // Checked between chunks. On cancel, null is returned and the partly
                        // written file stays on disk.
                        if (isCancelled()) {
                            inputStream.close();
                            stream.close();
                            return file;
                        }
                        stream.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Null on an IOException. onPostExecute then shows the download error message.
                return file;
            }
            default: {
                final Float[] zooms = (Float[]) objects;
                // The write lock is held while clusters are fetched and prefetches are queued, and
                // released in finally.
                final ClusterAlgorithm algorithm = ((ClusterManager) this.target).algorithm;
                ((ReadWriteLock) algorithm.lock).writeLock().lock();
                Set set;
                try {
                    final float zoom = zooms[0];
                    final PreCachingAlgorithm cachingAlgorithm = algorithm.algorithm;
                    final Executor executor = cachingAlgorithm.executor;
                    // The zoom is truncated, for example 14.7 gives 14, with prefetches for levels
                    // 15 and 13 when they are not cached.
                    int discreteZoom = (int) zoom;
                    set = cachingAlgorithm.getClustersInternal(discreteZoom);
                    final LruCache cache = cachingAlgorithm.cache;
                    final int nextZoom = discreteZoom + 1;
                    if (cache.get(nextZoom) == null) {
                        executor.execute(new PrefetchTask(cachingAlgorithm, nextZoom, 0));
                    }
                    discreteZoom--;
                    if (cache.get(discreteZoom) == null) {
                        executor.execute(new PrefetchTask(cachingAlgorithm, discreteZoom, 0));
                    }
                } finally {
                    algorithm.unlock();
                }
                return set;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            case 0: {
                final File file = (File) result;
                super.onPostExecute(file);
                final PendingBankSlipActivity activity = (PendingBankSlipActivity) this.target;
                // Nothing is shown when the activity is no longer in the foreground.
                if (activity.isForeground) {
                    activity.binding.loader.hide();
                    if (file != null) {
                        final Uri uriForFile = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_auth), file);
                        final Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uriForFile, "application/pdf");
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        // Flag 1 grants read permission on the content URI to the viewer app.
                        intent.addFlags(1);
                        activity.startActivity(Intent.createChooser(intent, "Abrir boleto"));
                    } else {
                        MessageUtils.show(0, activity, "Erro ao baixar PDF", activity.tag);
                    }
                }
                return;
            }
            default: {
                final Set set = (Set) result;
                final ClusterHandler handler = ((ClusterManager) this.target).renderer.handler;
                // The next render task is swapped in under the handler's lock, then the handler is
                // signalled.
                synchronized (handler) {
                    handler.nextTask = new RenderTask(handler.renderer, set);
                }
                handler.sendEmptyMessage(0);
                return;
            }
        }
    }
}
