/*
 * Draws a horizontal step indicator in which each label gets an equal share of the width. Each
 * step stacks a bar with a centered dot above its text. A single comparison against currentStep
 * picks the color of the whole step and of its label.
 */
@file:JvmName("StepProgressBarComponents")

package app.insurer.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * A row of labelled steps: every step up to [currentStep] (an index into [steps]) is drawn in
 * [activeColor], the rest in [inactiveColor], each with a dot on a bar above its label.
 */
@Composable
fun StepProgressBar(
    modifier: Modifier = Modifier,
    steps: List<String>,
    currentStep: Int,
    activeColor: Color = AppTheme.colors.primary,
    inactiveColor: Color = AppTheme.colors.divider,
) {
    // The 4dp spacing leaves a gap between neighbouring bars, so the steps read as separate
    // segments.
    Row(
        modifier = modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Example: with steps A, B, C and currentStep 1, A and B are active, C is inactive, and
        // B's label is bold. A currentStep of -1 leaves all steps inactive, and one past the last
        // index makes all active with no bold label.
        steps.forEachIndexed { index, step ->
            val color = if (index <= currentStep) activeColor else inactiveColor
            // weight(1f) gives every step the same width, whatever the length of its label.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The dot is drawn after the bar, so it sits on top of it, and centering places it
                // at the middle of the step's bar.
                Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .background(color),
                    )
                    Box(
                        modifier = Modifier
                            .size(12.dp)
                            .background(color, CircleShape),
                    )
                }
                Text(
                    text = step,
                    modifier = Modifier.padding(top = 6.dp),
                    color = if (index <= currentStep) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = if (index == currentStep) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
