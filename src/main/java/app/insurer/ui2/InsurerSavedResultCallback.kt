/*
 * Handles activity results for the insurer saved screen, with kind choosing between two uses. Kind
 * 0 routes on a REQUEST_CODE extra to either update the insurer form or request a policy delete
 * over the EventBus. Every other kind treats the result as a picked PDF. It copies the PDF into
 * the cache folder, stores a URI in pdfUri, and then either opens the password sheet or shows the
 * document.
 */
package app.insurer.ui2

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.events.InsurancePolicyDeleteHolder
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class InsurerSavedResultCallback(
    private val activity: InsurerSavedActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val data = result.data

                // With no returned intent, requestCode is null, and a missing extra gives -1. Both
                // fall through to the no-op branch.
                val requestCode = data?.getIntExtra("REQUEST_CODE", -1)
                when (requestCode) {
                    130 -> {
                        if (result.resultCode == Activity.RESULT_OK) {
                            // insurerId is -1L when INSURER_ID is absent. It is passed to
                            // setInsurer as is.
                            val insurerId = data?.getLongExtra(
                                "INSURER_ID",
                                -1L
                            )

                            activity.formViewModel().setInsurer(
                                insurerId,
                                activity.vehicle?.getRegistrationPlate()
                            )
                            // refreshForm runs after setInsurer so the form reloads with the newly
                            // set insurer.
                            activity.formViewModel().refreshForm()
                        }
                    }
                    132 -> {

                        // Unlike code 130, this branch ignores resultCode; only the delete extra
                        // decides.
                        val shouldDelete = data?.getBooleanExtra("delete", false) ?: false
                        if (shouldDelete) {
                            activity.showLoading()
                            // The holder is stored on the activity before posting, so the posted
                            // instance is the one the activity keeps.
                            activity.tokenHolder = InsurancePolicyDeleteHolder(activity.vehicle?.getRegistrationPlate())
                            EventBus.getDefault().post(activity.tokenHolder)
                        }
                    }
                    else -> {
                        // no-op
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri = result.data?.data

                    // Encryption is checked on the picked URI itself, before any copy is made.
                    val encrypted: Boolean = AppUtils.isPdfEncryptedUri(activity, uri)
                    // Example: insurerId 7 and expirationMonth 3 give "ID7EM3". With no insurer in
                    // viewState, filePath and cacheFileFile stay null and no copy happens.
                    val filePath: String? = activity.viewState.value.insurer?.let {
                        "ID" + it.insurerId + "EM" + it.expirationMonth
                    }
                    val cacheFileFile = filePath?.let {
                        AppUtils.copyUriToFile(
                            activity,
                            "INSURER_POLICY",
                            uri,
                            activity.cacheFolder(),
                            it,
                            ".pdf",
                            true
                        )
                    }

                    // If the copy fails, pdfUri falls back to the picked URI itself, which the
                    // following steps then use.
                    if (cacheFileFile != null && cacheFileFile.exists()) {
                        // If the file exists, set the document URI to the file URI
                        activity.pdfUri.value = Uri.fromFile(cacheFileFile)
                    } else if (uri != null) {
                        // If neither the copy nor the URI is available, pdfUri keeps its previous
                        // value.
                        activity.pdfUri.value = uri
                    }

                    if (encrypted) {
                        activity.tabState.value = SavedTabType.PDF_PASSWORD
                        // show is launched on the activity's scope because this callback cannot
                        // suspend. The password tab is set first so the sheet opens on it.
                        activity.scope.launch {
                            activity.modalBottomSheetState.show()
                        }
                    }else {
                        // showPdf receives whatever pdfUri holds after the steps above, which may
                        // be the cached file, the picked URI, or an earlier value.
                        activity.showPdf(activity.pdfUri.value)
                    }

                }

            }
        }
    }
}
