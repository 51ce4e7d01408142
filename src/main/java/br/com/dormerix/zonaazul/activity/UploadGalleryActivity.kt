/*
 * Shows a two-column grid of six fixed vehicle photo positions and drives their upload through
 * EventBus requests. Tapping an empty or still-processing tile opens a chooser for camera or
 * gallery, and the returned image goes to a progress sheet. Confirming that sheet posts an
 * upload-URL request. The reply starts a compress task with the URL and local file, and the task's
 * callback registers the picture by position and hash. Each request object is kept in a field, and
 * a reply is accepted only when it carries that same instance. After a change the vehicle is
 * reloaded and tile statuses are copied from its pictures, with reloads repeating every 2.5
 * seconds while any picture is PROCESSING.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BindingRecyclerAdapter
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.UploadMask
import br.com.dormerix.zonaazul.model.VehiclePictureBody
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.databinding.UploadGalleryBinding
import decoration.SpacingItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.VehiclePictureDeleteFailure
import app.events.VehicleLoadFailure
import app.events.FareFailure
import app.events.IdNamePair
import app.events.VehiclePictureDeletedEvent
import app.events.IntEventAlt
import app.events.UploadFailure
import app.events.UploadUrlEvent
import events.VehicleLoadedEvent
import app.events.VehiclePictureHolder
import app.events.VehiclePictureUploadUrlHolder
import events.VehicleRequestEvent
import sheet.ConfirmationSheet
import sheet.UploadChooseSheet
import app.sheet.UploadImageProgressBottomSheet
import app.sheet.UploadProgressListener
import tasks.ImageCompressTask
import app.ui2.BaseActivity

class UploadGalleryActivity : BaseActivity() {

    lateinit var binding: UploadGalleryBinding
    lateinit var adapter: BindingRecyclerAdapter

    lateinit var uploadGalleryChooseBottomSheet: UploadChooseSheet
    lateinit var uploadImageProgressBottomSheet: UploadImageProgressBottomSheet
    lateinit var confirmationBottomSheet: ConfirmationSheet

    /**
     * Tile chosen last, whose position is sent by the upload-URL and picture requests. It is saved
     * across recreation, so a gallery result, which does not return a mask, still knows the target
     * position.
     */
    var uploadMask: UploadMask? = null

    /**
     * Request objects posted last. Each reply handler compares its event's request with these by
     * identity, so replacing or clearing one makes replies to the earlier request be ignored.
     */
    var uploadRequestId: VehiclePictureUploadUrlHolder? = null
    var pictureRequestId: VehiclePictureHolder? = null
    var statusRequestId: IdNamePair? = null
    var vehicleRefreshRequestId: VehicleRequestEvent? = null

    /**
     * Local file of the picked or captured image, handed to the compress task once the upload URL
     * arrives.
     */
    var imagePath: String? = null

    /**
     * Six masks in grid order, filled in onCreate. updateUploadStatus writes url and status into
     * them by matching position with the vehicle's pictures.
     */
    lateinit var uploadMaskList: ArrayList<UploadMask>

    /**
     * Bound to the main looper, so the delayed vehicle reload runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // Reloads the vehicle while uploaded pictures are still being processed
    val poolingRunnable = Runnable { postVehicleRequest() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_gallery)

        // The vehicle comes from the starting intent, and its pictures seed the tiles before any
        // reload.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")

        binding.vehicle = vehicle

        savedInstanceState?.let {
            if (it.containsKey("uploadMask")) {
                uploadMask = it.getParcelable("uploadMask")
            }
        }

        uploadGalleryChooseBottomSheet = UploadChooseSheet(this)
        // Camera results come back under 701 with the mask echoed back; gallery picks come back
        // under 702 with only an image URI.
        uploadGalleryChooseBottomSheet.setListener { v, _ ->
            if (v.id == R.id.dialog_open_camera_button) {
                startActivityForResult(Intent(this, UploadCameraActivity::class.java).putExtra("uploadMask", uploadMask), 701)
            } else if (v.id == R.id.dialog_open_gallery_button) {
                startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 702)
            }
        }

        uploadImageProgressBottomSheet = UploadImageProgressBottomSheet(this)
        // A null view from the progress sheet starts the upload by asking for an upload URL for
        // the chosen position, with no hash yet. uploadMask must already be set here, or the !!
        // throws.
        uploadImageProgressBottomSheet.listener = UploadProgressListener { v, _ ->
            if (v == null) {

                val request = VehiclePictureUploadUrlHolder(vehicle?.id, VehiclePictureBody(uploadMask!!.position, null))
                EventBus.getDefault().post(request.also { uploadRequestId = it })
            }
        }

        confirmationBottomSheet = ConfirmationSheet(this)
        // Confirming the banner sheet only reloads the vehicle and shows the loading view.
        confirmationBottomSheet.setListener { _, _ ->
            postVehicleRequest()
            binding.loading.show()
        }

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarLayout.setTitle(R.string.upload_gallery)

        tag = AnalyticsTracker.createTag(null, R.string.screen_maintenance, this)

        adapter = BindingRecyclerAdapter(
            this,
            R.layout.item_upload_frame,
            244,
            R.id.trash
        )

        binding.recyclerView.setLayoutManager(
            GridLayoutManager(
                this,
                2
            )
        )
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                AppUtils.dpToPx(
                    10f
                ).toInt(),
                AppUtils.dpToPx(
                    10f
                ).toInt(),
                0,
                AppUtils.dpToPx(
                    20f
                ).toInt(),
                true
            )
        )
        binding.recyclerView.setAdapter(adapter)

        // The order of these adds is the grid order, and each position string must equal the
        // position of a vehicle picture for that tile's status to be found.
        uploadMaskList = ArrayList()

        uploadMaskList.add(
            UploadMask(
                "FRONT",
                "Frente",
                "Enquadre na horizontal a parte frontal do seu carro",
                R.drawable.ic_upload_front
            )
        )
        uploadMaskList.add(
            UploadMask(
                "PERSPECTIVE_FRONT_LEFT",
                "Lateral passageiro",
                "Enquadre na horizontal a lateral do passageiro",
                R.drawable.ic_upload_front_left
            )
        )
        uploadMaskList.add(
            UploadMask(
                "PERSPECTIVE_FRONT_RIGHT",
                "Lateral motorista",
                "Enquadre na horizontal a lateral do motorista",
                R.drawable.ic_upload_front_right
            )
        )
        uploadMaskList.add(
            UploadMask(
                "PERSPECTIVE_BACK_LEFT",
                "Traseira esquerda",
                "Enquadre na horizontal a parte traseira esquerda do carro",
                R.drawable.ic_upload_back_left
            )
        )
        uploadMaskList.add(
            UploadMask(
                "PERSPECTIVE_BACK_RIGHT",
                "Traseira direita",
                "Enquadre na horizontal a parte traseira direita do carro",
                R.drawable.ic_upload_back_right
            )
        )
        uploadMaskList.add(
            UploadMask(
                "INSIDE",
                "Interior Painel",
                "Enquadre na horizontal o painel do seu carro",
                R.drawable.ic_upload_panel
            )
        )

        // A tile with no status or a PROCESSING status counts as uploadable. Any other status
        // opens the viewer with deletion enabled, under request 721.
        adapter.itemClickListener = adapters.ItemClickListener { _, item, _ ->
            val clickedMask = item as UploadMask

            if (clickedMask.status == null || clickedMask.status == "PROCESSING") {
                uploadGalleryChooseBottomSheet.show()
                uploadMask = clickedMask
            } else {
                uploadMask = clickedMask

                val it = Intent(this, ViewPagerImageActivity::class.java)
                // The viewer index counts only pictures that have an image URL. Example: with
                // FRONT (URL), INSIDE (no URL) and PERSPECTIVE_BACK_LEFT (URL), tapping
                // PERSPECTIVE_BACK_LEFT gives index 1. A position not found gives -1, which is
                // raised to 0.
                it.putExtra("CURRENT_INDEX", vehicle?.pictures.orEmpty().filterNotNull().filter { p -> !p.imageUrl.isNullOrEmpty() }.indexOfFirst { p -> p.position == clickedMask.position }.coerceAtLeast(0))
                it.putExtra("VEHICLE_EXTRA", vehicle)
                it.putExtra("DELETE_ENABLED", true)
                startActivityForResult(it, 721)

                transitionFromRight()
            }

        }

        // Runs before setItems so the tiles show the intent vehicle's statuses, and so a reload
        // loop starts if any picture is still processing.
        updateUploadStatus()

        adapter.setItems(uploadMaskList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            701 -> if (resultCode == Activity.RESULT_OK) {
                // The camera screen echoes back the mask it was started with, which replaces the
                // field.
                uploadMask = data?.getParcelableExtra("uploadMask")
                imagePath = data?.getStringExtra("imagePath")

                uploadImageProgressBottomSheet.imagePath = imagePath
                uploadImageProgressBottomSheet.uploadMask = uploadMask
                uploadImageProgressBottomSheet.show()
            } else {
                updateUploadStatus()
            }

            702 -> if (resultCode == Activity.RESULT_OK) {
                val uri = data?.data

                // If the bitmap cannot be loaded, the result is dropped without showing the sheet
                // or refreshing statuses.
                val image = AppUtils.loadOrientedBitmap(contentResolver, uri) ?: return

                // Save the image to a file
                val file = AppUtils.saveBitmapToFile(this, image)

                // A failed save leaves imagePath null, and that null is what the sheet and later
                // the compress task receive.
                imagePath = file?.absolutePath

                uploadImageProgressBottomSheet.imagePath = imagePath
                uploadImageProgressBottomSheet.uploadMask = uploadMask
                uploadImageProgressBottomSheet.show()
            } else {

                updateUploadStatus()
            }

            // An OK result from the viewer means pictures may have changed, so the vehicle is
            // reloaded.
            721 -> if (resultCode == Activity.RESULT_OK) {
                postVehicleRequest()
                binding.loading.show()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back first closes whichever sheet is open and refreshes the tiles; the screen is left
        // only when no sheet is shown.
        if (uploadGalleryChooseBottomSheet.isShown) {

            uploadGalleryChooseBottomSheet.hide()

            updateUploadStatus()

            return
        }

        if (uploadImageProgressBottomSheet.isShown) {
            uploadImageProgressBottomSheet.hide()

            updateUploadStatus()

            return
        }

        finish()

        transitionFromLeft()
    }

    /**
     * The new request object is stored before posting, so the VehicleLoadedEvent and
     * VehicleLoadFailure handlers accept only this reply.
     */
    fun postVehicleRequest() {
        vehicleRefreshRequestId = VehicleRequestEvent(vehicle?.id)
        EventBus.getDefault().post(vehicleRefreshRequestId)
    }

    /**
     * Copies each picture's url and status onto the mask with the same position. Masks with no
     * matching picture keep their old values, and pictures with unknown positions are skipped. If
     * any picture is PROCESSING, a reload is scheduled in 2500 ms; otherwise a COMPLETED ad status
     * shows the banner built from the ad message and URL.
     */
    fun updateUploadStatus() {
        var needPooling = false

        if (!vehicle?.pictures.isNullOrEmpty()) {
            // The non-empty check above means vehicle is non-null at this !!.
            for (picture in vehicle!!.pictures) {

                val uploadMask = uploadMaskList.firstOrNull { it.position == picture?.position }
                uploadMask?.url = picture?.imageUrl
                uploadMask?.status = picture?.status

                if (picture?.status == "PROCESSING") {
                    needPooling = true
                }
            }
        }

        if (needPooling) {
            // Removing first keeps at most one reload pending, however often this runs before the
            // delay ends.
            handler.removeCallbacks(poolingRunnable)

            handler.postDelayed(poolingRunnable, 2500)

            Log.i("POOLING_TIME", "> Need Pooling: ")
        } else {
            // POOLING ENDED
            when (vehicle?.adInformation?.status) {
                "COMPLETED" -> {
                    val message = vehicle?.adInformation?.message

                    confirmationBottomSheet.setBanner(
                        Banner(
                            title = message?.title,
                            text = message?.body,
                            link = vehicle?.adInformation?.url
                        )
                    )

                    confirmationBottomSheet.show()
                }

                "NEED_MORE_PICTURES" -> {

                }

                "PENDING_AD_ANSWER" -> {

                }
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("uploadMask", uploadMask)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    override fun onDestroy() {
        // Stops the pending reload so it cannot post requests after the screen is destroyed.
        handler.removeCallbacks(poolingRunnable)
        super.onDestroy()
    }

    /**
     * Drops the pending upload and picture requests, so their replies (matched by reference) are
     * ignored, and hides the loading view.
     */
    fun cancelUpload() {
        uploadRequestId = null
        pictureRequestId = null
        binding.loading.hide()
    }

    @Subscribe
    fun onEvent(event: UploadUrlEvent) {
        val response = event.url

        // Only the reply to the current upload-URL request is handled. A null URL leaves the
        // progress sheet at zero and sends nothing.
        if (event.request === uploadRequestId) {
            binding.loading.hide()

            val url = response.url
            val hash = response.hash

            uploadImageProgressBottomSheet.setUploadProgress(0, false)

            if (url != null) {
                val compressTask =
                    ImageCompressTask(
                        url,
                        null
                    )

                compressTask.callback = { absolutePath ->
                    // The photo is up: its sheet closes, as the upload's end does in OrderFlow.onFinish.
                    uploadImageProgressBottomSheet.hide()
                    val eventBody =
                        VehiclePictureHolder(
                            vehicle?.id,
                            VehiclePictureBody(uploadMask!!.position, hash)
                        )

                    EventBus.getDefault().post(eventBody.also { pictureRequestId = it })
                }
                // The compress task receives the local image path and the "COMPRESS" mode. Its
                // callback then registers the picture using the hash from this reply.
                compressTask.execute(imagePath, "COMPRESS")
            }
        }
    }

    @Subscribe
    fun onEvent(event: UploadFailure) {
        if (event.request === uploadRequestId) {
            binding.loading.hide()

            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: IntEventAlt) {
        // A successful picture registration triggers a reload, which updates the tile and may
        // start the 2.5-second reload loop.
        if (event.request === pictureRequestId) {
            postVehicleRequest()
        }
    }

    @Subscribe
    fun onEvent(event: FareFailure) {
        if (event.request === pictureRequestId) {
            binding.loading.hide()

            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: VehiclePictureDeletedEvent) {
        if (event.request === statusRequestId) {
            postVehicleRequest()
        }
    }

    @Subscribe
    fun onEvent(event: VehiclePictureDeleteFailure) {
        if (event.request === statusRequestId) {
            binding.loading.hide()

            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleLoadedEvent) {
        // Replaces the vehicle, recomputes tile statuses and redraws all tiles. The status pass
        // also decides whether to keep reloading.
        if (event.requestId === vehicleRefreshRequestId) {
            binding.loading.hide()

            vehicle = event.vehicle

            updateUploadStatus()

            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onEvent(event: VehicleLoadFailure) {
        if (event.request === vehicleRefreshRequestId) {
            binding.loading.hide()

            ValidationUtils.handleError(this, event, 1, tag)
        }
    }


    companion object {
        /** No upload in progress. */
        const val NONE = 0
    }
}
