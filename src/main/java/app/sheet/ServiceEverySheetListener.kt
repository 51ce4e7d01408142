package app.sheet

import br.com.dormerix.zonaazul.model.CarPartReview

/**
 * Told by ServiceEverySheet which service interval was picked: the sheet's part review, with its
 * serviceEvery set from the slider stop (null when the sheet had no review).
 */
interface ServiceEverySheetListener {
    fun onServiceEverySelected(review: CarPartReview?)
}
