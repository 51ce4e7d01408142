/*
 * Shows a list of PollQuestions as pages of a LockableViewPager inside a bottom sheet and collects
 * the answers. show() resets pollAnswers and, when there are questions, installs a
 * PollAnswerAdapter with one page layout per question, starting at page 0. PollAnswerClickListener
 * then writes each answer into pollAnswers and either pages forward or hides the sheet. poll must
 * be set before show() for any pages to appear.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import app.databinding.ViewPagerBinding
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.adapter.LockableViewPager
import br.com.dormerix.zonaazul.model.PollQuestions
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.HashMap
import kotlin.jvm.JvmOverloads

class LoadingOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

    val binding: ViewPagerBinding
    val pager: LockableViewPager

    /** Told once the sheet has closed (the last question answered). */
    var listener: DismissEventListener? = null

    /**
     * Created fresh in show(), so reading it before the first show() throws
     * UninitializedPropertyAccessException, and answers never carry over between showings.
     */
    lateinit var pollAnswers: HashMap<Any?, Any?>
    var poll: List<PollQuestions>? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_questions, this, true)
        block = binding.topView
        dialog = binding.bottomLayout
        activity = AppUtils.unwrapActivity(context)
        val navigationBarHeight = AppUtils.getNavigationBarHeight(activity)
        // Raises the pager above the system navigation bar by that bar's height.
        binding.viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = navigationBarHeight
        }
        bottomSheetBehavior = BottomSheetBehavior.from(binding.contentLayout)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 16))

        bottomSheetBehavior.setState(4)
        pager = binding.viewPager
        pager.setScrollDuration(400)
    }

    override fun show() {
        this.pollAnswers = HashMap()
        val questions: List<PollQuestions>? = poll

        val size = if (questions != null) questions.size else 0
        // A null or empty poll skips installing an adapter, so the sheet still opens with whatever
        // the pager already held. With 3 questions, layouts holds three copies of the question
        // item layout.
        if (size > 0) {
            val layouts = IntArray(size)
            for (i in 0 until size) {
                layouts[i] = R.layout.component_item_question
            }
            val pollAdapter = PollAnswerAdapter(layouts, this, context)
            pager.adapter = pollAdapter
            pager.setCurrentItem(0, false)
        }
        super.show()
    }

}
