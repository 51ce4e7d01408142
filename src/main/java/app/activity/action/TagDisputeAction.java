/*
 * Runs one of five actions on the tag dispute screen, chosen by the index fixed at construction:
 * go back, remove the attached file, open it in the PDF viewer, post a dispute request, or offer
 * attachment sources. The activity owns all the state; each branch reads and writes its public
 * fields directly. Every branch returns Unit.INSTANCE, which a Kotlin Function0 standing in for a
 * Unit lambda must return.
 */
package app.activity.action;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.events.TransactionDisputeHolder;
import app.util.messages.ItemSheet;

import br.com.dormerix.zonaazul.activity.PDFRendererActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;
import br.com.dormerix.zonaazul.model.GenericItem;
import br.com.dormerix.zonaazul.model.KeyValue;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import br.com.dormerix.zonaazul.model.TransactionDisputeBody;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagDisputeAction implements Function0 {
   /**
    * Selects the branch in invoke(): 0 goes back, 1 removes the file, 2 views it, 3 submits, and
    * any other value opens the source picker.
    */
   public final int index;
   public final TagDisputeWithUploadActivity activity;

   public TagDisputeAction(TagDisputeWithUploadActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      String noValue = null;
      TagDisputeWithUploadActivity activity = this.activity;
      switch (index) {
      case 0: {
         int flags = TagDisputeWithUploadActivity.stabilityFlags;
         activity.onBackPressed();
         return Unit.INSTANCE;
      }
      case 1: {
         // All attachment state is reset together: the file, name, size, MIME type, attached flag,
         // saved URL and key, and error. Readiness is then recomputed from the cleared fields.
         File file = activity.attachedFile;
         if (file != null) {
            // The fields below are reset whether or not this delete succeeds.
            file.delete();
         }

         activity.attachedFile = null;
         activity.fileName.setValue("");
         activity.setFileSize("");
         activity.fileMimeType.setValue("");
         activity.setFileAttached(false);
         activity.savedUrl = null;
         activity.savedKey = null;
         activity.setError(null);
         activity.updateReadyState();
         return Unit.INSTANCE;
      }
      case 2: {
         int flags = TagDisputeWithUploadActivity.stabilityFlags;

         try {
            File file = activity.attachedFile;
            // Checking exists() as well as null covers a File whose backing file is gone. Both
            // cases show the not-found dialog instead of starting the viewer.
            if (file != null && file.exists()) {
               Uri uri = Uri.fromFile(activity.attachedFile);
               Intent intent = new Intent(activity, PDFRendererActivity.class);
               intent.putExtra("TITLE_EXTRA", (String)activity.fileName.getValue());
               intent.putExtra("imageUri", uri);
               activity.startActivity(intent);
            } else {
               activity.showErrorDialog("Arquivo não encontrado para visualização");
            }
         } catch (Exception e) {
            // A failure while building the URI or starting the activity is logged and shown with
            // the exception message appended; it is not propagated.
            Log.e("VIEW_FILE", "Error viewing file", e);
            activity.showErrorDialog("Erro ao visualizar arquivo: " + e.getMessage());
         }

         return Unit.INSTANCE;
      }
      case 3:
         // Nothing is sent until a reason is chosen. Loading is switched on before the body is
         // built.
         if (activity.selectedReason != null) {
            activity.loading.setValue(true);
            ZalreLorDashboardItem item;
            KeyValue value;
            // The body carries the dashboard item's transaction id (null with no item), the reason
            // key and the upload key; the other arguments are fixed.
            TransactionDisputeBody body = new TransactionDisputeBody(
                  (item = activity.dashboardItem) != null ? item.getTransactionId() : null,
                  (value = activity.selectedReason) != null ? value.getKey() : noValue,
                  null,
                  null,
                  activity.uploadKey,
                  12,
                  null
               );
            // The holder is stored on the activity as well as posted, so the same request object
            // stays reachable from it.
            activity.disputeRequest = new TransactionDisputeHolder(body);
            org.greenrobot.eventbus.EventBus.getDefault().post(activity.disputeRequest);
         }

         return Unit.INSTANCE;
      default: {
         int flags = TagDisputeWithUploadActivity.stabilityFlags;
         // The three source options (camera, gallery, files) are handed to the activity's
         // selection sheet, which is shown with nothing preselected. With no sheet, nothing
         // happens.
         ArrayList<Object> list = new ArrayList<>();
         list.add(new GenericItem("CAMERA", "Câmera", ""));
         list.add(new GenericItem("GALLERY", "Biblioteca", ""));
         list.add(new GenericItem("ARCHIVE", "Arquivos", ""));
         ItemSheet sheet = activity.selectionDialog;
         if (sheet != null) {
            sheet.items = list;
         }

         if (sheet != null) {
            sheet.show(activity, null);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
