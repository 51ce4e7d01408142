// Stand-in for the Google Maps renderer (play-services-maps draws and answers through Google Play
// services, which are not on the Robolectric device, so SupportMapFragment.getMapAsync never
// answers). Robolectric shadows, registered by host.DeviceServices: the map fragment's view is a surface
// that draws nothing, and getMapAsync answers onMapReady with a GoogleMap that keeps the app's
// markers, shapes, camera and listeners and reports back as a map does: a camera move (the app's,
// or a finger's drag on the surface) calls the move-started, move and idle listeners and an
// animation's callback; a tap on the surface at a marker calls the marker click listener (if none
// takes it, the camera centres on the marker), elsewhere the map click listener. The projection is
// Web Mercator over the surface's size, as the map's.
package device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Ties the shadows together through shared state. Each CameraUpdate made by the Camera factory is
 * mapped in MOVES to a Move, which works out the new camera from the map it is applied to. The map
 * shadow looks that Move up when moveCamera or animateCamera is called, so only updates from that
 * factory can move the camera. The fragment builds one GoogleMap on first use, and its view and
 * getMapAsync share it. The Surface registers itself on that map's shadow, so frame() can use the
 * laid-out size. Markers and shapes are built over delegates that stand in for nothing, so their
 * state lives only in the shadows.
 */
public final class GoogleMaps {

    private GoogleMaps() {}

    /** What a camera update does to a map's camera. */
    interface Move {
        CameraPosition from(MapShadow map);
    }

    private static final Map<CameraUpdate, Move> MOVES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The map fragment: its view is the map's surface, and getMapAsync answers on the main thread. */
    @Implements(SupportMapFragment.class)
    public static class MapFragment {
        private GoogleMap map;

        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new Surface(inflater.getContext(), map());
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            GoogleMap ready = map();
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        }

