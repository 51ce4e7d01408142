/*
 * Handles button clicks on the fuel registration questionnaire, driven by the action code. Code 0
 * opens the help center, and any other code submits the current question. A submit checks the
 * masked input, stores a formatted summary item and a numeric answer, and then either moves the
 * pager forward or opens the gas station list. All progress lives in the activity's
 * currentQuestion, selectedItems, answers, receipts and bundle, and this listener changes those in
 * place.
 */
package y9

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlGasStationListActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlRegisterActivity
import br.com.dormerix.zonaazul.model.FuelAnswer
import br.com.dormerix.zonaazul.model.FuelType
import app.analytics2.DialogFactory
import layout.SpacerHelper

class FuelControlRegisterClickListener(
    private val activity: FuelControlRegisterActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                with(activity) {
                    openHelpCenter("FUEL", null)
                }
            }

            else -> {
                with(activity) {
                    // Reads the masked text of the input for the current question, or null when no
                    // input is stored at that index.
                    val fuelType = maskedInputs[currentQuestion]?.maskedInput?.maskedText
                    val selectedSize = selectedItems?.size ?: 0
                    val questionSize = receipts?.size ?: 0
                    // Turns locale-style text into parseable text: "1.234,56" loses its dots to
                    // become "1234,56", then the comma becomes a decimal point, giving 1234.56.
                    val clearValue = fuelType?.let { it.replace(".", "", false) }
                        ?.let { it.replace(",", ".", false) }
                    val value =
                        if (!clearValue.isNullOrEmpty()) clearValue.toFloat() else 0F
                    // Empty input, or a value that parses to zero, stops here with a timed
                    // warning, so nothing is recorded and the question does not advance.
                    if (fuelType.isNullOrEmpty() || value == 0F) {
                        DialogFactory.createOverlayView(activity, null).showTimedMessage(
                            null,
                            "Preencha o campo corretamente",
                            1L, "WARNING"
                        )
                        return
                    }
                    val question = receipts?.get(currentQuestion)
                    val symbol = question?.symbol
                    val align = question?.symbolAlign
                    val field = question?.field
                    // The symbol goes after the typed text when symbolAlign is "right" and before
                    // it otherwise.
                    val formattedValue =
                        if (align == "right") SpacerHelper.join(fuelType, " ", symbol) else SpacerHelper.join(
                            symbol,
                            " ",
                            fuelType
                        )
                    // Summary items sit after the first stepOffset entries, so question 0 with a
                    // stepOffset of 2 is inserted at index 2.
                    selectedItems?.add(stepOffset + currentQuestion, FuelType(question?.field, title = formattedValue))

                    // The answer uses the same dot and comma cleanup to hold the value as a
                    // BigDecimal, which is null if the text does not parse.
                    answers?.add(
                        FuelAnswer(
                            field,
                            fuelType.replace(".", "", false)
                                .let { it.replace(",", ".", false) }.toBigDecimalOrNull()
                        )
                    )

                    // selectedSize was read before the insert above, so the scroll target is the
                    // count from before this answer.
                    if (selectedSize < questionSize) {
                        selectedItemsAdapter?.setItems(selectedItems)
                        binding.recyclerView.smoothScrollToPosition(selectedSize)
                    }

                    // With 3 questions, indices 0 and 1 move the pager forward, while index 2 is
                    // the last and sends everything on to the gas station list.
                    if (currentQuestion < questionSize - 1) {
                        currentQuestion++
                        lockableViewPager.setCurrentItem(currentQuestion, true)
                    } else {
                        val intent = Intent(activity, FuelControlGasStationListActivity::class.java)
                        // Each list goes into the shared bundle only when it is non-empty, copied
                        // into an ArrayList as putParcelableArrayList requires.
                        answers?.run {
                            if (this.isNotEmpty()) bundle?.putParcelableArrayList("answers", ArrayList(this))
                        }
                        selectedItems?.run {
                            if (this.isNotEmpty()) bundle?.putParcelableArrayList("selectedItems", ArrayList(this))
                        }
                        receipts?.run {
                            if (isNotEmpty()) bundle?.putParcelableArrayList("questions", ArrayList(this))
                        }
                        intent.putExtra("bundle", bundle)

                        startActivityForResult(intent, 0)
                        applyOpenTransition()
                    }
                    // Runs on both branches, so the page indicator always shows the question index
                    // plus stepOffset.
                    binding.setCurrentPage(currentQuestion + stepOffset)
                }
            }
        }
    }

}
