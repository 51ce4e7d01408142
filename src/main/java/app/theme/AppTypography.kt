/*
 * Defines the app's monospaced text styles for vehicle plates and credit card fields as fixed
 * TextStyle properties, and gives the class value semantics over those three styles.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Wrapper class for the typography of the app.
 */
@Immutable
class AppTypography {

    /**
     * Each instance builds its styles from constants, so any two instances hold equal styles and
     * compare equal through equals below.
     */
    val vehiclePlate: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.ShareTechMonoFamily
    )
    val creditCard: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.ShareTechMonoRegularFamily
    )
    val creditCardNumber: TextStyle = TextStyle(
        fontSize = 25.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.ShareTechMonoRegularFamily
    )

    /**
     * Compares the three styles by value, so Compose treats a new AppTypography as unchanged
     * whenever its styles match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppTypography) return false

        if (vehiclePlate != other.vehiclePlate) return false
        if (creditCard != other.creditCard) return false
        if (creditCardNumber != other.creditCardNumber) return false

        return true
    }

    /**
     * Folds the three style hashes with the multiplier 31, in the same order that equals checks
     * them, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = vehiclePlate.hashCode()
        result = 31 * result + creditCard.hashCode()
        result = 31 * result + creditCardNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppTypography(" +
                "vehiclePlate=$vehiclePlate, " +
                "creditCard=$creditCard, " +
                "creditCardNumber=$creditCardNumber" +
                ")"
    }
}
