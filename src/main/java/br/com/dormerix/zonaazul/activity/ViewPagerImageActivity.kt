/*
 * Shows a vehicle's pictures full-screen in a swipeable pager that opens at a requested index,
 * with an optional action that deletes the picture on screen. onCreate reads the vehicle and flags
 * from the intent and keeps only pictures with a non-empty image url. The pager's page count and
 * the toolbar title both follow that filtered list. Deleting sets the shared loading state and
 * posts an IdNamePair request on the EventBus. The two subscribers act only on replies whose
 * request is that same object: success closes the screen with RESULT_OK, and failure reports the
 * error and clears the loading state.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource

import app.events.VehiclePictureDeleteFailure
import app.events.IdNamePair
import app.events.VehiclePictureDeletedEvent
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.model.VehiclePicture
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

import coil.compose.rememberAsyncImagePainter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Full-screen pager over the uploaded pictures of a vehicle ("VEHICLE_EXTRA", kept in the base
 * class's vehicle), opened at "CURRENT_INDEX". With "DELETE_ENABLED" the toolbar deletes the
 * picture on screen; a deletion returns RESULT_OK so the caller reloads the vehicle's pictures.
 */
class ViewPagerImageActivity : BaseActivity() {

    /** Only pictures that have an image to show. */
    var pictures: List<VehiclePicture> = emptyList()

    /**
     * Set once from "DELETE_ENABLED"; the toolbar shows the delete action only when this is true
     * and at least one picture is left after filtering.
     */
    var deleteEnabled = false

    /**
     * LoadingViewCompose draws an overlay from this value. deletePicture refuses to start while it
     * is true, and each reply handler resets it to false.
     */
    val loading = mutableStateOf(false)

    /** The delete request in flight; replies are matched to it by identity. */
    var deleteRequest: IdNamePair? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        deleteEnabled = intent.getBooleanExtra("DELETE_ENABLED", false)
        // Null entries and pictures with a null or empty imageUrl are dropped, so page indexes
        // refer to this list, not to vehicle.pictures. Without a vehicle the list is empty.
        pictures = vehicle?.pictures.orEmpty().filterNotNull().filter { !it.imageUrl.isNullOrEmpty() }
        // The start page is clamped into the list: with 5 pictures, 9 becomes 4 and -2 becomes 0.
        // With none, maxOf keeps the upper bound at 0, so the range stays valid and the result is
        // 0.
        val startIndex = intent.getIntExtra("CURRENT_INDEX", 0).coerceIn(0, maxOf(pictures.size - 1, 0))

        setContent {
            AppTheme {
                val pagerState = rememberPagerState(initialPage = startIndex, pageCount = { pictures.size })
                Box(modifier = Modifier.fillMaxSize()) {
                    // The title is currentPage + 1 over the count, e.g. "2/5". The action passes
                    // getOrNull of the current page, so an out-of-range page reaches deletePicture
                    // as null.
                    Scaffold(
                        backgroundColor = Color.Black,
                        topBar = {
                            ToolBar(
                                title = if (pictures.isEmpty()) null else "${pagerState.currentPage + 1}/${pictures.size}",
                                onBackClick = { onBackPressed() },
                                action = if (deleteEnabled && pictures.isNotEmpty()) stringResource(R.string.view_pager_image_delete) else null,
                                onActionClick = { deletePicture(pictures.getOrNull(pagerState.currentPage)) },
                            )
                        },
                    ) { padding ->
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize().padding(padding),
                        ) { page ->
                            Image(
                                painter = rememberAsyncImagePainter(pictures[page].imageUrl),
                                contentDescription = pictures[page].position,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit,
                            )
                        }
                    }
                    // Drawn after the Scaffold in the same Box, so it sits above the pager while a
                    // delete is pending.
                    LoadingViewCompose(loading = loading)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        afterBackPressed()
    }

    /** Deletes the picture at its position on the vehicle. */
    fun deletePicture(picture: VehiclePicture?) {
        // A null picture or a delete already in flight makes this call a no-op.
        if (picture == null || loading.value) return
        loading.value = true
        // A new object on every call. Handlers compare its identity, not its contents, so a reply
        // to an older request is ignored. The id is null when there is no vehicle.
        deleteRequest = IdNamePair(vehicle?.id, picture.position)
        EventBus.getDefault().post(deleteRequest)
    }

    @Subscribe
    fun onEvent(event: VehiclePictureDeletedEvent) {
        // Identity check: only the reply to this screen's own pending request is handled.
        if (event.request === deleteRequest) {
            loading.value = false
            // The launching intent goes back with RESULT_OK so the caller knows a picture was
            // removed; the pager itself is not updated, because the screen finishes.
            setResult(RESULT_OK, intent)
            finish()
            applyCloseTransition()
        }
    }

    @Subscribe
    fun onEvent(event: VehiclePictureDeleteFailure) {
        if (event.request === deleteRequest) {
            loading.value = false
            // The screen stays open, and the next delete from the toolbar replaces deleteRequest
            // with a new object.
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}
