/*
 * Draws the progress header of a form step: an optional bold title at the start and an optional
 * description at the end of one row, followed by a thin linear bar. Whenever `progress.progress`
 * changes, the bar animates toward the new value. When `progress` is null, both texts are omitted
 * and the bar settles at zero. The filled colour and the track colour are configurable, and the
 * track is always drawn at 30% of the given colour's opacity.
 */
package app.insurer.views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.form.FormProgress

@Composable
fun ProgressBarForm(
    modifier: Modifier = Modifier,
    progress: FormProgress? = null,
    color: Color = AppColors.paletteColorUpperV0,
    backgroundColor: Color = Color.White
) {
    Column(
        modifier = modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row spans the column's width so the weighted spacer can separate title and
        // description.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {

            // The title is composed only when it is non-null. Its end padding keeps a 20dp gap
            // even when a long description fills the rest of the row.
            progress?.title?.let { Text(
                text = it,
                color = AppTheme.colors.stateD,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.wrapContentWidth().padding(end = 20.dp)
            ) }

            // The weighted spacer takes all remaining row width, so the description stays on the
            // trailing edge even when there is no title.
            Spacer(modifier = Modifier.weight(1f))

            progress?.description?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.stateD,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.wrapContentWidth()
                ) }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // On first composition the animation starts at the target value. Later changes animate
        // from the current value, so going from 0.25 to 0.5 slides smoothly instead of jumping.
        // The value is expected to be a fraction between 0 and 1.
        val progressAnimation by animateFloatAsState(targetValue = progress?.progress ?: 0f,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
            label = ""
        )

        // RoundedCornerShape(50) is a percentage, so the 4dp-high bar gets fully rounded
        // pill-shaped ends.
        LinearProgressIndicator(
            progress =  progressAnimation,
            modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(50)),
            color = color,
            backgroundColor = backgroundColor.copy(alpha = 0.3f)
        )
    }
}
