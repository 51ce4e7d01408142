/*
 * Handles a tap on one answer of one poll page. It stores answer.value under question.id in the
 * sheet's pollAnswers, then moves the pager to the next page, or hides the sheet on the last page.
 */
package app.sheet

import android.view.View
import br.com.dormerix.zonaazul.model.Answer
import br.com.dormerix.zonaazul.model.PollQuestions

class PollAnswerClickListener(
    val sheet: LoadingOverlayView,
    val question: PollQuestions,
    val answer: Answer,
    val position: Int,
    val layouts: IntArray,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                sheet.pollAnswers.put(question.id, answer.value)
                // With 3 pages, last is 2: a tap at position 1 shows page 2, and a tap at position
                // 2 hides the sheet. A second answer to the same question overwrites the first.
                val last = layouts.size - 1
                if (position < last) {
                    sheet.pager.setCurrentItem(position + 1)
                } else {
                    sheet.hide()
                }
            }
            else -> {
                sheet.pollAnswers.put(question.id, answer.value)
                val last = layouts.size - 1
                if (position < last) {
                    sheet.pager.setCurrentItem(position + 1)
                } else {
                    sheet.hide()
                }
            }
        }
    }
}
