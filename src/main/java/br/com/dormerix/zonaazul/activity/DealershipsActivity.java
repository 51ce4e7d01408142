/*
 * Shows car dealerships for one brand, either as a paged list or as map clusters around the
 * camera. The brand comes from the session vehicle or from DealershipsBrandActivity. noteText
 * holds the mode, "LIST" or "MAP", and onConnectivityChanged posts the matching request, keeping
 * it in listRequest or mapRequest. Replies are accepted only when their request is one of those
 * two objects. With no brand selected, the brand picker opens, and leaving it without a choice
 * closes this screen.
 */
package br.com.dormerix.zonaazul.activity;

import app.analytics.AnalyticsTracker;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.SessionStore;

import br.com.dormerix.zonaazul.model.Automaker;
import br.com.dormerix.zonaazul.model.BusinessCardBody;
import br.com.dormerix.zonaazul.model.Vehicle;

import java.util.List;

import app.ui2.ClusterMapActivity;

import app.events.TicketListEvent;
import app.events.MagazineDetailFailure;
import app.events.MagazineDetailContext;

public class DealershipsActivity extends ClusterMapActivity
{
    /**
     * Identity keys for the last list and map requests; a TicketListEvent or MagazineDetailFailure
     * for any other request is ignored.
     */
    public MagazineDetailContext listRequest;
    public MagazineDetailContext mapRequest;
    public String brandId;
    public Automaker selectedAutomaker;

    @Override
    public final void onConnectivityChanged(final boolean b) {
        if (this.noteText != null) {
            if (b) {
                this.binding.loadingView.show();
            }
            if (this.noteText.equals("LIST")) {
                final Location pendingLocation = this.pendingLocation;
                Location location;
                if (pendingLocation == null) {
                    location = this.lastLocation;
                }
                else {
                    location = pendingLocation;
                }
                final double latitude = location.getLatitude();
                final Location pendingLocation2 = this.pendingLocation;
                Location location2;
                if (pendingLocation2 == null) {
                    location2 = this.lastLocation;
                }
                else {
                    location2 = pendingLocation2;
                }
                this.listRequest = new MagazineDetailContext(new BusinessCardBody(this.brandId, latitude, location2.getLongitude(), 1000.0f, 100, this.pageCount, 20));
                EventBus.getDefault().post(this.listRequest);
            }
            else if (this.noteText.equals("MAP") && this.cameraLocation != null) {
                final String brandId = this.brandId;
                final double latitude2 = this.cameraLocation.getLatitude();
                final double longitude = this.cameraLocation.getLongitude();
                float lastZoom;
                // Before the first cluster reply, the map request uses 300.0f, a null count and 5
                // as its last value. After that it uses lastZoom, 100 and 100.
                if (this.clusterLoaded) {
                    lastZoom = this.lastZoom;
                }
                else {
                    lastZoom = 300.0f;
                }
                Integer n;
                if (this.clusterLoaded) {
                    n = 100;
                }
                else {
                    n = null;
                }
                this.mapRequest = new MagazineDetailContext(new BusinessCardBody(brandId, latitude2, longitude, lastZoom, n, 0, this.clusterLoaded ? 100 : 5));
                EventBus.getDefault().post(this.mapRequest);
            }
        }
    }

    @Override
    public final int getGpsMessageId() {
        return br.com.jalravo.bhz.R.string.gps_dealership_message;
    }

    @Override
    public final void setupLayout() {
        if (this.brandId != null) {
            this.noteText = "LIST";
            this.onConnectivityChanged(this.pageCount == 0);
        }
        else {
            this.onMapCleared();
        }
    }

    @Override
    public final void fetchPinMarkers(final Location location) {
        this.cameraLocation = location;
        if (this.cameraLocation != null) {
            if (this.brandId != null) {
                this.noteText = "MAP";
                this.onConnectivityChanged(false);
            }
            else {
                this.onMapCleared();
            }
        }
        super.fetchPinMarkers(location);
    }

    @Override
    public final void onMapCleared() {
        // Opens the brand picker with request code 376 and passes pendingLocation as
        // "userLocation".
        final Intent intent = new Intent(this, DealershipsBrandActivity.class);
        intent.putExtra("userLocation", this.pendingLocation);
        this.startActivityForResult(intent, 376);
        this.applyOpenTransition();
    }

    @Override
    public final void resetMap(final Boolean b) {
        if (!b) {
            final Automaker selectedAutomaker = this.selectedAutomaker;
            if (selectedAutomaker != null) {
                this.brandId = selectedAutomaker.getName();
                String addressText;
                if (this.selectedAutomaker.getImageUrl() != null) {
                    addressText = this.selectedAutomaker.getImageUrl();
                }
                else {
                    addressText = null;
                }
                this.addressText = addressText;
            }
        }
        super.resetMap(b);
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        if (n != 376) {
            super.onActivityResult(n, n2, intent);
        }
        else {
            // On RESULT_OK the chosen brand and location are read from the result. On any other
            // result, the screen closes only if no brand was ever set, so a brand chosen earlier
            // stays in use.
            if (n2 == -1) {
                this.selectedAutomaker = (Automaker)intent.getParcelableExtra("DEALERSHIP_BRAND_EXTRA");
                this.pendingLocation = (Location)intent.getParcelableExtra("userLocation");
                this.resetMap(false);
            }
            else if (this.brandId == null) {
                this.finish();
                this.applyCloseTransition();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        this.title = this.getString(br.com.jalravo.bhz.R.string.dealerships_navigation_title);
        this.subtitle = "DEALERSHIPS";
        final Vehicle vehicle = SessionStore.loadVehicle(this);
        String brandId;
        if (vehicle != null) {
            brandId = vehicle.getBrandId();
        }
        else {
            brandId = null;
        }
        this.brandId = brandId;
        String addressText;
        if (vehicle != null) {
            addressText = vehicle.getBrandImageUrl();
        }
        else {
            addressText = null;
        }
        this.addressText = addressText;
        this.setScreenName(AnalyticsTracker.resolveScreen(null, br.com.jalravo.bhz.R.string.screen_dealership, this));
        this.placeholderText = "DEALERSHIP";
        super.onCreate(bundle);
    }

    @Subscribe
    public void onEvent(final TicketListEvent ticketListEvent) {
        // Clusters are refreshed only for a TicketListEvent answering this screen's own list or
        // map request.
        final List tickets = ticketListEvent.tickets;
        final Object b = ticketListEvent.request;
        if (b != this.listRequest && b != this.mapRequest) {
            return;
        }
        this.refreshClusters();
        // List replies are appended as a page; map replies replace the clusters and mark them
        // loaded, which changes the next map request.
        if (b == this.listRequest) {
            this.appendPage(tickets);
        }
        if (b == this.mapRequest) {
            this.updateClusters(tickets);
            this.clusterLoaded = true;
        }
    }

    @Subscribe
    public void onEvent(final MagazineDetailFailure magazineDetailFailure) {
        final Object b = magazineDetailFailure.request;
        if (b == this.listRequest || b == this.mapRequest) {
            this.refreshClusters();
            this.handleError(magazineDetailFailure);
        }
    }
}
