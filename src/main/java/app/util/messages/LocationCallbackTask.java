/*
 * Hands the chosen city and location from the search view to the main activity behind the view's
 * event listener, then closes the search. Index 0 applies the city through selectCity. Any other
 * index only fills the city combos, and only when no current city is set. The search is dismissed
 * in both cases, even with no listener.
 */
package app.util.messages;

import android.location.Location;

import app.dispatch.TaggedDelegate;
import app.ui2.BaseMainActivity;

import br.com.dormerix.zonaazul.model.City;

import app.support.CityProvider;

public final class LocationCallbackTask implements Runnable {
   public final int index;
   public final AddressSearchView owner;

   public LocationCallbackTask(AddressSearchView owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.index) {
      case 0: {
         AddressSearchView sheet = this.owner;
         Object listener = sheet.eventListener;
         if (listener != null) {
            City city = sheet.getCity();
            Location location = sheet.getLocation();
            // The cast requires the listener to be a TaggedDelegate whose target is a
            // BaseMainActivity; anything else throws ClassCastException. The location is stored
            // before the city is applied.
            BaseMainActivity mainActivity = (BaseMainActivity)((TaggedDelegate)listener).getTarget();
            mainActivity.setLastLocation(location);
            mainActivity.selectCity(city);
         }

         sheet.dismissSearch();
         return;
      }
      default: {
         AddressSearchView sheet = this.owner;
         Object listener = sheet.eventListener;
         if (listener != null) {
            City city = sheet.getCity();
            Location location = sheet.getLocation();
            TaggedDelegate delegate = (TaggedDelegate)listener;
            // Skipped once a current city exists, so a later callback does not replace it.
            if (CityProvider.getCurrentCity() == null) {
               BaseMainActivity mainActivity = (BaseMainActivity)delegate.getTarget();
               mainActivity.setLastLocation(location);
               mainActivity.updateCityCombos(city);
            }
         }

         sheet.dismissSearch();
         return;
      }
      }
   }
}
