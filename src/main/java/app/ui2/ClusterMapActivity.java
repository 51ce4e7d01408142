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

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import components.BusinessClusterItem;
import components.BusinessClusterRenderer;
import app.util.messages.ItemSheet;

import decoration.SpacingItemDecoration;

import app.location.BookingDashboardPresenter;
import geo.LocationStateListener;
import app.location.RedeemRequest;

import listeners.LayoutChangeListener;

import mapevents.MapEventListener;

import core.UploadSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Base screen for a map of business cards grouped into clusters, with a card list below and a
 * detail panel. Subclasses supply setupLayout and can override fetchPinMarkers, onAddressSelected
 * and onMapCleared.
 */
public abstract class ClusterMapActivity extends BaseActivity implements LocationStateListener, com.google.android.gms.maps.OnMapReadyCallback
{
    public ArrayList mClusterGeoPlaces;
    public ArrayList mClusterLatLngs;
    /**
     * Built only once the map is ready, in a(); stays null before that, so resetMap checks it for
     * null.
     */
    public com.google.maps.android.clustering.ClusterManager mClusterManager;
    public HomeBinding mBinding;
    public BusinessCardAdapter mAdapter;
    public BusinessClusterRenderer mNavigationSheetDelegate;
    public BookingDashboardPresenter mLocationManager;
    public ItemSheet mItemSheet;
    /**
     * Null until the map fragment calls a(); several methods read it to tell whether the map is
     * ready.
     */
    public com.google.android.gms.maps.GoogleMap mGoogleMap;
    public BusinessCard mSelectedBusinessCard;
    // Marcador do usuário.
    public kj.i_2 mLocationMarker;
    public kj.i_2 mPinMarker;
    public kj.i_2 mSelectedClusterMarker;
    public Location mLastLocation;
    public Location mLocationToBeSet;
    public boolean mInSelection;
    public boolean mClusterLoaded;
    public boolean mHasCluster;
    public boolean mRequestedLocation;
    public boolean mGettingMarkers;
    public int mCurrentPage;
    public float mLastZoom;
    public String mTitle;
    public String mSubtitle;
    public Handler mLocationDelayedHandler;
    public Handler mMarkersDelayedHandler;
    public Location mCameraLocation;
    /**
     * Kind 0 retries the camera move that moveCameraTo postponed because the map was not ready
     * yet.
     */
    public final MapUpdateRunnable mLocationDelayedRunnable = new MapUpdateRunnable( this, 0 );
    public final MapUpdateRunnable mMarkersDelayedRunnable = new MapUpdateRunnable( this, 1 );

    public String mNote;
    public String mPlaceholder;
    public String mAddress;

    public int mTotalElements;

    /**
     * Set when a search result moves the camera, so the next location update knows a search
     * location is involved.
     */
    public Boolean mShouldSetSearchLocation = false;

    public boolean mShouldLoad;
    public boolean mShowHeaderPanel = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout has to be bound first, because every later step reads views through mBinding.
        mBinding = (HomeBinding) DataBindingUtil.setContentView(this, R.layout.activity_cluster_map);
        mBinding.setShowLoading(mShouldLoad);
        mBinding.setShowError(mDarkMode);

        Toolbar toolbar = mBinding.appBar.getToolbar();
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().n(true);
        mBinding.appBar.setTitleText(mTitle);

        // Restores whether location was already requested, so a rotation does not ask again.
        if (savedInstanceState != null && savedInstanceState.containsKey("requestedLocation"))
            mRequestedLocation = savedInstanceState.getBoolean("requestedLocation");

        mBinding.headerPanel.setVisibility(mShowHeaderPanel ? View.VISIBLE : View.GONE);
        mBinding.setTitle(mAddress);

        shouldRegisterBus = true;

        int navigationBarHeight = AppUtils.getNavigationBarHeight(this);
        // Keeps the panels above the navigation bar. For example, with a 48 px bar and 18 dp equal
        // to 54 px, the margin is 102 px.
        int panelMargin = (int) AppUtils.dpToPx(18) + navigationBarHeight;

