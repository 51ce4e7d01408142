/*
 * A Picasso target that shows a downloaded avatar and updates a map marker. When the bitmap
 * arrives, it goes into the binding's image view. An icon is then rendered through the activity's
 * marker renderer icon generator and set on the marker. Failure and prepare callbacks do nothing,
 * so the marker keeps its current icon.
 */
package app.ui2;

import android.graphics.Bitmap;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.databinding.ImageLayoutBinding;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

public final class AvatarLoadCallback implements Target {
    public final ClusterMapActivity imageHolder;
    public final ImageLayoutBinding callback;
    public final Marker value;

    public AvatarLoadCallback(ClusterMapActivity imageHolder, ImageLayoutBinding callback, Marker value) {
        this.imageHolder = imageHolder;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {}

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.callback.imageView.setImageBitmap(bitmap);
        // The icon is generated only after the image view holds the new bitmap.
        BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromBitmap(this.imageHolder.markerRenderer.iconGenerator.makeIcon(""));
        Marker mapOverlayState = this.value;
        // With a null marker, the image view is still updated but no icon is set.
        if (mapOverlayState != null) {
            mapOverlayState.setIcon(selectedIcon);
        }
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {}
}
