package app.tag.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.activity.action.FileTooLargeError
import app.state.UploadState
import app.state.UploadInProgress
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.VehicleRaw
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R

/** Action ids the tag release list hands to its callback, with the vehicle tapped (or null). */
object TagFragment {
    /** The release was requested: the button leaves the flow. */
    const val NAVIGATE_ID = "navigate"
}

object VehiclesFragment {
    /** Release still pending: the button goes on with the vehicles (to send their CRLV). */
    const val VEHICLES_CALLBACK_ID = "vehicles"
}

/** Actions the portability upload screen reports through its onClick. */
object UploadExtensions {
    /** The upload area was tapped: the screen should offer the file sources. */
    const val actionSelectFile = "select_file"

    /** The user confirmed the attached document. */
    const val actionDoneUpload = "done_upload"
}

/**
 * One vehicle of the tag release list: a 90 dp rounded card with the plate and a mark at the end,
 * the check mark when the vehicle is selected or the release was already requested
 * ([isReleaseTagSuccess]), else the upload icon. A tap reports ("vehicle", item) to [callback].
 */
@Composable
fun LazyItemScope.TagReleaseItem(
    item: TagOrderVehicle,
    isReleaseTagSuccess: Boolean,
    callback: ((String, TagOrderVehicle?) -> Unit)?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable { callback?.invoke("vehicle", item) }
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(20.dp))
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        VehicleRaw(modifier = Modifier.weight(1f), vehicle = Vehicle(registrationPlate = item.registrationPlate), hideCard = true)
        val icon = if (item.selected != true && !isReleaseTagSuccess) R.drawable.upload_icon else R.drawable.bullet_check_mark
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).size(24.dp),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppColors.iconTint, BlendMode.SrcIn)
        )
    }
    Spacer(Modifier.height(20.dp))
}

/**
 * The document drop area of the portability upload: while sending a spinner; with a file its
 * name, size and type; after a rejected file the error; otherwise the hint with the size limit
 * ([maxFileSizeMB], when known). A tap asks for a file through [onFileSelected]
 * (UploadExtensions.actionSelectFile).
 */
@Composable
fun UploadArea(
    state: UploadState,
    maxFileSizeMB: Int?,
    onFileSelected: (String) -> Unit,
) {
    val error = state.error
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(215.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, if (error != null) AppTheme.colors.attention else AppTheme.colors.accent, RoundedCornerShape(12.dp))
            .clickable { onFileSelected(UploadExtensions.actionSelectFile) }
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        when {
            state.state == UploadInProgress -> CircularProgressIndicator(modifier = Modifier.size(48.dp), color = AppColors.paletteColorUpperV0)
            state.hasAttachment -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = state.fileName.orEmpty(), color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                val details = listOfNotNull(state.fileSize, state.fileType).filter { it.isNotEmpty() }.joinToString(" \u2022 ")
                if (details.isNotEmpty()) {
                    Text(text = details, color = AppTheme.colors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
                }
            }
            error != null -> Text(
                text = if (error is FileTooLargeError) "Arquivo maior que ${error.maxSizeMB} MB" else "Formato de arquivo n\u00e3o suportado",
                color = AppTheme.colors.attention,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            else -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(R.drawable.upload_icon), contentDescription = null, modifier = Modifier.size(32.dp))
                Text(text = "Toque para enviar o documento", color = AppTheme.colors.textPrimary, fontSize = 16.sp, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 10.dp))
                maxFileSizeMB?.let {
                    Text(text = "Tamanho m\u00e1ximo: $it MB", color = AppTheme.colors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
                }
            }
        }
    }
}
