/*
 * Draws station markers on a Google map through the maps-utils clustering renderer. A single
 * inflated marker layout, wrapped by an IconGenerator, is reused for every icon. Clusters show
 * their size as text, and single items start with a blank icon. Once a single marker is on the
 * map, its icon is replaced by one of three things: a brand logo loaded through Picasso when the
 * card has one; otherwise a garage or electric pin for the two garage provider codes; otherwise
 * the on or off pin, chosen by the card's enabled flag.
 */
package app.util.messages;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImageLayoutBinding;
import app.ui2.AvatarLoadCallback;
import app.ui2.ClusterMapActivity;

import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import com.squareup.picasso.Picasso;

import com.google.maps.android.ui.IconGenerator;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class StationClusterRenderer extends DefaultClusterRenderer<StationMarker> {
   /**
    * Pin for a disabled station; the constructor first sets a default and then overrides it with
    * its argument, as it does for onIcon.
    */
   public int offIcon;
   public int onIcon;
   public final ClusterMapActivity context;
   public final IconGenerator iconGenerator;
   public final ImageLayoutBinding clusterBinding;

   public StationClusterRenderer(ClusterMapActivity context, GoogleMap map, ClusterManager<StationMarker> manager, int ic_marker_on, int ic_marker_off) {
      super(context, map, manager);
      this.offIcon = R.drawable.ic_pin_automaker_off;
      this.onIcon = R.drawable.ic_pin_automaker_on;
      this.context = context;
      this.iconGenerator = new IconGenerator(context);
      this.iconGenerator.setBackground(null);
      this.offIcon = ic_marker_off;
      this.onIcon = ic_marker_on;
      // Inflated without a parent. The IconGenerator renders it to a bitmap on each makeIcon call,
      // so every icon shares and changes this one layout.
      this.clusterBinding = (ImageLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.marker_cluster, null, false);
      this.clusterBinding.containerLayout.setBackground(context.getDrawable(ic_marker_on));
      this.iconGenerator.setContentView(this.clusterBinding.getRoot());
   }

   @Override
   public final void onBeforeClusterItemRendered(StationMarker object, MarkerOptions markerOptionsWrapper) {
      // The shared image is cleared first so an image left from an earlier marker is not drawn
      // into this one.
      this.clusterBinding.imageView.setImageBitmap(null);
      markerOptionsWrapper.icon(BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon("")));
   }

   @Override
   public final void onBeforeClusterRendered(Cluster<StationMarker> cluster, MarkerOptions markerOptions) {
      this.clusterBinding.imageView.setImageBitmap(null);
      // A cluster of 7 gets the icon text "7".
      String clusterText = String.valueOf(cluster.getSize());
      markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon(clusterText)));
   }

   @Override
   public final void onClusterItemRendered(StationMarker item, Marker markerState) {
      BusinessCard card = item.businessCard;
      String logoUrl = null;
      if (card != null && card.getGasStationBrand() != null) {
         logoUrl = card.getGasStationBrand().getImageUrl();
      }

      String provider = null;
      if (card != null) {
         provider = card.getProvider();
      }

      // A garage is either of the two garage provider codes. Electric means the card's recharging
      // flag is true or the provider is the second code.
      boolean isGarage = provider != null && (provider.equals("ESTAPAR") || provider.equals("ZLETRIC"));
      boolean isElectric = card != null && card.getElectricRecharging() != null && card.getElectricRecharging() || provider != null && provider.equals("ZLETRIC");
      if (logoUrl != null) {
         // Picasso loads asynchronously; changing the icon is left to the callback, which gets the
         // context, the shared binding and the marker.
         Picasso.get().load(logoUrl).into(new AvatarLoadCallback(this.context, this.clusterBinding, markerState));
      } else if (isGarage) {
         int pinResId;
         if (isElectric) {
            // The second code gives the recharge pin. The first code with recharging true gives
            // the garage-electric pin, and with it false the plain garage pin.
            pinResId = provider.equals("ZLETRIC") ? R.drawable.ic_pin_electric_recharge : R.drawable.ic_pin_parking_garages_electric;
         } else {
            pinResId = R.drawable.ic_pin_parking_garages;
         }

         this.clusterBinding.imageView.setImageResource(pinResId);
         markerState.setIcon(BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon("")));
      } else {
         // A missing card counts as disabled.
         Drawable icon = this.context.getDrawable(card != null ? (card.getEnabled() ? this.onIcon : this.offIcon) : this.offIcon);
         markerState.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(icon)));
      }
   }

   @Override
   public final boolean shouldRenderAsCluster(Cluster<StationMarker> cluster) {
      // A cluster of one is drawn as its single item; two or more are drawn as a counted cluster.
      return cluster.getSize() > 1;
   }
}
