/*
 * Backs many map and insurer quote callbacks with one two-argument function, and its branch, fixed
 * at construction, picks the behaviour. Branches 0 to 7, 10 and 11 pass a Composer and an Int to a
 * renderer and return its result. Branch 9 reads the camera position for saving. Branch 8 checks
 * its arguments and does nothing else. The remaining branches each set one property or callback on
 * a MapStateHolder or its marker. Every argument is cast to the type its branch expects, so a
 * mismatched type throws at the cast.
 */
package app.insurer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import maps.MapCameraState
import maps.MapComposables
import maps.MapStateHolder

import mapmodel.MapLayerType
import mapmodel.MapMarker

// Shared two-argument lambda: composable bodies, the camera saver and marker property updates.
class MapStateUpdateLambda(val branch: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        0 -> InsurerQuoteContent.renderContent(p1 as Composer, p2 as Int)
        1 -> InsurerQuoteContent.renderHeader(p1 as Composer, p2 as Int)
        2 -> FormQuoteSection.render(p1 as Composer, p2 as Int)
        3 -> InsurerQuoteFooter.renderButton(p1 as Composer, p2 as Int)
        4 -> InsurerQuoteFooter.renderLabel(p1 as Composer, p2 as Int)
        5 -> ComposableSingletonsInsurerQuoteResultDetail.getResultToolbarLambda(p1 as Composer, p2 as Int)
        6 -> ComposableSingletonsInsurerQuoteResultDetail.getResultScaffoldLambda(p1 as Composer, p2 as Int)
        7 -> ComposableSingletonsInsurerQuoteVehicleModelDetail.getVehicleModelToolbarLambda(p1 as Composer, p2 as Int)
        8 -> {
            // Callback that ignores both arguments.
            p1 as String
            p2 as String?
            Unit
        }
        // The SaverScope is unused, and the saved value is the camera state's current position,
        // which may be null.
        9 -> { val s = p1 as SaverScope; val m = p2 as MapCameraState; m.positionState.value as CameraPosition? }
        10 -> MapComposables.renderMapContent(p1 as Composer, p2 as Int)
        11 -> MapComposables.renderInfoContent(p1 as Composer, p2 as Int)
        12 -> {
            val w = p1 as MapStateHolder
            // A null value is stored as given.
            w.infoContent = p2 as Function3<MapMarker, Composer, Int, Unit>?
        }
        13 -> {
            val w = p1 as MapStateHolder
            val f = p2 as Float
            w.marker.setAlpha(f)
        }
        14 -> {
            val w = p1 as MapStateHolder
            val o = p2 as Offset
            // The Offset's x and y become the marker's anchor coordinates, in that order.
            w.marker.setAnchor(o.x, o.y)
        }
        15 -> {
            val w = p1 as MapStateHolder
            val b = p2 as Boolean
            w.marker.setDraggable(b)
        }
        16 -> {
            val w = p1 as MapStateHolder
            val b = p2 as Boolean
            w.marker.setFlat(b)
        }
        17 -> {
            val w = p1 as MapStateHolder
            val t = p2 as MapLayerType?
            w.marker.setIcon(t)
        }
        18 -> {
            val w = p1 as MapStateHolder
            val o = p2 as Offset
            // The info window anchor takes the Offset's x and y the same way as the marker anchor.
            w.marker.setInfoWindowAnchor(o.x, o.y)
        }
        19 -> {
            val w = p1 as MapStateHolder
            val latLng = p2 as LatLng
            w.marker.setPosition(latLng)
        }
        20 -> {
            val w = p1 as MapStateHolder
            val z = p2 as Float
            w.marker.setRotation(z)
        }
        21 -> {
            val w = p1 as MapStateHolder
            val id = p2 as String?
            with(w.marker) {
                setSnippet(id)
                // Refresh an open info window so it shows the new text.
                if (isInfoWindowShown()) showInfoWindow()
            }
        }
        22 -> {
            val w = p1 as MapStateHolder
            // Any object, including null, is stored as the tag without a cast.
            w.marker.setTag(p2)
        }
        23 -> {
            val w = p1 as MapStateHolder
            val id = p2 as String?
            with(w.marker) {
                setTitle(id)
                // As with the snippet, an info window that is already shown is redrawn so it picks
                // up the new title.
                if (isInfoWindowShown()) showInfoWindow()
            }
        }
        24 -> {
            val w = p1 as MapStateHolder
            val delayed = p2 as Boolean
            // The Boolean held in delayed sets the marker's visibility directly.
            w.marker.setVisible(delayed)
        }
        25 -> {
            val w = p1 as MapStateHolder
            val t = p2 as Float
            w.marker.setZIndex(t)
        }
        26 -> {
            val w = p1 as MapStateHolder
            // The click handler returns a Boolean, while the three info window handlers return
            // Unit.
            w.onMarkerClick = p2 as Function1<MapMarker, Boolean>
        }
        27 -> {
            val w = p1 as MapStateHolder
            w.onInfoWindowClick = p2 as Function1<MapMarker, Unit>
        }
        28 -> {
            val w = p1 as MapStateHolder
            w.onInfoWindowClose = p2 as Function1<MapMarker, Unit>
        }
        else -> {
            // Any branch number above 28 sets the long-click handler.
            val w = p1 as MapStateHolder
            w.onInfoWindowLongClick = p2 as Function1<MapMarker, Unit>
        }
    }
}
