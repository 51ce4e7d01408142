/*
 * Binds the offline activation detail screen. It fills in phone-menu steps from remote config
 * values and the signed-in user's document and PIN, adds an SMS instruction block, and sets the
 * title and subtitle pair inherited from TitleSubtitleBinding. The setters record which inputs
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock and refreshes only the views tied to them. The config-driven
 * and session-driven texts are recomputed only when bit 0x4 is set, and among the shown methods
 * only invalidateAll sets it.
 */
package app.databinding

import android.text.Html
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp
import br.com.jalravo.bhz.R
import util.CityCodeMapper
import app.support.CityProvider
import session.SessionStore
import app.util.UiUtils
import java.util.Locale

/**
 * The parent's views come from fixed binding slots: 11 is the app bar, 5, 2 and 3 are text views
 * and 4 is a LinearLayout. Slots 1 and 6 to 9 fill the fields below, and slot 0 is the root
 * CoordinatorLayout.
 */
class NoConnectionDetailBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : TitleSubtitleBinding(
    component, view, bindings[11] as CustomAppBarHelp?, bindings[5] as TextView?,
    bindings[2] as TextView?, bindings[3] as TextView?, bindings[4] as LinearLayout?) {
    // bit 0x1: title, bit 0x2: subtitle, bit 0x4: static content
    var mDirtyFlags: Long = -1
    /**
     * Visible only while the sms_number config value is non-empty; otherwise the whole SMS block
     * is GONE.
     */
    val smsContainer: LinearLayout = bindings[1] as LinearLayout
    val ivrStep2Text: TextView = bindings[6] as TextView
    val ivrStep3Text: TextView = bindings[7] as TextView
    val ivrStep4Text: TextView = bindings[8] as TextView
    /**
     * Receives the same step-4 string resource as ivrStep4Text.
     */
    val ivrStep4Label: TextView = bindings[9] as TextView

    init {
        // Clears the tags the layout used to locate each bound view, before setRootTag ties the
        // root view to this binding.
        primaryText.tag = null
        (bindings[0] as CoordinatorLayout).tag = null
        smsContainer.tag = null
        ivrStep2Text.tag = null
        ivrStep3Text.tag = null
        ivrStep4Text.tag = null
        ivrStep4Label.tag = null
        secondaryText.tag = null
        tertiaryText.tag = null
        container.tag = null
        setRootTag(view)
        // Replaces the initial -1 with exactly 0x4. Because 0x4 falls inside the 0x5 and 0x6 masks
        // as well, the first executeBindings runs every section.
        invalidateAll()
    }

    /**
     * mapBindings fills 13 slots (0 to 12). Tagged views land at their tag index, and the three
     * views listed in sViewsWithIds land at the index given there.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            13,
            null,
            sViewsWithIds
        )
    )

    /**
     * Marks bit 0x1 and notifies observers under id 247. Only the container visibility depends on
     * this bit.
     */
    override fun setTitle(title: String?) {
        this.title = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        this.notifyPropertyChanged(247)
        super.requestRebind()
    }

    /**
     * Marks bit 0x2 under id 255. Only the tertiary SMS text depends on it.
     */
    override fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        this.notifyPropertyChanged(255)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Takes a copy of the flags and zeroes them under the lock. A setter called during this
        // pass then sets fresh bits and schedules another pass instead of being cleared here.
        var mDirtyFlags = 0L
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val title = this.title
        val subtitle = this.subtitle
        if (mDirtyFlags and 0x4L != 0L) {
            mDirtyFlags = mDirtyFlags or
                (if (AppUtils.getConfigString("sms_number").equals("", ignoreCase = true)) 0x40L else 0x20L)
        }
        var containerVisibility = View.VISIBLE
        if (mDirtyFlags and 0x5L != 0L) {
            // Only a non-null empty title hides the container, and null leaves it VISIBLE.
            // Example: a title of "" gives GONE, a null title gives VISIBLE, and "Help" gives
            // VISIBLE.
            val titleEmpty = title != null && title.equals("", ignoreCase = true)
            if (titleEmpty) {
                mDirtyFlags = mDirtyFlags or 0x10L
            } else {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            containerVisibility = if (titleEmpty) View.GONE else View.VISIBLE
        }
        var tertiaryTextValue: Spanned? = null
        // Runs when the subtitle or the static bit is dirty. The format arguments are the current
        // city, the user's document (empty if there is no user or document), a fixed hex literal
        // and the subtitle (empty if null). The result is then parsed as HTML.
        if (mDirtyFlags and 0x6L != 0L) {
            val context = root.context
            val user = SessionStore.getUser()
            val city = CityProvider.getCurrentCity()
            val value = subtitle ?: ""
            val document = if (user != null && user.document != null) user.document else ""
            tertiaryTextValue = Html.fromHtml(
                String.format(
                    context.getString(
                        AppUtils.resolveResourceId(
                            "string",
                            R.string.public_parking_activation_no_connection_detail_sms_value,
                            context
                        )
                    ),
                    city,
                    document,
                    "#09B6F3",
                    value
                )
            )
        }
        if (mDirtyFlags and 0x4L != 0L) {
            val context = root.context
            // The formatted ura_number value replaces every "%s" in the step-1 string through
            // replace rather than format, and the result is then highlighted.
            val uraNumber = PriceFormatter.formatPhone(AppUtils.getConfigString("ura_number"))
            TextViewBindingAdapter.setText(
                primaryText,
                PriceFormatter.highlightBlueHtml(
                    context.getString(R.string.public_parking_activation_no_connection_detail_ivr_step1_text)
                        .replace("%s", uraNumber)
                )
            )
            smsContainer.visibility =
                if (!AppUtils.getConfigString("sms_number").equals(
                        "",
                        ignoreCase = true
                    )
                ) View.VISIBLE else View.GONE
            val user = SessionStore.getUser()
            // An 11-character document gives "CPF" and any other length gives "CNPJ". When there
            // is no user or no document, it defaults to "CPF". Example: 14 characters gives
            // "CNPJ".
            val documentType = if (user != null && user.document != null) {
                if (user.document?.length == 11) "CPF" else "CNPJ"
            } else {
                "CPF"
            }
            TextViewBindingAdapter.setText(
                ivrStep2Text,
                PriceFormatter.highlightBlueHtml(
                    context.getString(R.string.public_parking_activation_no_connection_detail_ivr_step2_text)
                        .replace("%s", documentType)
                )
            )
            val pinUser = SessionStore.getUser()
            // Falls back to an empty string when there is no user or no PIN, so "%s" is replaced
            // by nothing.
            val pin = if (pinUser != null && pinUser.pin != null) pinUser.pin ?: "" else ""
            TextViewBindingAdapter.setText(
                ivrStep3Text,
                PriceFormatter.highlightBlueHtml(
                    context.getString(R.string.public_parking_activation_no_connection_detail_ivr_step3_text)
                        .replace("%s", pin)
                )
            )
            UiUtils.setHtmlText(
                ivrStep4Text,
                R.string.public_parking_activation_no_connection_detail_ivr_step4_text,
                ivrStep4Text
            )
            UiUtils.setHtmlText(
                ivrStep4Label,
                R.string.public_parking_activation_no_connection_detail_ivr_step4_text,
                ivrStep4Label
            )
            // Recomputes the same CPF/CNPJ choice as above, for the SMS instruction.
            var document = "CPF"
            val documentUser = SessionStore.getUser()
            if (documentUser != null && documentUser.document != null) {
                document = if (documentUser.document?.length == 11) "CPF" else "CNPJ"
            }
            // the remote config decides when available, otherwise only Salvador needs the rule keyword
            val config = if (AppUtils.isRemoteConfigEnabled()) SessionStore.getPublicParkingConfig() else null
            // The fallback applies when the config is null (remote config disabled or none stored)
            // or its flag is null. It compares the mapped city code, uppercased in the default
            // locale, to a fixed code.
            val shouldNeedRule = config?.smsActivationNeedsRule
                ?: (CityCodeMapper.map(CityProvider.getCityCode()).uppercase(Locale.getDefault()) == "SSA")
            // When the rule is needed, " REGRA" with a leading space is inserted, otherwise an
            // empty string. The last argument is the formatted SMS number.
            TextViewBindingAdapter.setText(
                secondaryText,
                Html.fromHtml(
                    String.format(
                        context.getString(R.string.public_parking_activation_no_connection_detail_sms_needs_rule_text),
                        document, if (shouldNeedRule) " REGRA" else "", "#09B6F3",
                        PriceFormatter.formatPhone(AppUtils.getConfigString("sms_number"))
                    )
                )
            )
        }
        if (mDirtyFlags and 0x6L != 0L) {
            TextViewBindingAdapter.setText(tertiaryText, tertiaryTextValue)
        }
        if (mDirtyFlags and 0x5L != 0L) {
            container.visibility = containerVisibility
        }
    }

    override fun hasPendingBindings(): Boolean {
        // Reports pending work while any dirty bit is still set.
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        // Sets the flags to exactly 0x4. Pending 0x1 or 0x2 bits are not needed, because 0x4 alone
        // already selects every section of executeBindings.
        synchronized(this) { mDirtyFlags = 0x4L }
        this.requestRebind()
    }

    /**
     * Routes id 247 to setTitle and id 255 to setSubtitle, and returns false for any other id. A
     * non-String value makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (247 == variableId) {
            setTitle(variable as String?)
        } else if (255 == variableId) {
            setSubtitle(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Returns false for every field change, so none of them triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /**
         * Gives views without binding expressions fixed slots 10 to 12 so mapBindings can place
         * them. Slot 11 is the app bar handed to the parent.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.bottomSheetBehavior, 10)
            sViewsWithIds.put(R.id.app_bar_include, 11)
            sViewsWithIds.put(R.id.scroll_view, 12)
        }
    }
}
