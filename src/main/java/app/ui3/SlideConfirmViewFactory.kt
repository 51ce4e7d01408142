/*
 * Holds three function objects used as Compose callbacks in the tag flow. The first is a factory
 * for a SlideConfirmView wired to a confirm callback. The second is a handler that turns the
 * action strings of the tag release bottom sheet into changes on the activity's file, vehicle and
 * view-model state. The third fills a lazy list with a header, vehicle rows and a footer. The
 * handler mutates the activity's fields and the vehicles list it receives, so callers see those
 * changes.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.AnalyticsTracker
import app.state.TagCheckoutViewModel
import app.state.TagEvent
import app.state.ZalreLorViewState
import app.tag.ui.TagFormFooter
import app.tag.ui.TagFormHeader
import app.tag.ui.VehicleItemContent
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.view.SlideConfirmView
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SlideConfirmViewFactory(
    private val style: String,
    private val message: String,
    private val buttonText: String,
    private val onConfirm: () -> Unit,
) : Function1<Context, SlideConfirmView> {
    /**
     * Returns a new view on each call, set up from the constructor values, whose confirm listener
     * forwards to onConfirm.
     */
    override fun invoke(context: Context): SlideConfirmView =
        SlideConfirmView(context).apply {
            setStyle(style)
            setMessage(message)
            setButtonLabel(buttonText)
            setConfirmListener {
                onConfirm()
            }
        }
}

// Handles the actions chosen in the document bottom sheet of the tag release screen
@OptIn(ExperimentalMaterial3Api::class)
class TagReleaseSheetClickHandler(
    private val activity: TagReleaseActivity,
    private val order: TagOrder?,
    private val vehicles: MutableList<TagOrderVehicle>,
    private val sheetState: SheetState,
) : (String) -> Unit {
    override fun invoke(type: String) {
        val fileName = activity.fileName
        Log.i("UPLOAD>", "bottomSheet click type: $type")
        when (type) {
            "delete" -> {
                // Deletes the file on disk if one is set, then drops the reference so a later view
                // reports it missing.
                activity.selectedFile?.delete()
                activity.selectedFile = null
                fileName.value = ""
                activity.fileSize.value = ""
                activity.fileType.value = ""
                activity.viewModel.setStep(TagEvent, null, null, null, message = null, animate = false)
            }
            "submit" -> {
                // hide() suspends, so it runs in the activity scope. The list updates below do not
                // wait for the sheet to close.
                activity.scope.launch {
                    sheetState.hide()
                }
                // Removing and then adding keeps one entry per plate and moves it last. With ABC
                // and DEF listed and DEF selected, the result is ABC, then DEF with the current
                // document.
                vehicles.removeIf { it.registrationPlate == activity.selectedVehicle.value?.registrationPlate }
                vehicles.add(
                    TagOrderVehicle(
                        registrationPlate = activity.selectedVehicle.value?.registrationPlate,
                        document = activity.document,
                    )
                )
                val plate = activity.selectedVehicle.value?.registrationPlate
                // Marks only the view-model vehicle with the same plate as documentSent by copying
                // it. The others are kept as they are.
                activity.viewModel.vehicles.update { list ->
                    list.map { vehicle ->
                        if (vehicle.registrationPlate == plate) vehicle.copy(documentSent = true) else vehicle
                    }
                }
            }
            "upload" -> {
                // A null order, or a flag that is not true, skips the upload options and leaves
                // for the TAG_TOLL product instead.
                if (order?.manualPortabilityEnabled == true) {
                    AnalyticsTracker.getInstance(activity).logEvent("attach_crlv")
                    activity.showUploadOptions.value = true
                } else {
                    activity.navigateToProduct("TAG_TOLL", null)
                    activity.finishFlow()
                }
            }
            "view" -> {
                try {
                    val file = activity.selectedFile
                    // Existence is checked as well, since a set reference may point to a file that
                    // is no longer on disk.
                    if (file != null && file.exists()) {
                        val uri = Uri.fromFile(file)
                        val intent = Intent(activity, PDFRendererActivity::class.java)
                        intent.putExtra("TITLE_EXTRA", fileName.value)
                        intent.putExtra("imageUri", uri)
                        activity.startActivity(intent)
                    } else {
                        activity.showMessage("Arquivo n\u00e3o encontrado para visualiza\u00e7\u00e3o")
                    }
                } catch (e: Exception) {
                    Log.e("UPLOAD>", "VIEW FILE - Error viewing file", e)
                    activity.showMessage("Erro ao visualizar arquivo: " + e.message)
                }
            }
        }
    }
}

class TagCheckoutListContent(
    private val uiState: State<ZalreLorViewState>,
    private val viewModel: TagCheckoutViewModel,
    private val paddingValues: PaddingValues,
    private val footerState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * Emits the header first and the footer last, with one row per vehicle between them when the
     * list is non-null. A null or empty list yields only the header and footer.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { TagFormHeader() }
        val vehicles = uiState.value.vehicles
        if (vehicles != null) {
            scope.items(vehicles) { vehicle ->
                VehicleItemContent(vehicle, viewModel, uiState)
            }
        }
        scope.item { TagFormFooter(paddingValues, footerState) }
    }
}
