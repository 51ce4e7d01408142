/*
 * Shows either a photo or a PDF passed in by intent, taking the source from a local URI, a remote
 * URL or an upload URL. onCreate wires the toolbar buttons and the password sheet, then routes the
 * source. Images go through Picasso into a zoomable photo view. Local PDFs are drawn page by page
 * by renderPages into listImage and shown in a vertical list. URLs go to loadPdfFromUrl, which
 * hands them to a RemoteFileTask. A local file whose path reports encryption is not rendered; a
 * PdfTask is scheduled instead. sharePdf works only when a vehicle is known and the file behind
 * imageUri exists.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BindingRecyclerAdapter
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.databinding.PhotoScreenBinding
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import com.squareup.picasso.Picasso
import crash.CrashReporter
import decoration.SpacingItemDecoration
import com.github.chrisbanes.photoview.Util
import session.SessionStore
import java.io.File
import app.util.messages.ItemSheet
import app.sheet.PasswordBottomSheet
import layout.SpacerHelper
import tasks.RemoteFileTask
import app.ui2.BaseActivity
import app.ui2.MultiCallback
import app.ui2.ActivityDispatcher as PasswordEventListener
import ui.PdfClickListener
import ui.PdfItemListener
import app.ui2.PdfTask
import com.github.chrisbanes.photoview.PhotoViewAttacher

class PDFRendererActivity : BaseActivity() {

    /**
     * Set from the "imageUri" extra; besides choosing the local branch, sharePdf builds a File
     * from its path.
     */
    var imageUri: Uri? = null

    /**
     * Both come from the intent and are passed on to RemoteFileTask; loadPdfFromUrl turns a null
     * prefix into "CACHE" and keeps it.
     */
    var prefix: String? = null
    var infoFileName: String? = null

    lateinit var binding: PhotoScreenBinding
    var pageAdapter: BindingRecyclerAdapter? = null

    /**
     * Filled by renderPages with one bitmap per page, in page order.
     */
    lateinit var listImage: ArrayList<Bitmap>

    lateinit var passwordBottomSheet: PasswordBottomSheet
    lateinit var comboOptionsBottomSheet: ItemSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_renderer)

        val title = intent?.getStringExtra("TITLE_EXTRA")
        vehicle = intent?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")

        setSupportActionBar(binding.appBarHelp.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBarHelp.setTitleText(title)

        tag = AnalyticsTracker.screenName(null, R.string.screen_pdf_renderer, this)

        imageUri = intent?.getParcelableExtra<Uri>("imageUri")
        infoFileName = intent?.getStringExtra("infoFileName")
        prefix = intent?.getStringExtra("prefix")

        val imageUrl = intent?.getStringExtra("imageUrl")
        val uploadImageUrl = intent?.getStringExtra("uploadImageUrl")
        // A missing extra counts as false, and that value is what the layout receives through
        // setLoading.
        val hasDelete = intent?.getBooleanExtra("hasDelete", false) ?: false
        binding.setLoading(hasDelete)

        // Upload previews hide the action buttons and get a black background; every other source
        // shows the buttons.
        if (uploadImageUrl != null) {
            binding.appBarHelp.actionButtons.setVisibility(View.GONE)
            binding.photoView.setBackgroundColor(Color.BLACK)
        } else {
            binding.appBarHelp.actionButtons.setVisibility(View.VISIBLE)
        }

        // Both toolbar buttons use PdfClickListener and differ only in the second argument: 0
        // here, 1 for share.
        binding.appBarHelp.dotsButton!!.setOnClickListener(
            PdfClickListener(
                this,
                0
            )
        )
        binding.appBarHelp.shareButton!!.setOnClickListener(
            PdfClickListener(
                this,
                1
            )
        )

        // With no source at all the screen closes at once, and the return skips all setup below,
        // including listImage and both sheets.
        if (imageUri == null && imageUrl == null && uploadImageUrl == null) {
            finish()
            transitionFromLeft()
            return
        }

        val simpleRendererStatus = binding.loadingView
        simpleRendererStatus.show()

        val photoView = binding.photoView
        val photoAttacher = PhotoViewAttacher(photoView)
        // PhotoView's check that minimum < medium < 10 runs before 10 becomes the maximum scale.
        Util.checkZoomLevels(photoAttacher.minimumScale, photoAttacher.mediumScale, 10F)
        photoAttacher.maximumScale = 10F

        listImage = ArrayList()
        // Pages reach this adapter only when renderPages calls setItems after its loop.
        pageAdapter = BindingRecyclerAdapter(this, R.layout.item_pdf_view, 107, null)
        binding.recyclerView.adapter = pageAdapter

        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1)

        // A 2 dp gap, converted to pixels, is passed as the fourth spacing argument and separates
        // the pages.
        val pxTwoDp: Int = AppUtils.dpToPx(2F).toInt()
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0,
                0,
                0,
                pxTwoDp,
                false
            )
        )

        // Only the context is passed; the other constructor arguments keep their defaults
        passwordBottomSheet = PasswordBottomSheet(this)
        passwordBottomSheet.listener = PasswordEventListener(this, 4)

        //verify file is encrypted
        val isPDFEncrypted = AppUtils.isPdfEncrypted(imageUri?.path)
        Log.i("PDF>>", "isPDFEncrypted $isPDFEncrypted - \npath:${imageUri?.path}")
        // The check uses imageUri's path whatever branch runs below, and a positive result
        // schedules PdfTask 1500 ms later.
        if (isPDFEncrypted) {
            DelayUtils.runDelayed(this, PdfTask(this, 0), 1500L, false)
        }

        // Precedence is imageUrl first, then imageUri, then uploadImageUrl.
        if (imageUrl != null) {
            loadPdfFromUrl(imageUrl, false)
        } else if (imageUri != null) {
            //Local image
            val uri = imageUri
            // Opened read-only; each branch below closes it, either directly or in the finally
            // block of renderPages.
            val descriptor: ParcelFileDescriptor? = contentResolver.openFileDescriptor(uri!!, "r")

            // Returning here also skips the options sheet setup at the end, so onBackPressed
            // checks comboOptionsBottomSheet with isInitialized.
            if (null == descriptor) return

            val type = contentResolver.getType(uri)
            val imageType: Boolean = type?.contains("image") ?: false
            val isJpeg: Boolean =
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.endsWith("jpeg") ?: false
            val isJpg: Boolean =
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.endsWith("jpg") ?: false

            if (imageType || isJpeg || isJpg) {
                Log.i("PDF>> load", "contentResolver!")
                //Show photo by picasso
                binding.photoView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                simpleRendererStatus.show()
                // Picasso loads asynchronously, so the hide below runs when the call returns, not
                // when the image arrives; the outcome goes to MultiCallback(this, 13).
                Picasso.get().load(uri)
                    .noFade()
                    .into(photoView, MultiCallback(this, 13))
                descriptor.close()

                photoAttacher.update()
                simpleRendererStatus.hide()
            } else {
                // Encrypted PDFs are not rendered here; only the descriptor is released and the
                // spinner hidden.
                if (isPDFEncrypted) {
                    descriptor.close()
                    simpleRendererStatus.hide()
                } else {
                    //Render bitmap
                    renderPages(descriptor)
                }
            }
        } else if (uploadImageUrl != null) {
            // The MIME type is guessed from the URL extension alone: ".../a.jpg" gives
            // "image/jpeg" and goes to Picasso, ".../b.pdf" gives "application/pdf" and is
            // downloaded. Any other type loads nothing and leaves the spinner from above showing.
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uploadImageUrl)
            val mime =
                if (fileExtension != null) MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension) else null

            binding.photoView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE

            if (mime != null && mime.contains("image")) {
                simpleRendererStatus.show()
                Picasso.get()
                    .load(uploadImageUrl)
                    .noFade()
                    .into(photoView, MultiCallback(this, 7))
                photoAttacher.update()
            } else if (mime != null && mime.contains("pdf")) {
                simpleRendererStatus.show()
                loadPdfFromUrl(uploadImageUrl, true)
            }
        }

        // The option keys "SHARE" and "DELETE" identify the rows; item clicks go to
        // PdfItemListener.
        val itemList = ArrayList<KeyValue>()
        itemList.add(
            KeyValue(
                "SHARE",
                getString(R.string.insurer_company_list_policy_pdf_share_title)
            )
        )
        itemList.add(
            KeyValue(
                "DELETE",
                getString(R.string.insurer_company_list_policy_pdf_delete_title)
            )
        )

        comboOptionsBottomSheet = ItemSheet(this)
        comboOptionsBottomSheet.setup(
            null,
            R.layout.item_account_option,
            151,
            itemList
        )
        comboOptionsBottomSheet.setItemEventListener(PdfItemListener(this))
    }

    /**
     * The "CACHE" default is written back to the field, so later calls reuse it. The task gets its
     * listener, activity, flags and naming before execute starts it with the URL.
     */
    fun loadPdfFromUrl(url: String, isUpload: Boolean) {
        prefix = prefix ?: "CACHE"
        val task = RemoteFileTask()
        task.listener = PdfItemListener(this)
        task.activity = this
        task.isUpload = isUpload
        task.infoFileName = infoFileName
        task.prefix = prefix
        task.execute(url)
    }

    /**
     * Switches to the list view and draws every page into listImage. Bitmap size is the page size
     * in points run through dpToPx; if that doubles values, a 595 × 842 page becomes 1190 × 1684
     * pixels.
     */
    fun renderPages(descriptor: ParcelFileDescriptor) {
        binding.photoView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        var renderer: PdfRenderer? = null
        var page: PdfRenderer.Page? = null
        try {
            renderer = PdfRenderer(descriptor)
            val pageCount = renderer.pageCount
            Log.i("PDF>>", "renderList: $pageCount")
            for (i in 0 until pageCount) {
                page = renderer.openPage(i)
                val bmpWidth = AppUtils.dpToPx(page.width.toFloat()).toInt()
                val bmpHeight = AppUtils.dpToPx(page.height.toFloat()).toInt()
                val bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                // The white fill gives each page an opaque background before render draws onto the
                // bitmap.
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(bmp, 0F, 0F, null)
                page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
                // Clearing page and, later, renderer after closing them keeps the finally block
                // from closing them a second time.
                page = null
                listImage.add(bmp)
            }
            renderer.close()
            renderer = null
        } catch (exception: Exception) {
            // On failure the exception is recorded and the pages drawn so far stay in listImage,
            // so the list below still shows them.
            CrashReporter.getInstance().recordException(exception)
        } finally {
            page?.close()
            renderer?.close()
            descriptor.close()
        }

        pageAdapter?.setItems(listImage)
        binding.loadingView.hide()
    }

    /**
     * A back press while the options sheet is open only dismisses that sheet.
     */
    override fun onBackPressed() {
        if (::comboOptionsBottomSheet.isInitialized && comboOptionsBottomSheet.isShowing) {
            comboOptionsBottomSheet.dismiss(true)
            return
        }

        // An open password sheet first reports a null password to its listener and is dismissed,
        // then the screen closes as usual.
        if (passwordBottomSheet.isShowing) {
            (passwordBottomSheet.listener as PasswordEventListener?)?.onPasswordEntered(null)
            passwordBottomSheet.dismiss()
        }
        super.onBackPressed()
        transitionFromLeft()
    }

    /**
     * The vehicle comes from the intent or, failing that, from SessionStore; without one nothing
     * is shared.
     */
    fun sharePdf() {
        if (vehicle == null) {
            vehicle = SessionStore.getVehicle(this)
        }
        if (vehicle == null) {
            return
        }
        val file = if (imageUri?.path != null) File(imageUri?.path!!) else null
        if (null != file && file.exists()) {
            val authority = getString(R.string.file_provider_auth)
            // The file is exposed through the FileProvider authority, with a read grant, so the
            // chosen app can open it; the type is always "application/pdf".
            val uri = FileProvider.getUriForFile(this, authority, file)
            val share = Intent(Intent.ACTION_SEND)
            share.type = "application/pdf"
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(share, getString(R.string.global_share)))
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the screen name computed into tag in onCreate.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

}
