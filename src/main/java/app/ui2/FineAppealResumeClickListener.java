/*
 * Routes the buttons of the fine appeal summary screen by action: 0 goes back, 1 and 2 ask
 * requestDocument for the PDF or Word format, and any other value opens the e-mail step for
 * sending the document.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.FineAppealResumeActivity;
import br.com.dormerix.zonaazul.activity.SendMailActivity;
import br.com.dormerix.zonaazul.model.FineAppealItem;

public final class FineAppealResumeClickListener implements View.OnClickListener {
    public final FineAppealResumeActivity activity;
    public final int action;

    public FineAppealResumeClickListener(FineAppealResumeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.requestDocument("PDF");
                break;
            case 2:
                activity.requestDocument("WORD");
                break;
            default:
                // The e-mail screen's reply comes back with request code 401; receiptId is null
                // when the screen holds no appeal item.
                Intent intent = new Intent(activity, SendMailActivity.class);
                intent.putExtra("DESCRIPTION", "Para qual email voc\u00ea deseja enviar o documento?");
                FineAppealItem item = activity.getFineAppealItem();
                intent.putExtra("receiptId", item != null ? item.getId() : null);
                activity.startActivityForResult(intent, 401);
                activity.transitionFromTop();
                break;
        }
    }
}
