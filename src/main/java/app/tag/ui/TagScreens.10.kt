package app.tag.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme
import app.theme.DividerColor
import app.compose.clickable.customClickable

import br.com.dormerix.zonaazul.model.GenericItem
import br.com.jalravo.bhz.R

@Composable
fun UploadOptionItem(
    modifier: Modifier = Modifier,
    item: GenericItem? = null,
    onSelect: ((String?) -> Unit)? = null,
) {
    // Icon for the known upload sources; unknown ids show no icon.
    val icon: Int? = when (item?.id) {
        "CAMERA" -> R.drawable.ic_typeform_upload_camera
        "GALLERY" -> R.drawable.ic_typeform_upload_image
        "ARCHIVE" -> R.drawable.ic_typeform_upload_archive
        else -> null
    }
    // The click target spans the whole 60dp row, and the horizontal padding comes after
    // customClickable, so the padded edges still respond to taps. The row's id is passed through
    // even when it is null.
    Row(
        modifier = modifier
            .height(60.dp)
            .customClickable(onClick = { onSelect?.invoke(item?.id) })
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a drawable the icon slot is skipped rather than left empty, so the title then
        // starts 15dp inside the row's own padding.
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AppTheme.colors.text),
            )
        }
        // Copying the title to a local lets the null check smart-cast it. A null title leaves a
        // row that is still clickable but has no text.
        val title = item?.title
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp),
                color = AppTheme.colors.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
            )
        }
    }
}

@Composable
fun UploadOptions(
    modifier: Modifier = Modifier,
    data: List<GenericItem>,
    onSelect: ((String?) -> Unit)? = null,
) {
    // Rounded top corners; a divider between consecutive options.
    Column(
        modifier = modifier.background(
            AppTheme.colors.background,
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        ),
    ) {
        Text(
            text = "Selecionar arquivo",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp),
            color = AppTheme.colors.text,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp,
        )
        data.forEachIndexed { index, item ->
            UploadOptionItem(item = item, onSelect = onSelect)
            // Only indices before the last get a divider, so n options draw n - 1 dividers; one
            // option draws none and an empty list draws only the header.
            if (index < data.size - 1) {
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = DividerColor,
                    thickness = 1.dp,
                )
            }
        }
    }
}

/**
 * uiMode values 16 and 32 are the platform's night-no and night-yes flags, so these two previews
 * render the sheet in the light and dark themes.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = 16)
@Preview(name = "Dark Mode", showBackground = true, uiMode = 32)
@Composable
fun UploadOptionsPreview() {
    // The ids match the three branches in UploadOptionItem, so every preview row shows an icon.
    val list = arrayListOf(
        GenericItem("CAMERA", "Câmera", ""),
        GenericItem("GALLERY", "Biblioteca", ""),
        GenericItem("ARCHIVE", "Arquivos", ""),
    )
    UploadOptions(data = list)
}
