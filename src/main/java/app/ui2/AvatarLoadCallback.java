package app.ui2;

import android.graphics.Bitmap;

import com.squareup.picasso.l0_2;

import app.databinding.ImageLayoutBinding;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

public final class AvatarLoadCallback implements l0_2 {
    public final ClusterMapActivity imageHolder;
    public final ImageLayoutBinding callback;
    public final Marker value;

    public AvatarLoadCallback(ClusterMapActivity imageHolder, ImageLayoutBinding callback, Marker value) {
        this.imageHolder = imageHolder;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void a() {}

    @Override
    public final void b(Bitmap bitmap) {
        this.callback.imageView.setImageBitmap(bitmap);
        BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromBitmap(this.imageHolder.markerBinding.markerView.render(""));
        Marker mapOverlayState = this.value;
        // The overlay may be absent; the image view is still updated then.
        if (mapOverlayState != null) {
            mapOverlayState.setIcon(selectedIcon);
        }
    }

    @Override
    public final void c() {}
}
