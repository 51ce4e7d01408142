/*
 * Shows a rating field as a star bar and submits the chosen star count as a RatingAnswer. The
 * views are handed to BaseFormActivity before super.onCreate. The submit button is raised above
 * the navigation bar, and onSubmit sends a null answer when no star is picked.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.FieldType
import br.com.jalravo.typeform.RatingAnswer
import app.databinding.TypeformBinding
import listeners.StarCounterListener
import app.valtanex.BaseFormActivity

class ValtaNexRatingActivity: BaseFormActivity() {

    lateinit var binding: TypeformBinding

    override fun onCreate(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zul_form_rating)

        topView = binding.titleView
        bottomView = binding.composeSubmit

        val navigationBar = AppUtils.getNavigationBarHeight(this)

        binding.composeSubmit.apply {
            val layoutParams: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // The params are assigned back below so the view applies the new margin.
            layoutParams.bottomMargin = navigationBar
            this.layoutParams = layoutParams
        }

        loadingView = binding.loadingView
        containerView = binding.headerLayout

        super.onCreate(savedInstance)

        binding.setTypeformField(field)

        binding.stars.apply {
            setOnStarSelectedListener(StarCounterListener(this@ValtaNexRatingActivity, 17))
        }

    }

    override fun onSubmit() {
        var answer: RatingAnswer? = null

        // Rating
        field?.let {
            if (it.type == FieldType.RATING) {
                val stars = binding.stars.stars

                // Zero stars means nothing was picked, so the answer stays null and submitAnswer
                // gets null.
                if (stars > 0) {
                    answer = RatingAnswer(stars)
                }
            }

            Log.i("INPUT>>","answer: " + answer)

            // On failure the error is shown on the star bar.
            if (!submitAnswer(answer, field)) showError(binding.stars)
        }
    }

}
