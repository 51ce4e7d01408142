/*
 * A cluster item for a station: a fixed position plus its business card. The card's name and
 * address are the marker title and snippet. Both are null without a card, and the z-index is
 * always null.
 */
package app.util.messages;

import br.com.dormerix.zonaazul.model.BusinessCard;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public final class StationMarker implements ClusterItem {
   public final LatLng position;
   public final BusinessCard businessCard;

   public StationMarker(double lat, double lng, BusinessCard businessCard) {
      this.position = new LatLng(lat, lng);
      this.businessCard = businessCard;
   }

   @Override
   public LatLng getPosition() {
      return position;
   }

   /** The business name, when there is a card. */
   @Override
   public String getTitle() {
      return businessCard != null ? businessCard.getName() : null;
   }

   @Override
   public String getSnippet() {
      return businessCard != null ? businessCard.getAddress() : null;
   }

   @Override
   public Float getZIndex() {
      return null;
   }
}
