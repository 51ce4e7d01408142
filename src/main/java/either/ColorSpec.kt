package either

import android.os.Parcelable

/**
 * A color the API sends in one of two forms: a single value for every theme ([Left], holding the
 * String) or one value per theme ([Right], holding a ThemeColor with its light and dark colors).
 * EitherJsonAdapter picks the form from the JSON; both forms travel in parcels.
 */
sealed class ColorSpec : Parcelable
