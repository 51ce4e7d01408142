/*
 * Handles item taps in the PDF renderer's list by handing the tapped KeyValue and the activity to
 * a task, which DelayUtils.runDelayed runs with a delay argument of 300.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.PDFRendererActivity;
import br.com.dormerix.zonaazul.model.KeyValue;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import messages.ItemClickListener;

public final class PDFRendererItemListener implements ItemClickListener {
    public final PDFRendererActivity activity;

    public PDFRendererItemListener(PDFRendererActivity pDFRendererActivity) {
        this.activity = pDFRendererActivity;
    }

    @Override
    public void onItemClick(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        // Items must be KeyValue instances; any other Comparable throws ClassCastException here.
        KeyValue value = (KeyValue) comparable;
        int stable = PDFRendererActivity.$stable;
        PDFRendererActivity activity = this.activity;
        DelayUtils.runDelayed(activity, new io.intercom.android.sdk.overlay.b_2(26, value, activity), 300L, false);
    }
}