        private GoogleMap map() {
            // The delegate under this GoogleMap stands in for no member, so any GoogleMap method
            // without an @Implementation here fails with UnsupportedOperationException naming the
            // delegate member, where the library's map would act.
            if (map == null) map = new GoogleMap(Partial.of(IGoogleMapDelegate.class, new Object()));
            return map;
        }
    }

    /** The map's surface: draws nothing; a tap reaches what is under it, a drag moves the camera. */
    static final class Surface extends FrameLayout {
        private final MapShadow map;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        Surface(Context context, GoogleMap map) {
            super(context);
            this.map = Shadow.extract(map);
            this.map.surface = this;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                    && (dragging || Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                map.drag(lastX - x, lastY - y, !dragging);
                dragging = true;
                lastX = x;
                lastY = y;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (dragging) map.settled();
                else map.tap(x, y);
            }
            return true;
        }
    }

    /** The camera over the surface: where each point of the map shows on the screen. */
    public static final class Frame {
        final CameraPosition camera;
        final int width, height;
        final double scale;

        Frame(CameraPosition camera, int width, int height, float density) {
            this.camera = camera;
            this.width = width;
            this.height = height;
            this.scale = 256 * density * Math.pow(2, camera.zoom);
        }

        Point screen(LatLng point) {
            return new Point((int) Math.round((x(point.longitude) - x(camera.target.longitude)) * scale + width / 2.0),
                    (int) Math.round((y(point.latitude) - y(camera.target.latitude)) * scale + height / 2.0));
        }

        LatLng at(double sx, double sy) {
            return new LatLng(lat(y(camera.target.latitude) + (sy - height / 2.0) / scale),
                    lng(x(camera.target.longitude) + (sx - width / 2.0) / scale));
        }

        // IProjectionDelegate's members that Projection calls

        public IObjectWrapper toScreenLocation(LatLng point) {
            return ObjectWrapper.wrap(screen(point));
        }

        public LatLng fromScreenLocation(IObjectWrapper wrapped) {
            Point point = (Point) ObjectWrapper.unwrap(wrapped);
            return at(point.x, point.y);
        }

        public VisibleRegion getVisibleRegion() {
            LatLng nearLeft = at(0, height), nearRight = at(width, height), farLeft = at(0, 0), farRight = at(width, 0);
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }

        static double x(double lng) {
            return (lng + 180) / 360;
        }

        static double y(double lat) {
            double sin = Math.sin(Math.toRadians(lat));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        static double lng(double x) {
            return x * 360 - 180;
        }

        static double lat(double y) {
            return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        }
    }

    @Implements(GoogleMap.class)
    public static class MapShadow {
        View surface;
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        float minZoom = 2, maxZoom = 21;
        /** The markers on the map, in the order they were added. */
        public final List<Marker> markers = new ArrayList<>();
        final List<Object> shapes = new ArrayList<>();
        private int added;
        GoogleMap.OnCameraMoveStartedListener moveStarted;
        GoogleMap.OnCameraMoveListener moving;
        GoogleMap.OnCameraIdleListener idle;
        GoogleMap.OnMarkerClickListener markerClick;
        GoogleMap.OnMapClickListener mapClick;

        float density() {
            return (surface != null ? surface.getResources() : android.content.res.Resources.getSystem()).getDisplayMetrics().density;
        }

        /** The surface's size, or the screen's before it is laid out. */
        public Frame frame() {
            android.util.DisplayMetrics screen = android.content.res.Resources.getSystem().getDisplayMetrics();
            boolean laidOut = surface != null && surface.getWidth() > 0;
            return new Frame(camera, laidOut ? surface.getWidth() : screen.widthPixels,
                    laidOut ? surface.getHeight() : screen.heightPixels, density());
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker marker = newInstance(Marker.class);
            MarkerShadow shadow = Shadow.extract(marker);
            shadow.map = this;
            shadow.id = "m" + added++;
            shadow.position = options.getPosition();
            shadow.title = options.getTitle();
            shadow.snippet = options.getSnippet();
            shadow.icon = options.getIcon();
            shadow.visible = options.isVisible();
            shadow.zIndex = options.getZIndex();
            markers.add(marker);
            return marker;
        }

        @Implementation
        protected Polygon addPolygon(PolygonOptions options) {
            Polygon polygon = newInstance(Polygon.class);
            // The options are not read, so the polygon keeps none of their points, colours or
            // width, unlike the library, whose polygon is drawn from them.
            shapes.add(polygon);
            return polygon;
        }

        @Implementation
        protected Polyline addPolyline(PolylineOptions options) {
            Polyline polyline = newInstance(Polyline.class);
            // As with polygons, the options are ignored: the line keeps none of its points, colour
            // or width.
            shapes.add(polyline);
            return polyline;
        }

        @Implementation
        protected void clear() {
            markers.clear();
            shapes.clear();
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected Projection getProjection() {
            return ReflectionHelpers.callConstructor(Projection.class,
                    ClassParameter.from(IProjectionDelegate.class, Partial.of(IProjectionDelegate.class, frame())));
        }

        /** The map's settings: taken, and nothing to apply them to, as the surface draws nothing. */
        @Implementation
        protected UiSettings getUiSettings() {
            // Setters are dropped, and every boolean getter answers true, whatever was set before,
            // unlike the library's UiSettings. For example, isZoomControlsEnabled reads true here
            // even after setZoomControlsEnabled(false).
            IUiSettingsDelegate settings = (IUiSettingsDelegate) Proxy.newProxyInstance(IUiSettingsDelegate.class.getClassLoader(),
                    new Class<?>[] {IUiSettingsDelegate.class}, (proxy, member, args) -> member.getReturnType() == boolean.class ? true : null);
            return ReflectionHelpers.callConstructor(UiSettings.class, ClassParameter.from(IUiSettingsDelegate.class, settings));
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            move(MOVES.get(update), null, false);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update) {
            move(MOVES.get(update), null, true);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, GoogleMap.CancelableCallback done) {
            move(MOVES.get(update), done, true);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback done) {
            // durationMs is ignored: the move ends in one main-thread post, like every animation
            // here, instead of lasting that long.
            move(MOVES.get(update), done, true);
        }

        @Implementation
        protected void setMinZoomPreference(float zoom) {
            minZoom = zoom;
        }

        @Implementation
        protected void setMaxZoomPreference(float zoom) {
            maxZoom = zoom;
        }

        @Implementation
        protected void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
            moveStarted = listener;
        }

        @Implementation
        protected void setOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
            moving = listener;
        }

        @Implementation
        protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            idle = listener;
        }

        @Implementation
        protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClick = listener;
        }

        @Implementation
        protected void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
            mapClick = listener;
        }

        // What a surface that draws nothing has no use for: the map's style, buildings, indoor
        // maps, the location dot, and the info windows (none is drawn, so none is tapped or dragged).

        @Implementation
        protected boolean setMapStyle(MapStyleOptions style) {
            // Always true here, where the library returns false when the style cannot be parsed.
            return true;
        }

        @Implementation
        protected void setBuildingsEnabled(boolean enabled) {}

        @Implementation
        protected boolean setIndoorEnabled(boolean enabled) {
            return enabled;
        }

        @Implementation
        protected void setMyLocationEnabled(boolean enabled) {}

        @Implementation
        protected void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {}

        @Implementation
        protected void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {}

        @Implementation
        protected void setOnInfoWindowLongClickListener(GoogleMap.OnInfoWindowLongClickListener listener) {}

        @Implementation
        protected void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener) {}

        /** Moves the camera as a map does: at once, or as an animation that ends on the main thread. */
        void move(Move move, GoogleMap.CancelableCallback done, boolean animated) {
            CameraPosition to = move.from(this);
            CameraPosition end = new CameraPosition(to.target, Math.max(minZoom, Math.min(maxZoom, to.zoom)), to.tilt, to.bearing);
            if (!animated) camera = end;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (moveStarted != null) moveStarted.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                camera = end;
                if (moving != null) moving.onCameraMove();
                if (done != null) done.onFinish();
                if (idle != null) idle.onCameraIdle();
            });
        }

        /** A finger drags the map by (dx, dy) pixels. */
        void drag(float dx, float dy, boolean first) {
            if (first && moveStarted != null) moveStarted.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
            Frame frame = frame();
            camera = new CameraPosition(frame.at(frame.width / 2.0 + dx, frame.height / 2.0 + dy), camera.zoom, camera.tilt, camera.bearing);
            if (moving != null) moving.onCameraMove();
        }

        void settled() {
            if (idle != null) idle.onCameraIdle();
        }

        /** A tap at (x, y): the nearest visible marker within a finger's reach, else the map there. */
        void tap(float x, float y) {
            Frame frame = frame();
            Marker hit = null;
            double reach = 24 * density();
            for (Marker marker : markers) {
                MarkerShadow shadow = Shadow.extract(marker);
                if (!shadow.visible) continue;
                Point at = frame.screen(shadow.position);
                double distance = Math.hypot(at.x - x, at.y - y);
                if (distance <= reach) {
                    reach = distance;
                    hit = marker;
                }
            }
            if (hit == null) {
                if (mapClick != null) mapClick.onMapClick(frame.at(x, y));
            } else if (markerClick == null || !markerClick.onMarkerClick(hit)) {
                MarkerShadow shadow = Shadow.extract(hit);
                shadow.infoShown = true;
                move(map -> new CameraPosition(shadow.position, map.camera.zoom, map.camera.tilt, map.camera.bearing), null, true);
            }
        }
    }

    @Implements(Marker.class)
    public static class MarkerShadow {
        @RealObject Marker marker;
        MapShadow map;
        String id;
        LatLng position;
        String title, snippet;
        BitmapDescriptor icon;
        boolean visible, infoShown;
        float zIndex;
        Object tag;

        @Implementation
        protected String getId() {
            return id;
        }

        @Implementation
        protected LatLng getPosition() {
            return position;
        }

        @Implementation
        protected void setPosition(LatLng position) {
            this.position = position;
        }

        @Implementation
        protected String getTitle() {
            return title;
        }

        @Implementation
        protected void setTitle(String title) {
            this.title = title;
        }

        @Implementation
        protected String getSnippet() {
            return snippet;
        }

        @Implementation
        protected void setSnippet(String snippet) {
            this.snippet = snippet;
        }

        @Implementation
        protected void setIcon(BitmapDescriptor icon) {
            this.icon = icon;
        }

        @Implementation
        protected boolean isVisible() {
            return visible;
        }

        @Implementation
        protected void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Implementation
        protected void setZIndex(float zIndex) {
            this.zIndex = zIndex;
        }

        @Implementation
        protected Object getTag() {
            return tag;
        }

        @Implementation
        protected void setTag(Object tag) {
            this.tag = tag;
        }

        @Implementation
        protected void showInfoWindow() {
            infoShown = true;
        }

        @Implementation
        protected void hideInfoWindow() {
            infoShown = false;
        }

        @Implementation
        protected boolean isInfoWindowShown() {
            return infoShown;
        }

        @Implementation
        protected void remove() {
            map.markers.remove(marker);
        }

        @Implementation
        public boolean equals(Object other) {
            return other == marker;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(marker);
        }
    }

    @Implements(Polygon.class)
    public static class PolygonShadow {
        Object tag;
        int strokeColor, fillColor;
        float strokeWidth;

        @Implementation
        protected Object getTag() {
            return tag;
        }

        @Implementation
        protected void setTag(Object tag) {
            this.tag = tag;
        }

        @Implementation
        protected void setStrokeWidth(float width) {
            strokeWidth = width;
        }

        @Implementation
        protected void setStrokeColor(int color) {
            strokeColor = color;
        }

        @Implementation
        protected void setFillColor(int color) {
            fillColor = color;
        }
    }

    /** Camera updates: each holds what it does to the camera of the map it is applied to. */
    @Implements(CameraUpdateFactory.class)
    public static class Camera {

        @Implementation
        protected static CameraUpdate newLatLng(LatLng target) {
            return update(map -> new CameraPosition(target, map.camera.zoom, map.camera.tilt, map.camera.bearing));
        }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
            return update(map -> new CameraPosition(target, zoom, map.camera.tilt, map.camera.bearing));
        }

        @Implementation
        protected static CameraUpdate zoomTo(float zoom) {
            return update(map -> new CameraPosition(map.camera.target, zoom, map.camera.tilt, map.camera.bearing));
        }

        @Implementation
        protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
            // Before the surface is laid out, frame() falls back to the screen's size, so this
            // fits the bounds to the screen. The library instead throws IllegalStateException when
            // this update is applied to a map that has not had its layout.
            return update(map -> fit(bounds, map.frame().width, map.frame().height, padding, map.density()));
        }

        @Implementation
        protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
            return update(map -> fit(bounds, width, height, padding, map.density()));
        }

        /** The camera that shows the bounds, with the padding, in a surface of that size. */
        static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float density) {
            if (width - 2 * padding <= 0 || height - 2 * padding <= 0) {
                throw new IllegalStateException("View size is too small after padding is applied.");
            }
            double west = Frame.x(bounds.southwest.longitude), east = Frame.x(bounds.northeast.longitude);
            if (east < west) east += 1;
            double north = Frame.y(bounds.northeast.latitude), south = Frame.y(bounds.southwest.latitude);
            double world = 256 * density;
            double zoom = Math.log(Math.min((width - 2 * padding) / ((east - west) * world),
                    (height - 2 * padding) / ((south - north) * world))) / Math.log(2);
            LatLng center = new LatLng(Frame.lat((north + south) / 2), Frame.lng((west + east) / 2));
            return new CameraPosition(center, (float) zoom, 0, 0);
        }

        private static CameraUpdate update(Move move) {
            CameraUpdate update = ReflectionHelpers.callConstructor(CameraUpdate.class,
                    ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(move)));
            MOVES.put(update, move);
            return update;
        }
    }

    /** Marker icons: the bitmap, kept as the icon's descriptor. */
    @Implements(BitmapDescriptorFactory.class)
    public static class Icons {
        @Implementation
        protected static BitmapDescriptor fromBitmap(Bitmap image) {
            return new BitmapDescriptor(ObjectWrapper.wrap(image));
        }
    }

    /** A map model object (a marker, a shape) with no Play services delegate under it; its shadow holds its state. */
    private static <T> T newInstance(Class<T> type) {
        try {
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                Class<?>[] delegate = constructor.getParameterTypes();
                if (delegate.length == 1 && delegate[0].isInterface()) {
                    constructor.setAccessible(true);
                    return type.cast(constructor.newInstance(Partial.of(delegate[0], new Object())));
                }
            }
            throw new IllegalStateException("no delegate constructor in " + type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
