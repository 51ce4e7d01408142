/*
 * Serves a quote form activity in two roles: as an activity-result callback that passes each
 * result to handleLaunchResult, and as the click listener for FormOption rows, which updates the
 * form and logs analytics.
 */
package app.insurer.ui

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.analytics.AnalyticsTracker
import app.result.LaunchResult
import app.util.messages.ItemClickListener
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.utils.PriceFormatter

class OptionSelectListener(@JvmField val owner: InsurerQuoteFormActivity) :
    ActivityResultCallback<Any?>,
    ItemClickListener {
    override fun onActivityResult(result: Any?) {
        InsurerQuoteFormActivity.handleLaunchResult(owner, result as LaunchResult?)
    }

    override fun onItemClick(view: View?, comparable: br.com.dormerix.zonaazul.model.Comparable?) {
        val option = comparable as FormOption
        // A SEARCH_ZIP_CODE option only fills the zip search text, with no field update and no
        // analytics event.
        if (option.id == "SEARCH_ZIP_CODE") {
            owner.zipCodeSearch.value = option.text
            return
        } else {
            // An option whose id is "state" is stored with a null id and only its text. The
            // analytics event is named "list_select_" followed by the slug of the current form's
            // title.
            val id = if (option.id == "state") null else option.id
            owner.updateFieldValue(owner.selectedFieldKey.value as String?, option.text, id)
            val bundle = Bundle()
            bundle.putString("item", option.text)
            val journeyVersion = owner.journeyVersion
            bundle.putString("journey_version", journeyVersion ?: "")
            AnalyticsTracker.getInstance(owner).logEvent(
                bundle, "list_select_" + PriceFormatter.toSlug(owner.getCurrentForm().title, true)
            )
        }
    }
}
