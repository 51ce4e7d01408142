/*
 * Click handler for an UploadSourceHost. Mode 1 records "TYPE_LIBRARY", mode 0 calls
 * updateUploadStatus on the gallery activity, and any other mode records "TYPE_CAMERA". Each mode
 * then closes the host.
 */
package app.sheet;

import android.view.View;

import br.com.dormerix.zonaazul.activity.UploadGalleryActivity;

import upload.UploadHolder;

public final class UploadSourceClickListener implements View.OnClickListener {

    public final int mode;
    public final UploadSourceHost owner;

    public UploadSourceClickListener(UploadSourceHost host, int mode) {
        this.mode = mode;
        this.owner = host;
    }

    @Override
    public final void onClick(View view) {
        final UploadSourceHost host;
        switch (mode) {
            case 1 -> {
                host = owner;
                host.uploadType = "TYPE_LIBRARY";
                host.close();
            }
            default -> {
                host = owner;
                host.uploadType = "TYPE_CAMERA";
                host.close();
            }
            case 0 -> {
                host = owner;
                final TaggedMarkerT galleryRef = host.galleryRef;
                if (galleryRef != null) {
                    // galleryRef must be an UploadHolder whose receiver is an
                    // UploadGalleryActivity, or the casts throw ClassCastException. When
                    // galleryRef is null, only close() runs and uploadType is left unchanged.
                    UploadGalleryActivity activity = (UploadGalleryActivity) ((UploadHolder) galleryRef).receiver;
                    int i = UploadGalleryActivity.FLAG;
                    activity.updateUploadStatus();
                }
                host.close();
            }
        }
    }
}
