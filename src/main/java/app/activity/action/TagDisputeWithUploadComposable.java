/*
 * Routes a Compose call to one of nine static content functions of TagDisputeWithUploadActivity,
 * chosen by the index fixed at construction. Indices 0, 1, 5, 6 and 7 reach previews of the
 * complete, initial, loading, file-attached and large-file-error states. Indices 2 and 4 reach the
 * two onCreate content functions, and 3 reaches the toolbar. Every other index falls to the
 * error-state preview. Each target receives the activity, the Composer and the caller's int.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;

import kotlin.jvm.functions.Function2;

public final class TagDisputeWithUploadComposable implements Function2 {
    public final int index;
    public final TagDisputeWithUploadActivity activity;

    public TagDisputeWithUploadComposable(TagDisputeWithUploadActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        // The int is the caller's changed mask. It is unboxed once and forwarded unchanged to
        // whichever function is selected.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return TagDisputeWithUploadActivity.completePreviewContent(this.activity, composer, intValue);
            case 1:
                return TagDisputeWithUploadActivity.initialStatePreviewContent(this.activity, composer, intValue);
            case 2:
                return TagDisputeWithUploadActivity.onCreateInner(this.activity, composer, intValue);
            case 3:
                return TagDisputeWithUploadActivity.toolBarContent(this.activity, composer, intValue);
            case 4:
                return TagDisputeWithUploadActivity.onCreateContent(this.activity, composer, intValue);
            case 5:
                return TagDisputeWithUploadActivity.loadingStatePreviewContent(this.activity, composer, intValue);
            case 6:
                return TagDisputeWithUploadActivity.fileAttachedPreviewContent(this.activity, composer, intValue);
            case 7:
                return TagDisputeWithUploadActivity.errorLargeFilePreviewContent(this.activity, composer, intValue);
            // Any index not matched above falls here, including 8, larger values and negatives.
            default:
                return TagDisputeWithUploadActivity.errorStatePreviewContent(this.activity, composer, intValue);
        }
    }
}