        // The extra 75 dp of bottom padding keeps the last card clear of the overlapping panel.
        mBinding.list.setPadding(0, 0, 0, navigationBarHeight + (int) AppUtils.dpToPx(75));

        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.constraintRoot.getLayoutParams();
        contentLayoutParams.bottomMargin = panelMargin;
        mBinding.constraintRoot.setLayoutParams(contentLayoutParams);

        ViewGroup.MarginLayoutParams headerLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.headerPanel.getLayoutParams();
        headerLayoutParams.bottomMargin = panelMargin;
        mBinding.headerPanel.setLayoutParams(headerLayoutParams);

        PanelAnimator.slide(mBinding.constraintRoot, true, true);

        mBinding.appBar.getHelpButton().setOnClickListener(new CircleColorSelector(this, 4));
        mBinding.titleText.setOnClickListener(new CircleColorSelector(this, 5));
        mBinding.icon.setOnClickListener(new CircleColorSelector(this, 6));
        mBinding.errorState.setOnClickListener(new CircleColorSelector(this, 7));

        mBinding.setShowEmpty(mInSelection);

        mBinding.headerPanel.setOnClickListener(new CircleColorSelector(this, 8));

        mBinding.subtitleText.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, 1));

        mBinding.contentView.route.setOnClickListener(new CircleColorSelector(this, 0));
        mBinding.contentView.phone.setOnClickListener(new CircleColorSelector(this, 1));
        mBinding.contentView.detailButton.setOnClickListener(new CircleColorSelector(this, 2));
        mBinding.contentView.seePlansList.setOnClickListener(new CircleColorSelector(this, 3));

        // Implementação do mapa inicial.
        mBinding.sortPanel.setVisibility(View.GONE);
        // The map arrives asynchronously through a(); until then, the content and sort panels are
        // shown.
        CustomMapFragment fragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);

        if (fragment != null)
            fragment.i(this);

        if(mGoogleMap == null)
        {
            mBinding.contentState.setVisibility(View.VISIBLE);
            mBinding.sortPanel.setVisibility(View.VISIBLE);
        }

        mLocationManager = BookingDashboardPresenter.getInstance(this);

        ChoiceOptionsAdapter options = new ChoiceOptionsAdapter(this, this,
            new int[] { R.id.route, R.id.phone, R.id.detail_button, R.id.see_plans_list });

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
            (int) AppUtils.dpToPx(20.0F), (int) AppUtils.dpToPx(20.0F),
            0, (int) AppUtils.dpToPx(20.0F), true);

        mBinding.list.i(itemDecoration);
        mBinding.list.setLayoutManager(new LinearLayoutManager(1));
        mAdapter = new BusinessCardAdapter(this, options, new SwitchingCallback(this, 4));
        mBinding.list.setAdapter(mAdapter);
        // The listener is attached after the adapter is built, because the adapter already holds
        // these options.
        options.itemListener = new PreviewLambdas2(this);

        // Abaixo a configuração da caixa de diálogo com as opções para abertura de Waze e Google Maps.
        mItemSheet = new ItemSheet(this);
        mItemSheet.configure("Iniciar navegação", R.layout.item_combo_image, 125, null);
        mItemSheet.setItemEventListener(new PreviewLambdas2(this));

        // Define a cor do ícone de Informação.
        tintCompoundDrawable();
    }

    // Pinta o PIN de informações de cor "WHITE" quando a tela estiver no modo claro e "BLACK" quando no modo escuro.
    public final void tintCompoundDrawable()
    {
        // Index 0 of the relative drawables is the start drawable. It may be null, and in that
        // case only the tint is skipped.
        Drawable compoundDrawable = mBinding.subtitleText.getCompoundDrawablesRelative()[0];
        int color = getColor(mDarkMode ? R.color.black : R.color.white);

        if (compoundDrawable != null) {
            compoundDrawable.setTint(color);
        }

        // Reassigning the drawable makes the view pick up the new tint and its bounds.
        mBinding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawable, null, null, null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        tintCompoundDrawable();

        AnalyticsTracker.getInstance(this).trackScreen(this, mTag);
    }

    public boolean mDarkMode = false;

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
            // The flag is set back to false here, so every onStart asks for location again until
            // onLocationUpdate sets it to true with the map ready.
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
        // A location that arrives before the map exists is only stored; a() draws it later from
        // mLastLocation.
        if(mGoogleMap != null)
        {
            mRequestedLocation = true;
            if(location != null)
            {
                // Moves the camera to zoom 17 on the UI thread, because updates can arrive from
                // another thread.
                runOnUiThread(new ParcelLongWriter(this, location, 17.0F, 1));
                // Vamos adicionar o marcador do usuário, somente se o mapa já estiver pronto.
                showUserMarker(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
        mLastLocation = location;
        mLocationToBeSet = location;
    }

    @Override
    public final void onLocationGranted()
    {
        if(mGoogleMap == null)
        {
            mBinding.sortPanel.setVisibility(View.GONE);
            mBinding.filterPanel.setVisibility(View.VISIBLE);
            return;
        }

        mLocationManager.requestLocation(this, false);
    }

    @Override
    public final void onLocationDenied()
    {
        if(mGoogleMap == null)
        {
            mBinding.sortPanel.setVisibility(View.VISIBLE);
            mBinding.filterPanel.setVisibility(View.GONE);
            mBinding.contentState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onQueryChanged(String query) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Result code 5 is passed up to this activity's caller unchanged, whatever request
        // produced it.
        if(resultCode == 5)
        {
            setResult(5, data);
            finish();
        }
        else if(requestCode == 360)
        {
            if(resultCode == RESULT_OK)
            {
                // A new search location starts clustering and paging again from the first page.
                mClusterLoaded = false;
                mHasCluster = false;
                mCurrentPage = 0;
                PanelAnimator.slide(mBinding.constraintRoot, true, true);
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
        // While a card is selected, back only leaves selection mode and keeps the screen open.
        if(mInSelection)
        {
            tintCompoundDrawable();
            mInSelection = false;
            mBinding.setShowEmpty(false);
            return;
        }
        setResult(RESULT_CANCELED, getIntent());
        finish();
        transitionFromLeft();
        super.onBackPressed();
    }

    public abstract void setupLayout();

    public void onMapCleared(){}

    public final void appendPage(List parkings)
    {
        if(parkings != null)
        {
            // Remove o item atual de carregamento da lista para adicionar outros blocos.
            int initialCount = mAdapter.getItemCount();
            // Quando a lista retorna com 20 itens significa que mais elementos podem existir em condições de exibir a opção "carregar mais"
            boolean hasMoreItems = parkings.size() == 20;
            // When more items are possible, the new items go just before the trailing "load more"
            // row. For example, 21 items plus that row gives an insert position of 20.
            int start = initialCount - (hasMoreItems ? 1 : 0);

            mAdapter.addItems(start, parkings);
            mAdapter.setShowLoadMore(hasMoreItems);

            if(hasMoreItems) {
                mCurrentPage++;
            }
        }
    }

    public void fetchPinMarkers(Location location)
    {
        Log.i( "CLUSTER", "fetchPinMarkers: " + mLastZoom + " x " + mClusterLoaded + " x " + mGettingMarkers );
        // This flag is only raised here; subclasses do the actual fetch and clear the flag.
        mGettingMarkers = true;
    }

    public final void showUserMarker(LatLng position)
    {
        // Removes the earlier user and pin markers, so only one user marker is ever on the map.
        if(mLocationMarker != null)
            mLocationMarker.c();
        if(mPinMarker != null)
            mPinMarker.c();

        kj.j_2 markerOptions = new kj.j_2();
        markerOptions.a_3 = position;
        markerOptions.n = 0.0F;
        markerOptions.g = false;
        markerOptions.i = true;
        markerOptions.d = cj.m.a(AppUtils.drawableToBitmap(getDrawable(R.drawable.ic_pin_user)));
        // Requires mGoogleMap to be non-null; both callers check it or run only once the map
        // exists.
        mLocationMarker = mGoogleMap.a(markerOptions);
    }

    public final void refreshClusters()
    {
        mBinding.loadingView.hide();
    }

    public final void zoomToBounds(kj.g_2 builder)
    {
        try {
            LatLngBounds bounds = builder.a();
            // Bounds are padded by 150. The builder throws when it is given no points, and that is
            // why the failure is only logged here.
            mGoogleMap.c(bj.og_2.b(bounds, 150));
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public final void onEvent(List businessCardSet)
    {
        if (businessCardSet != null)
        {
            // The first batch fills the list. Here a full page is 5 items, unlike appendPage's 20.
            if(!mClusterLoaded)
            {
                boolean hasMoreItems = businessCardSet.size() == 5;
                mAdapter.setItems(businessCardSet);
                mAdapter.setShowLoadMore(hasMoreItems);

                if(hasMoreItems)
                    mCurrentPage++;
            }

            mClusterLatLngs = new ArrayList<>();
            boolean addingNewMarkers = false;

            // A null place list means this is the first load; later batches only add businesses
            // whose names are new.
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
                    mClusterGeoPlaces.add(new BusinessClusterItem(card.getLat().floatValue(), card.getLng().floatValue(), card));
                    mClusterLatLngs.add(new LatLng(card.getLat().floatValue(), card.getLng().floatValue()));
                }
                else
                {
                    String bussinessName = card.getName();
                    BusinessClusterItem status = null;
                    // Procura um item já existente com o mesmo nome.
                    for (Object place : mClusterGeoPlaces)
                    {
                        BusinessClusterItem item = (BusinessClusterItem) place;
                        // Duplicates are found by business name alone, so two places that share a
                        // name keep only the first.
                        if(item.card.getName().equals(bussinessName))
                        {
                            status = item;
                            break;
                        }
                    }

                    if(status != null)
                        continue;
                    mClusterGeoPlaces.add(new BusinessClusterItem(card.getLat().floatValue(), card.getLng().floatValue(), card));
                    Log.i( "CLUSTER", "ADD: " + card.getName() );
                }
                // Becomes true once any item is added, so a batch made only of duplicates does not
                // re-cluster.
                arean = true;
            }

            if(arean)
            {
                // Substitui todos os itens do algoritmo de cluster pela lista atual.
                ap.f_2 algorithm = mClusterManager.d;
                ((ReadWriteLock) algorithm.b).writeLock().lock();
                try {
                    algorithm.a1();
                } finally {
                    algorithm.H0();
                }
                ap.f_2 itemsAlgorithm = mClusterManager.d;
                ((ReadWriteLock) itemsAlgorithm.b).writeLock().lock();
                try {
                    itemsAlgorithm.c.a1(mClusterGeoPlaces);
                } finally {
                    itemsAlgorithm.H0();
                }
                // Re-clusters the map and redraws it with the new items.
                mClusterManager.b();
            }

            Log.i("CLUSTER>> ", "onEvent: " + businessCardSet.size() + " - " + mClusterLatLngs.size() + " - " + mClusterGeoPlaces.size());
            mHasCluster = addingNewMarkers;

            // Only the first load fits the camera to the markers; later batches leave the user's
            // view alone.
            if (addingNewMarkers)
            {
                // Após a adição dos itens o Mapa será "Bindado" para a área dos elementos.
                kj.g_2 builder = new kj.g_2();
                for (Object geoPoint : mClusterLatLngs)
                    builder.b((LatLng) geoPoint);
                zoomToBounds(builder);
            }
        }
    }

    public void resetMap(Boolean forcedReload)
    {
        // Recenters on the last known location without animation before the map state is dropped.
        if(mLocationManager.lastLocation != null)
            moveCameraTo(mLocationManager.lastLocation, false);

        if(mPinMarker != null)
            mPinMarker.c();

        mClusterLoaded = false;
        // Null means the next onEvent is treated as a first load and fits the camera again.
        mClusterGeoPlaces = null;

        clearSelection();

        mAdapter.setItems(null);

        if(mClusterManager != null) {
            ap.f_2 algorithm = mClusterManager.d;
            ((ReadWriteLock) algorithm.b).writeLock().lock();
            try {
                algorithm.a1();
            } finally {
                algorithm.H0();
            }
            mClusterManager.c.a();
        }

        mBinding.setTitle(mAddress);

        // Fetching is only restarted when a target location is known.
        if(mLocationToBeSet != null) {
            mBinding.loadingView.show();
            fetchPinMarkers(mLocationToBeSet);
        }
    }

    @Override
    public final void onMapReady(com.google.android.gms.maps.GoogleMap googleMap)
    {
        mGoogleMap = googleMap;

        if(UploadSource.isRunningDarkTheme(this))
        {
            kj.h_2 mapStyleOptions =
                kj.h_2
                    .K(this, R.raw.map_style_json);
            googleMap.k(mapStyleOptions);
        }

        mGoogleMap.h(false);
        // Sets the minimum zoom to 3, so the whole country stays reachable.
        mGoogleMap.l(3.0F);

        mGoogleMap.f().S();
        mGoogleMap.f().T(false);
        mGoogleMap.f().U(false);
        mClusterManager = new zo.b_2(this, googleMap);
        mGoogleMap.q(new MapEventListener(this, 1));
        mGoogleMap.r(mClusterManager);
        mGoogleMap.o(mClusterManager);

        zo.b_2 clusterManager = mClusterManager;
        clusterManager.k = this;
        bp.h_2 currentRenderer = clusterManager.e;
        currentRenderer.p = this;
        clusterManager.j = this;
        currentRenderer.q = this;

        BusinessClusterRenderer algorithmProvider = new BusinessClusterRenderer(this, googleMap, mClusterManager, mClusterIconRes, mMarkerIconRes);
        mNavigationSheetDelegate = algorithmProvider;

        // Troca o renderizador do gerenciador de clusters pelo personalizado.
        zo.b_2 manager = mClusterManager;
        bp.h_2 previousRenderer = manager.e;
        previousRenderer.p = null;
        previousRenderer.q = null;
        manager.c.a();
        manager.b.a();
        zo.b_2 rendererManager = manager.e.c;
        cp.a_2 markerCollection = rendererManager.b;
        markerCollection.e = null;
        markerCollection.c = null;
        markerCollection.d = null;
        cp.a_2 clusterCollection = rendererManager.c;
        clusterCollection.e = null;
        clusterCollection.c = null;
        clusterCollection.d = null;
        manager.e = algorithmProvider;
        algorithmProvider.c();
        bp.h_2 newRenderer = manager.e;
        // The new renderer takes over the click listeners that were registered on the manager
        // above.
        newRenderer.p = manager.k;
        newRenderer.q = manager.j;
        manager.b();

        mGoogleMap.m(new ComposableFunctionAdapter(this, googleMap, 1));
        mGoogleMap.n(new PreviewLambdas2(this));

        // Se o usuário concedeu a localização, então já exibiremos as informações calculadas conforme a depender do mapa.
        if(LocationUtils.hasLocationPermission(this))
        {
            if(mLastLocation != null)
            {
                runOnUiThread(new ParcelLongWriter(this, mLastLocation, 17.0F, 1));
                showUserMarker(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()));
            }
            else
            {
                if(mLocationManager != null && mLocationManager.lastLocation != null)
                {
                    runOnUiThread(new ParcelLongWriter(this, mLocationManager.lastLocation, 17.0F, 1));
                    showUserMarker(new LatLng(mLocationManager.lastLocation.getLatitude(), mLocationManager.lastLocation.getLongitude()));
                }
                else moveToLastLocation();
            }
        }
        else
        {
            mBinding.sortPanel.setVisibility(View.GONE);
            mBinding.filterPanel.setVisibility(View.VISIBLE);
            moveToLastLocation();
        }
    }

    public final void moveToLastLocation()
    {
        if (mLocationManager != null && mLocationManager.getCurrentCity() != null)
        {
            // The location is built only to carry the city center coordinates, and zoom 3 gives a
            // wide view of the city.
            Location location = new Location("");
            location.setLatitude(mLocationManager.getCurrentCity().getCenter().latitude);
            location.setLongitude(mLocationManager.getCurrentCity().getCenter().longitude);
            runOnUiThread(new ParcelLongWriter(this, location, 3.0F, 1));
        }
    }

    public final void moveCameraTo(Location location, final boolean animate)
    {
        if(location == null)
            return;
        mLastLocation = location;
        mLocationToBeSet = location;
        // Before the map is ready, the move is retried after 300 ms; the location is already
        // stored so the retry can use it.
        if(mGoogleMap == null)
        {
            // Tenta novamente quando o mapa estiver pronto.
            mLocationDelayedHandler = DelayUtils.schedule(this, mLocationDelayedRunnable, 300, true);
            return;
        }
        // A ready map makes any pending retry unnecessary.
        DelayUtils.cancel(mLocationDelayedHandler);
        runOnUiThread(new RedeemRequest(this, animate, location, 4));
    }

    public final void clearSelection()
    {
        PanelAnimator.slide(mBinding.constraintRoot, true, true);
        // Restaura o ícone padrão do marcador selecionado.
        if(mSelectedClusterMarker != null) {
            try
            {
                // Setting the icon on a marker that has already been removed can throw, and that
                // failure is only logged.
                mSelectedClusterMarker.h(cj.m.a(AppUtils.drawableToBitmap(getDrawable(mMarkerIconRes))));
            }catch(Exception e) {
                Log.i( "HERE>>", "resetSelection: " + e );
            }
        }
    }

    public int mClusterIconRes = R.drawable.ic_pin_cluster, mMarkerIconRes = R.drawable.ic_pin_automaker_off;

    public final void showNavigationOptions()
    {
        // Abaixo encontra-se a configuração da caixa de diálogo com as opções para abertura de Waze e Google Maps.
        boolean hasWaze = DeviceUtils.isAppInstalled(this, "com.waze");
        boolean hasMaps = DeviceUtils.isAppInstalled(this, "com.google.android.apps.maps");
        ArrayList<BasicOption> options = new ArrayList<>();

        if(hasMaps)
            options.add(new BasicOption("MAPS", "Google Maps", null, null, null));
        if(hasWaze)
            options.add(new BasicOption("WAZE", "Waze", null, null, null));

        mItemSheet.items = options;
        mItemSheet.show( this, null );
    }

    // Property accessors for the Kotlin subclasses (binding, noteText, cameraLocation ...).
    public final HomeBinding getBinding() { return mBinding; }
    public final String getNoteText() { return mNote; }
    public final void setNoteText(String note) { mNote = note; }
    public final Location getPendingLocation() { return mLocationToBeSet; }
    public final Location getLastLocation() { return mLastLocation; }
    public final Location getCameraLocation() { return mCameraLocation; }
    public final void setCameraLocation(Location location) { mCameraLocation = location; }
    public final int getPageCount() { return mCurrentPage; }
    public final boolean getClusterLoaded() { return mClusterLoaded; }
    public final void setClusterLoaded(boolean loaded) { mClusterLoaded = loaded; }
    public final float getLastZoom() { return mLastZoom; }
    public final void setLastZoom(float zoom) { mLastZoom = zoom; }
    public final Handler getRetryHandler() { return mMarkersDelayedHandler; }
    public final void setRetryHandler(Handler handler) { mMarkersDelayedHandler = handler; }
    public final MapUpdateRunnable getRetryTask() { return mMarkersDelayedRunnable; }
    public final int getPinCount() { return mTotalElements; }
    public final com.google.maps.android.clustering.ClusterManager getClusterManager() { return mClusterManager; }
    public final String getScreenTitle() { return mTitle; }
    public final void setScreenTitle(String title) { mTitle = title; }
    public final String getSubtitle() { return mSubtitle; }
    public final void setSubtitle(String subtitle) { mSubtitle = subtitle; }
    public final boolean getShowLoading() { return mShouldLoad; }
    public final void setShowLoading(boolean showLoading) { mShouldLoad = showLoading; }
    public final boolean isDarkMode() { return mDarkMode; }
    public final void setDarkMode(boolean darkMode) { mDarkMode = darkMode; }
    public final String getPlaceholderText() { return mPlaceholder; }
    public final void setPlaceholderText(String placeholder) { mPlaceholder = placeholder; }
    public final int getClusterIconRes() { return mClusterIconRes; }
    public final void setClusterIconRes(int res) { mClusterIconRes = res; }
    public final int getPinIconRes() { return mMarkerIconRes; }
    public final void setPinIconRes(int res) { mMarkerIconRes = res; }
    public final boolean getLocationGranted() { return LocationUtils.hasLocationPermission(this); }

    /** Puts a page of business cards on the map clusters (see onEvent(List)). */
    public final void updateClusters(List items) { onEvent(items); }
}
