package app.util.messages;

import br.com.dormerix.zonaazul.model.BusinessCard;

import com.google.android.gms.maps.model.LatLng;

/**
 * Map item that pairs a position with the business card it represents; the card may be null.
 */
public final class StationMarker {
   public final LatLng position;
   public final BusinessCard businessCard;

   public StationMarker(double lat, double lng, BusinessCard businessCard) {
      this.position = new LatLng(lat, lng);
      this.businessCard = businessCard;
   }
}
