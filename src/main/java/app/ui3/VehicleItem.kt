package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.VehiclePlate
import br.com.jalravo.bhz.R
import coil.compose.AsyncImage

/**
 * The vehicle of a booking: its plate image (when the server sends one) and registration plate in
 * [color]. [editable] adds the edit mark, telling the user the plate can be changed (the tap itself
 * is the caller's modifier).
 */
@Composable
fun VehicleItem(
    modifier: Modifier = Modifier,
    vehicle: VehiclePlate,
    editable: Boolean,
    color: Color,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (!vehicle.imageUrl.isNullOrEmpty()) {
            AsyncImage(
                model = vehicle.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Spacer(Modifier.width(10.dp))
        }
        Text(
            text = vehicle.registrationPlate ?: "",
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        if (editable) {
            Spacer(Modifier.width(10.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_pencil_edit),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = color,
            )
        }
    }
}
