/*
 * Abstract activity that shows business cards both as clustered pins on a Google map and as a
 * paged list, with a panel for the selected card. onCreate binds the layout, wires the list and
 * click listeners and asks the map fragment for the map. onMapReady later stores googleMap, builds
 * the ClusterManager and its StationClusterRenderer, and moves the camera to the best known
 * location. Locations are kept in lastLocation and pendingLocation even before the map exists, so
 * they can be drawn once it is ready. Pages of cards arrive through onEvent or appendPage, and
 * resetMap takes the screen back to its empty state.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.BusinessCardAdapter;

import animation.PanelAnimator;

import app.analytics.AnalyticsTracker;
import app.databinding.HomeBinding;
import app.insurer.ui.ChoiceOptionsAdapter;

import br.com.dormerix.zonaazul.model.BasicOption;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.DeviceUtils;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.dormerix.zonaazul.view.CustomMapFragment;
import br.com.jalravo.bhz.R;

import common.SwitchingCallback;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import app.util.messages.StationClusterRenderer;
import app.util.messages.StationMarker;
import app.util.messages.ItemSheet;

import decoration.SpacingItemDecoration;

import app.location.BookingDashboardPresenter;
import app.location.LocationResultListener;
import geo.LocationStateListener;
import app.location.RedeemRequest;

import listeners.LayoutChangeListener;

import mapevents.MapEventListener;

import core.UploadSource;

import java.util.ArrayList;
import java.util.List;

public abstract class ClusterMapActivity extends BaseActivity implements LocationStateListener, LocationResultListener, com.google.android.gms.maps.OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<StationMarker>, ClusterManager.OnClusterItemClickListener<StationMarker>
{
    /**
     * StationMarker items now given to the cluster manager; null means the next onEvent starts a
     * fresh set and fits the camera to it, which is why resetMap sets it back to null instead of
     * emptying it.
     */
    public ArrayList mClusterGeoPlaces;
    /**
     * Rebuilt as a new list on each onEvent call but filled only when that call starts a fresh
     * set; it then holds the points used to build the camera bounds.
     */
    public ArrayList mClusterLatLngs;
    /**
     * Built only once the map is ready, in onMapReady; stays null before that, so resetMap checks
     * it for null.
     */
    public ClusterManager<StationMarker> clusterManager;
    public HomeBinding binding;
    /**
     * onEvent replaces its items, appendPage adds to them and resetMap clears them by passing
     * null.
     */
    public BusinessCardAdapter adapter;
    /**
     * Created in onMapReady; onClusterItemClick asks it for the Marker drawn for a tapped item so
     * that marker's icon can be changed.
     */
    public StationClusterRenderer markerRenderer;
    /**
     * Shared instance from getInstance; besides answering location requests, its lastLocation and
     * search bounds serve as fallbacks when this screen has no location of its own.
     */
    public BookingDashboardPresenter mLocationManager;
    /**
     * Set up once in onCreate; showNavigationOptions refills its items each time before showing
     * it.
     */
    public ItemSheet mItemSheet;
    /**
     * Null until the map fragment calls onMapReady; several methods read it to tell whether the
     * map is ready.
     */
    public com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Card of the last tapped pin, shown in the content panel.
     */
    public BusinessCard selectedCard;
    // Marcador do usuário.
    public Marker userMarker;
    /**
     * Removed by showUserMarker, resetMap and clearPinMarkers; only clearPinMarkers also sets it
     * to null.
     */
    public Marker pinMarker;
    /**
     * Gets the clusterIconRes icon in onClusterItemClick; clearSelection gives it pinIconRes back
     * but keeps the reference.
     */
    public Marker selectedClusterMarker;
    /**
     * lastLocation and pendingLocation are always written together, by onLocationUpdate and
     * moveCameraTo; onMapReady draws lastLocation, and resetMap loads markers around
     * pendingLocation.
     */
    public Location lastLocation;
    public Location pendingLocation;
    /**
     * While true, a back press only leaves this state instead of closing the screen.
     */
    public boolean inSelection;
    /**
     * While false, onEvent replaces the list's items; once true, the list is left alone and only
     * the clusters change. resetMap and a successful search result set it back to false.
     */
    public boolean clusterLoaded;
    /**
     * Set by each onEvent call to whether that call started a fresh marker set.
     */
    public boolean clustersReady;
    /**
     * Kept across recreation under "requestedLocation"; it becomes true only when a location
     * update reaches a ready map, and until then onStart asks for the location again.
     */
    public boolean mRequestedLocation;
    /**
     * Raised by the base fetchPinMarkers and written to its log line.
     */
    public boolean mGettingMarkers;
    /**
     * Counts pages that came back full (5 cards in onEvent, 20 in appendPage); a search result
     * resets it to 0.
     */
    public int pageCount;
    public float lastZoom;
    public String title;
    public String subtitle;
    /**
     * Holds the Handler that DelayUtils.schedule returns when moveCameraTo runs before the map
     * exists, so the retry can be cancelled once the map is there.
     */
    public Handler mLocationDelayedHandler;
    public Handler retryHandler;
    public Location cameraLocation;
    /**
     * Scheduled by moveCameraTo with a delay of 300 while googleMap is still null, so the camera
     * move is tried again later.
     */
    public final MapUpdateRunnable mLocationDelayedRunnable = new MapUpdateRunnable( this, 0 );
    public final MapUpdateRunnable retryTask = new MapUpdateRunnable( this, 1 );

    public String noteText;
    public String placeholderText;
    public String addressText;

    public int pinCount;

    /**
     * Set to true when a search result brings a location and moves the camera to it.
     */
    public Boolean mShouldSetSearchLocation = false;

    public boolean showLoading;
    /**
     * Read only once, in onCreate, so changing it afterwards does not show or hide the header
     * panel.
     */
    public boolean mShowHeaderPanel = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout has to be bound first, because every later step reads views through binding.
        binding = (HomeBinding) DataBindingUtil.setContentView(this, R.layout.activity_cluster_map);
        // showLoading and darkMode are copied into the binding only here; changing them later
        // through their setters does not update these bindings.
        binding.setShowLoading(showLoading);
        binding.setShowError(darkMode);

        Toolbar toolbar = binding.appBar.getToolbar();
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.appBar.setTitleText(title);

        // Restoring the flag lets onStart skip the location request after recreation if a location
        // had already reached the map.
        if (savedInstanceState != null && savedInstanceState.containsKey("requestedLocation"))
            mRequestedLocation = savedInstanceState.getBoolean("requestedLocation");

        binding.headerPanel.setVisibility(mShowHeaderPanel ? View.VISIBLE : View.GONE);
        binding.setTitle(addressText);

        shouldRegisterBus = true;

        // Content panel and header panel get the same bottom margin, dpToPx(18) plus the
        // navigation bar height, so both sit clear of the system bar.
        int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
        int panelMargin = (int) AppUtils.dpToPx(18) + navigationBarHeight;

        // Bottom padding of the bar height plus dpToPx(75) lets the last rows of the list scroll
        // up past the bottom edge.
        binding.list.setPadding(0, 0, 0, navigationBarHeight + (int) AppUtils.dpToPx(75));

        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) binding.constraintRoot.getLayoutParams();
        contentLayoutParams.bottomMargin = panelMargin;
        binding.constraintRoot.setLayoutParams(contentLayoutParams);

        ViewGroup.MarginLayoutParams headerLayoutParams = (ViewGroup.MarginLayoutParams) binding.headerPanel.getLayoutParams();
        headerLayoutParams.bottomMargin = panelMargin;
        binding.headerPanel.setLayoutParams(headerLayoutParams);

        // Same slide call as clearSelection, so the screen starts in the unselected state;
        // onClusterItemClick passes false to show a selected card.
        PanelAnimator.slide(binding.constraintRoot, true, true);

        // Each view gets its own kind number so one listener class can tell the taps apart.
        binding.appBar.getHelpButton().setOnClickListener(new PlaceDetailsClickListener(this, 4));
        binding.titleText.setOnClickListener(new PlaceDetailsClickListener(this, 5));
        binding.icon.setOnClickListener(new PlaceDetailsClickListener(this, 6));
        binding.errorState.setOnClickListener(new PlaceDetailsClickListener(this, 7));

        binding.setShowEmpty(inSelection);

        binding.headerPanel.setOnClickListener(new PlaceDetailsClickListener(this, 8));

        binding.subtitleText.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, 1));

        binding.contentView.route.setOnClickListener(new PlaceDetailsClickListener(this, 0));
        binding.contentView.phone.setOnClickListener(new PlaceDetailsClickListener(this, 1));
        binding.contentView.detailButton.setOnClickListener(new PlaceDetailsClickListener(this, 2));
        binding.contentView.seePlansList.setOnClickListener(new PlaceDetailsClickListener(this, 3));

        // Implementação do mapa inicial.
        binding.sortPanel.setVisibility(View.GONE);
        // The map arrives asynchronously through onMapReady; until then, the content and sort panels are
        // shown.
        CustomMapFragment fragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);

        // getMapAsync answers later through onMapReady; if the fragment is not found, googleMap
        // stays null and the panels shown below stay visible.
        if (fragment != null)
            fragment.getMapAsync(this);

        if(googleMap == null)
        {
            binding.contentState.setVisibility(View.VISIBLE);
            binding.sortPanel.setVisibility(View.VISIBLE);
        }

        // Taken here because onStart, which runs next, uses it to request the location.
        mLocationManager = BookingDashboardPresenter.getInstance(this);

        ChoiceOptionsAdapter options = new ChoiceOptionsAdapter(this, this,
            new int[] { R.id.route, R.id.phone, R.id.detail_button, R.id.see_plans_list });

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
            (int) AppUtils.dpToPx(20.0F), (int) AppUtils.dpToPx(20.0F),
            0, (int) AppUtils.dpToPx(20.0F), true);

        binding.list.addItemDecoration(itemDecoration);
        binding.list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BusinessCardAdapter(this, options, new SwitchingCallback(this, 4));
        binding.list.setAdapter(adapter);
        options.itemClickListener = new ClusterMapListener(this);

        // Abaixo a configuração da caixa de diálogo com as opções para abertura de Waze e Google Maps.
        mItemSheet = new ItemSheet(this);
        mItemSheet.configure("Iniciar navegação", R.layout.item_combo_image, 125, null);
        mItemSheet.setItemEventListener(new ClusterMapListener(this));

        // Define a cor do ícone de Informação.
        tintCompoundDrawable();
    }

    // Pinta o PIN de informações de cor "WHITE" quando a tela estiver no modo claro e "BLACK" quando no modo escuro.
    public final void tintCompoundDrawable()
    {
        // Index 0 of the relative drawables is the start-side one and may be null; setting it back
        // with intrinsic bounds also clears the top, end and bottom drawables.
        Drawable compoundDrawable = binding.subtitleText.getCompoundDrawablesRelative()[0];
        int color = getColor(darkMode ? R.color.black : R.color.white);

        if (compoundDrawable != null) {
            compoundDrawable.setTint(color);
        }

        binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawable, null, null, null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Tinting on every resume means a darkMode change made through setDarkMode shows up the
        // next time the screen comes back.
        tintCompoundDrawable();

        AnalyticsTracker.getInstance(this).trackScreen(this, tag);
    }

    public boolean darkMode = false;

    @Override
    public final void onStart()
    {
        super.onStart();
        // Caso não tenha sido solicitada a localização ao usuário, represente ou peça-a.
        if(!mRequestedLocation)
        {
            if(LocationUtils.hasLocationPermission(this))
            {
                mLocationManager.requestLocation(this, false);
            }
            else {
                requestLocationPermission();
            }
            // The flag stays false here, so each onStart requests again until onLocationUpdate,
            // with the map ready, sets it to true.
            mRequestedLocation = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        outState.putBoolean("requestedLocation", mRequestedLocation);
        super.onSaveInstanceState(outState);
    }

    public void onAddressSelected(String address) {}

    @Override
    public final void onLocationUpdate(Location location)
    {
        // A location that arrives before the map exists is only stored; onMapReady draws it later
        // from lastLocation.
        if(googleMap != null)
        {
            mRequestedLocation = true;
            if(location != null)
            {
                // 17.0F is passed for a device location; moveToLastLocation passes 3.0F for the
                // search-area center.
                runOnUiThread(new LocationUpdateRunnable(this, location, 17.0F, 1));
                // Vamos adicionar o marcador do usuário, somente se o mapa já estiver pronto.
                showUserMarker(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
        // Stored even when the map is not ready or the location is null; a null location clears
        // both fields.
        lastLocation = location;
        pendingLocation = location;
    }

    @Override
    public final void onLocationGranted()
    {
        // Before the map exists only the panels change and no location is requested; onMapReady
        // picks up whatever location is known by then.
        if(googleMap == null)
        {
            binding.sortPanel.setVisibility(View.GONE);
            binding.filterPanel.setVisibility(View.VISIBLE);
            return;
        }

        mLocationManager.requestLocation(this, false);
    }

    @Override
    public final void onLocationDenied()
    {
        // Once the map exists a denial changes nothing here.
        if(googleMap == null)
        {
            binding.sortPanel.setVisibility(View.VISIBLE);
            binding.filterPanel.setVisibility(View.GONE);
            binding.contentState.setVisibility(View.VISIBLE);
        }
    }

    public final void onQueryChanged(String query) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // resultCode 5 is checked before the request code, so any child screen that returns 5
        // passes the data up and closes this screen too.
        if(resultCode == 5)
        {
            setResult(5, data);
            finish();
        }
        else if(requestCode == 360)
        {
            if(resultCode == RESULT_OK)
            {
                // A successful search starts over: the next onEvent replaces the list, paging
                // restarts at 0 and the card panel slides back.
                clusterLoaded = false;
                clustersReady = false;
                pageCount = 0;
                PanelAnimator.slide(binding.constraintRoot, true, true);
                Location fetchLocation = data.getParcelableExtra("SEARCH_LOCATION_EXTRA");
                if(fetchLocation != null)
                {
                    mShouldSetSearchLocation = true;
                    moveCameraTo(fetchLocation, true);
                }
            }
        }
        else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed()
    {
        // The first back press in selection mode only leaves that mode and keeps the screen open.
        if(inSelection)
        {
            tintCompoundDrawable();
            inSelection = false;
            binding.setShowEmpty(false);
            return;
        }
        // Outside selection mode the screen closes with RESULT_CANCELED and the intent that opened
        // it.
        setResult(RESULT_CANCELED, getIntent());
        finish();
        transitionFromLeft();
        super.onBackPressed();
    }

    public abstract void setupLayout();

    public void onMapCleared(){}

    /**
     * Adds one more page of cards to the list; a null page is ignored. A page of exactly 20 cards
     * turns load-more on and adds one to pageCount, while a shorter one turns it off, e.g. 20
     * cards leave the option shown and 7 remove it.
     */
    public final void appendPage(List parkings)
    {
        if(parkings != null)
        {
            // Remove o item atual de carregamento da lista para adicionar outros blocos.
            int initialCount = adapter.getItemCount();
            // Quando a lista retorna com 20 itens significa que mais elementos podem existir em condições de exibir a opção "carregar mais"
            boolean hasMoreItems = parkings.size() == 20;
            int start = initialCount - (hasMoreItems ? 1 : 0);

            adapter.addItems(start, parkings);
            adapter.setShowLoadMore(hasMoreItems);

            if(hasMoreItems) {
                pageCount++;
            }
        }
    }

    public void fetchPinMarkers(Location location)
    {
        // Not final, so a subclass can replace it; resetMap calls it with pendingLocation after
        // showing the loading view.
        Log.i( "CLUSTER", "fetchPinMarkers: " + lastZoom + " x " + clusterLoaded + " x " + mGettingMarkers );
        mGettingMarkers = true;
    }

    /**
     * Removes the old user marker and the pin marker before adding the new one, so the map never
     * holds two user markers; needs googleMap to exist.
     */
    public final void showUserMarker(LatLng position)
    {
        if(userMarker != null)
            userMarker.remove();
        if(pinMarker != null)
            pinMarker.remove();

        // Flat, fixed, at z-index 0, with ic_pin_user turned into a bitmap for the marker icon.
        MarkerOptions markerOptions = new MarkerOptions()
            .position(position)
            .zIndex(0.0F)
            .draggable(false)
            .flat(true)
            .icon(BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(getDrawable(R.drawable.ic_pin_user))));
        // Requires googleMap to be non-null; both callers check it or run only once the map
        // exists.
        userMarker = googleMap.addMarker(markerOptions);
    }

    /**
     * Only hides the loading view that resetMap shows; the clusters themselves are not touched.
     */
    public final void refreshClusters()
    {
        binding.loadingView.hide();
    }

    public final void zoomToBounds(LatLngBounds.Builder builder)
    {
        try {
            // build throws IllegalStateException when no point was included, for example after a
            // first onEvent with an empty page; the catch logs it and the camera stays put. The
            // 150 is padding in pixels around the bounds.
            LatLngBounds bounds = builder.build();
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs one page of cards into the list and the clusters. The first call after a reset builds
     * the whole marker set and fits the camera to it; later calls only add cards whose name is not
     * yet on the map.
     */
    public final void onEvent(List businessCardSet)
    {
        if (businessCardSet != null)
        {
            if(!clusterLoaded)
            {
                // 5 marks a full page here, while appendPage uses 20.
                boolean hasMoreItems = businessCardSet.size() == 5;
                adapter.setItems(businessCardSet);
                adapter.setShowLoadMore(hasMoreItems);

                if(hasMoreItems)
                    pageCount++;
            }

            mClusterLatLngs = new ArrayList<>();
            boolean addingNewMarkers = false;

            // Null on the first call and after resetMap, which is what makes this call a fresh
            // set.
            if(mClusterGeoPlaces == null)
            {
                addingNewMarkers = true;
                mClusterGeoPlaces = new ArrayList<>();
            }

            boolean arean = false;
            // Adicionamos o item de place para a lista.
            for (Object object : businessCardSet)
            {
                BusinessCard card = (BusinessCard)object;
                if(addingNewMarkers)
                {
                    mClusterGeoPlaces.add(new StationMarker(card.getLat().floatValue(), card.getLng().floatValue(), card));
                    mClusterLatLngs.add(new LatLng(card.getLat().floatValue(), card.getLng().floatValue()));
                }
                else
                {
                    // Duplicates are found by name alone with a linear scan: a card at a new place
                    // whose name is already present gets no marker, and 100 markers with a page of
                    // 5 cost up to 500 comparisons.
                    String bussinessName = card.getName();
                    StationMarker status = null;
                    // Procura um item já existente com o mesmo nome.
                    for (Object place : mClusterGeoPlaces)
                    {
                        StationMarker item = (StationMarker) place;
                        if(item.businessCard.getName().equals(bussinessName))
                        {
                            status = item;
                            break;
                        }
                    }

                    if(status != null)
                        continue;
                    mClusterGeoPlaces.add(new StationMarker(card.getLat().floatValue(), card.getLng().floatValue(), card));
                    Log.i( "CLUSTER", "ADD: " + card.getName() );
                }
                // arean turns true as soon as any card is added, so a page made only of known
                // names leaves the cluster manager untouched.
                arean = true;
            }

            // clusterManager is built in onMapReady, so this step needs the map to be ready.
            if(arean)
            {
                // Substitui todos os itens do algoritmo de cluster pela lista atual.
                // (the algorithm's write lock around both calls is taken by the library itself)
                clusterManager.clearItems();
                clusterManager.addItems(mClusterGeoPlaces);
                clusterManager.cluster();
            }

            Log.i("CLUSTER>> ", "onEvent: " + businessCardSet.size() + " - " + mClusterLatLngs.size() + " - " + mClusterGeoPlaces.size());
            // True only after a call that started a fresh set; a later page sets it back to false.
            clustersReady = addingNewMarkers;

            // Only a fresh set moves the camera; later pages add pins without changing the view.
            if (addingNewMarkers)
            {
                // Após a adição dos itens o Mapa será "Bindado" para a área dos elementos.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Object geoPoint : mClusterLatLngs)
                    builder.include((LatLng) geoPoint);
                zoomToBounds(builder);
            }
        }
    }

    /**
     * Takes the map back to its starting state: camera to the presenter's last location without
     * animation, selection, list and cluster items cleared, title reset, then markers loaded again
     * around pendingLocation.
     */
    public void resetMap(Boolean forcedReload)
    {
        if(mLocationManager.lastLocation != null)
            moveCameraTo(mLocationManager.lastLocation, false);

        if(pinMarker != null)
            pinMarker.remove();

        clusterLoaded = false;
        // Null rather than empty, because onEvent reads null as the start of a fresh set to fit
        // the camera to.
        mClusterGeoPlaces = null;

        clearSelection();

        adapter.setItems(null);

        // Skipped before onMapReady, while clusterManager is still null.
        if(clusterManager != null) {
            clusterManager.clearItems();
            clusterManager.getClusterMarkerCollection().clear();
        }

        binding.setTitle(addressText);

        // The loading view stays until refreshClusters hides it.
        if(pendingLocation != null) {
            binding.loadingView.show();
            fetchPinMarkers(pendingLocation);
        }
    }

    @Override
    public final void onMapReady(com.google.android.gms.maps.GoogleMap googleMap)
    {
        // Stored first, because the other callbacks treat a non-null googleMap as the sign that
        // the map is ready.
        this.googleMap = googleMap;

        if(UploadSource.isRunningDarkTheme(this))
        {
            MapStyleOptions mapStyleOptions =
                MapStyleOptions
                    .loadRawResourceStyle(this, R.raw.map_style_json);
            googleMap.setMapStyle(mapStyleOptions);
        }

        googleMap.setBuildingsEnabled(false);
        // Minimum zoom 3.0F matches the value moveToLastLocation uses for the search area.
        googleMap.setMinZoomPreference(3.0F);

        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The manager becomes the map's marker and info-window listener, so pin taps pass through
        // the clustering library to onClusterClick and onClusterItemClick.
        clusterManager = new ClusterManager<>(this, googleMap);
        googleMap.setOnMapClickListener(new MapEventListener(this, 1));
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnInfoWindowClickListener(clusterManager);

        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);

        StationClusterRenderer algorithmProvider = new StationClusterRenderer(this, googleMap, clusterManager, clusterIconRes, pinIconRes);
        markerRenderer = algorithmProvider;

        // Troca o renderizador do gerenciador de clusters pelo personalizado.
        // The new renderer takes over the click listeners that were registered on the manager
        // above, and the manager re-clusters.
        clusterManager.setRenderer(algorithmProvider);

        googleMap.setOnCameraMoveListener(new MapMoveCallback(this, googleMap, 1));
        googleMap.setOnCameraMoveStartedListener(new ClusterMapListener(this));

        // Se o usuário concedeu a localização, então já exibiremos as informações calculadas conforme a depender do mapa.
        if(LocationUtils.hasLocationPermission(this))
        {
            // Order of choice: this screen's lastLocation, then the presenter's lastLocation, then
            // the search-area center, which does nothing if no search bounds exist.
            if(lastLocation != null)
            {
                runOnUiThread(new LocationUpdateRunnable(this, lastLocation, 17.0F, 1));
                showUserMarker(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            }
            else
            {
                if(mLocationManager != null && mLocationManager.lastLocation != null)
                {
                    runOnUiThread(new LocationUpdateRunnable(this, mLocationManager.lastLocation, 17.0F, 1));
                    showUserMarker(new LatLng(mLocationManager.lastLocation.getLatitude(), mLocationManager.lastLocation.getLongitude()));
                }
                else moveToLastLocation();
            }
        }
        else
        {
            // Without permission the same panel switch as onLocationGranted makes before the map
            // exists, and the camera goes to the search area.
            binding.sortPanel.setVisibility(View.GONE);
            binding.filterPanel.setVisibility(View.VISIBLE);
            moveToLastLocation();
        }
    }

    /**
     * Moves to the center of the presenter's search bounds at 3.0F rather than to a stored
     * location; nothing happens when the presenter or its bounds are missing.
     */
    public final void moveToLastLocation()
    {
        if (mLocationManager != null && mLocationManager.getSearchBounds() != null)
        {
            Location location = new Location("");
            LatLng center = mLocationManager.getSearchBounds().getCenter();
            location.setLatitude(center.latitude);
            location.setLongitude(center.longitude);
            runOnUiThread(new LocationUpdateRunnable(this, location, 3.0F, 1));
        }
    }

    /**
     * A null location is ignored. The location is stored before the map check, so the delayed
     * retry and onMapReady both see the newest one.
     */
    public final void moveCameraTo(Location location, final boolean animate)
    {
        if(location == null)
            return;
        lastLocation = location;
        pendingLocation = location;
        if(googleMap == null)
        {
            // Tenta novamente quando o mapa estiver pronto.
            mLocationDelayedHandler = DelayUtils.schedule(this, mLocationDelayedRunnable, 300, true);
            return;
        }
        // Cancels a retry scheduled while the map was missing, so the camera does not move a
        // second time.
        DelayUtils.cancel(mLocationDelayedHandler);
        runOnUiThread(new RedeemRequest(this, animate, location, 4));
    }

    public final void clearSelection()
    {
        PanelAnimator.slide(binding.constraintRoot, true, true);
        // Restaura o ícone padrão do marcador selecionado.
        if(selectedClusterMarker != null) {
            // Any failure while restoring the icon is only logged, and the rest of the reset still
            // goes on.
            try
            {
                selectedClusterMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(getDrawable(pinIconRes))));
            }catch(Exception e) {
                Log.i( "HERE>>", "resetSelection: " + e );
            }
        }
    }

    /**
     * StationClusterRenderer receives these values in onMapReady, so setters called after that do
     * not reach it; clearSelection and onClusterItemClick read them again on each tap.
     */
    public int clusterIconRes = R.drawable.ic_pin_cluster, pinIconRes = R.drawable.ic_pin_automaker_off;

    public final void showNavigationOptions()
    {
        // Abaixo encontra-se a configuração da caixa de diálogo com as opções para abertura de Waze e Google Maps.
        boolean hasWaze = DeviceUtils.isAppInstalled(this, "com.waze");
        boolean hasMaps = DeviceUtils.isAppInstalled(this, "com.google.android.apps.maps");
        ArrayList<BasicOption> options = new ArrayList<>();

        // Google Maps comes before Waze; if neither app is installed, the sheet opens with an
        // empty list.
        if(hasMaps)
            options.add(new BasicOption("MAPS", "Google Maps", null, null, null));
        if(hasWaze)
            options.add(new BasicOption("WAZE", "Waze", null, null, null));

        mItemSheet.items = options;
        mItemSheet.show( this, null );
    }

    /** Removes the search pin; a camera move by the user leaves the searched place. */
    public final void clearPinMarkers()
    {
        if(pinMarker != null)
        {
            pinMarker.remove();
            // Set to null so that a second call does nothing.
            pinMarker = null;
        }
    }

    /** Answer of BookingDashboardPresenter.requestLocation: the device location moves the map. */
    @Override
    public final void onLocation(Location location)
    {
        onLocationUpdate(location);
    }

    /** Without a device location the map falls back to the city's area. */
    @Override
    public final void onError(String message)
    {
        // Before the map exists nothing happens here, since onMapReady falls back to the same
        // search area itself.
        if(googleMap != null)
            moveToLastLocation();
    }

    /** A cluster tap zooms the camera to the cluster's items. */
    @Override
    public boolean onClusterClick(Cluster<StationMarker> cluster)
    {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (StationMarker item : cluster.getItems())
            builder.include(item.getPosition());
        zoomToBounds(builder);
        // Returning true consumes the tap, so the library's default handling of the cluster click
        // does not run.
        return true;
    }

    /**
     * A pin tap selects its business card: the pin gets the highlighted icon (clearSelection gives
     * it the normal one back), the card panel shows the card and subclasses get its address.
     */
    @Override
    public boolean onClusterItemClick(StationMarker item)
    {
        // The previous pin gets its normal icon back before the new one is highlighted.
        clearSelection();
        selectedCard = item.businessCard;
        // Null when there is no renderer or the renderer has no marker for this item; the icon
        // change is then skipped.
        selectedClusterMarker = markerRenderer != null ? markerRenderer.getMarker(item) : null;
        if(selectedClusterMarker != null)
            selectedClusterMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(getDrawable(clusterIconRes))));
        binding.contentView.setBusinessCard(selectedCard);
        // false is the opposite of the slide in clearSelection and shows the card panel.
        PanelAnimator.slide(binding.constraintRoot, false, true);
        if(selectedCard != null && selectedCard.getAddress() != null)
            onAddressSelected(selectedCard.getAddress());
        return true;
    }

    // Property accessors for the Kotlin subclasses (binding, noteText, cameraLocation ...).
    public final HomeBinding getBinding() { return binding; }
    public final String getNoteText() { return noteText; }
    public final void setNoteText(String note) { noteText = note; }
    public final Location getPendingLocation() { return pendingLocation; }
    public final Location getLastLocation() { return lastLocation; }
    public final Location getCameraLocation() { return cameraLocation; }
    public final void setCameraLocation(Location location) { cameraLocation = location; }
    public final int getPageCount() { return pageCount; }
    public final boolean getClusterLoaded() { return clusterLoaded; }
    public final void setClusterLoaded(boolean loaded) { clusterLoaded = loaded; }
    public final float getLastZoom() { return lastZoom; }
    public final void setLastZoom(float zoom) { lastZoom = zoom; }
    public final Handler getRetryHandler() { return retryHandler; }
    public final void setRetryHandler(Handler handler) { retryHandler = handler; }
    public final MapUpdateRunnable getRetryTask() { return retryTask; }
    public final int getPinCount() { return pinCount; }
    public final com.google.maps.android.clustering.ClusterManager getClusterManager() { return clusterManager; }
    public final String getScreenTitle() { return title; }
    public final void setScreenTitle(String title) { this.title = title; }
    public final String getSubtitle() { return subtitle; }
    public final void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public final boolean getShowLoading() { return showLoading; }
    public final void setShowLoading(boolean showLoading) { this.showLoading = showLoading; }
    public final boolean isDarkMode() { return darkMode; }
    public final void setDarkMode(boolean darkMode) { this.darkMode = darkMode; }
    public final String getPlaceholderText() { return placeholderText; }
    public final void setPlaceholderText(String placeholder) { placeholderText = placeholder; }
    public final int getClusterIconRes() { return clusterIconRes; }
    public final void setClusterIconRes(int res) { clusterIconRes = res; }
    public final int getPinIconRes() { return pinIconRes; }
    public final void setPinIconRes(int res) { pinIconRes = res; }
    /**
     * Checked each time it is read rather than stored, so it follows permission changes.
     */
    public final boolean getLocationGranted() { return LocationUtils.hasLocationPermission(this); }

    /** Puts a page of business cards on the map clusters (see onEvent(List)). */
    public final void updateClusters(List items) { onEvent(items); }
}
