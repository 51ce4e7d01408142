package app.valtanex

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import androidx.compose.ui.platform.ComposeView
import app.ui3.FormButton
import br.com.jalravo.bhz.R
import androidx.lifecycle.lifecycleScope
import app.state.SearchCoroutine
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexCompleteActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDateActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDropdownActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOpinionScaleActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexRatingActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexStatementActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.typeform.Answer
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.FieldType
import br.com.jalravo.typeform.TextAnswer
import kotlinx.coroutines.launch

/**
 * Base of the form screens: one screen per field. Subclasses bind their layout, hand over the
 * top bar, submit bar, loading and container views before super.onCreate, and build the answer
 * in onSubmit; submitAnswer stores it and moves to the screen of the next field.
 */
abstract class BaseFormActivity : BaseActivity() {

    @JvmField
    var topView: ComposeView? = null

    @JvmField
    var bottomView: ComposeView? = null

    @JvmField
    var loadingView: LoadingView? = null

    @JvmField
    var containerView: View? = null

    /** The field this screen answers, read from the store when the screen is created. */
    @JvmField
    var field: Field? = null

    /** Id of the form this screen starts a session for, and the hidden values sent with it. */
    @JvmField
    var formId: String? = null

    @JvmField
    var parameters: HashMap<String, String>? = HashMap()

    /** Whether the form's welcome screen is on show (set by the welcome screen once it has one). */
    @JvmField
    var isWelcomeShown: Boolean = false

    /** Whether this screen loaded the form session (prepareForm); closing it then opens the form. */
    private var formLoaded = false

    /** Builds the answer from the screen's input and hands it to submitAnswer; the welcome screen has none. */
    open fun onSubmit() {}

    /** Called when the camera permission is granted; screens that take photos override it. */
    open fun onCameraPermissionGranted() {}

    /** The camera request (code 10 of requestCameraPermission) was granted. */
    override fun onNotificationGranted() = onCameraPermissionGranted()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        field = TypeformStore.currentField
        bottomView?.setContent {
            FormButton(label = null, colorRes = R.color.brand_color) { onSubmit() }
        }
    }

    /**
     * Returns false, without storing anything, when the field is missing, is required and has
     * no answer, or has a typed answer that the input screen's field refuses (its minimum and
     * maximum length, or its CPF, e-mail, phone or time check); otherwise stores the answer in
     * the background and opens the next field's screen.
     */
    fun submitAnswer(answer: Answer?, field: Field?): Boolean {
        val current = field ?: return false
        val required = current.required == true || current.validations?.required == true
        if (required && (answer == null || (answer as? TextAnswer)?.text?.isBlank() == true)) return false
        if (answer != null && answer.raw != "" && (this as? ValtaNexInputActivity)?.binding?.input?.valid == false) return false
        loadingView?.show()
        lifecycleScope.launch(GlobalErrorHandler(this)) {
            try {
                app.valtanex.submitAnswer(current, answer, false)
            } finally {
                loadingView?.hide()
            }
            navigateAfterSubmit()
        }
        return true
    }

    /** Opens the screen of the store's current field, or the closing screen when none is left. */
    fun navigateAfterSubmit() {
        val next = TypeformStore.currentField
        val target = when (next?.type) {
            null -> ValtaNexCompleteActivity::class.java
            FieldType.DATE -> ValtaNexDateActivity::class.java
            FieldType.DROPDOWN -> ValtaNexDropdownActivity::class.java
            FieldType.FILE_UPLOAD -> ValtaNexUploadActivity::class.java
            FieldType.LEGAL, FieldType.MULTIPLE_CHOICE, FieldType.YES_NO -> ValtaNexOptionsActivity::class.java
            FieldType.OPINION_SCALE -> ValtaNexOpinionScaleActivity::class.java
            FieldType.RATING -> ValtaNexRatingActivity::class.java
            FieldType.STATEMENT -> ValtaNexStatementActivity::class.java
            FieldType.EMAIL, FieldType.LONG_TEXT, FieldType.NUMBER, FieldType.PHONE_NUMBER,
            FieldType.SHORT_TEXT -> ValtaNexInputActivity::class.java
        }
        startActivity(Intent(this, target))
        overridePendingTransition(0, 0)
    }

    /**
     * Starts the form session: the form id ("formId") and the hidden values ("data") come with the
     * intent; the result comes back on the UI thread to onFormReady, openTypeForm or an error
     * dialog.
     */
    fun prepareForm() {
        intent.getStringExtra("formId")?.let { formId = it }
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("data") as? HashMap<String, String>)?.let { parameters = HashMap(it) }
        lifecycleScope.launch(GlobalErrorHandler(this)) {
            SearchCoroutine(null, this@BaseFormActivity, 28)(this)
        }
    }

    /** Shows or hides this screen's loading view. */
    fun setProgressVisible(visible: Boolean) {
        if (visible) loadingView?.show() else loadingView?.hide()
    }

    /** The loaded screen's content shows and its loading view goes away. */
    fun showForm() {
        containerView?.visibility = View.VISIBLE
        setProgressVisible(false)
    }

    /**
     * The form session has loaded: shows its welcome screen, or opens its first field's screen.
     * That waits for the screen's window, whose first composition clears the welcome screen state
     * (ValtaNexWelcomeActivity), so a reply that lands before it still shows the welcome.
     */
    open fun onFormReady() {
        formLoaded = true
        window.decorView.post { loadWelcomeScreen() }
    }

    /** Shows the loaded form's welcome screen; a screen without one opens the first field's screen. */
    open fun loadWelcomeScreen() {
        navigateAfterSubmit()
    }

    /** The user leaves the welcome screen for the form; only the welcome screen has one. */
    open fun closeWelcomeScreen() {}

    /** The form cannot be answered in the app: opens its fallback page. */
    open fun openRedirect(url: String?) {
        openTypeForm(url)
    }

    /** Opens the form's fallback page [url] in the browser and closes. */
    open fun openTypeForm(url: String?) {
        url?.let { startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it))) }
        finish()
    }

    /** Drops the closing animation of a screen that has just called finish. */
    fun finishQuietly() {
        overridePendingTransition(0, 0)
    }

    /**
     * Leaves the form: [completed] tells whether it was answered to the end. Result code 5 is the
     * one every form screen passes up to its caller and closes on (see onActivityResult of the
     * upload screen), so the whole chain of form screens closes. The screen that loaded the form
     * (its welcome screen) opens the first field's screen as it closes.
     */
    open fun closeForm(completed: Boolean = true) {
        if (formLoaded) navigateAfterSubmit()
        setResult(5, Intent().putExtra("completed", completed))
        finish()
    }

    /** Marks the view as wrong: it shakes sideways and stays activated until clearError. */
    fun showError(view: View) {
        view.isActivated = true
        view.animate().translationX(12f).setInterpolator(CycleInterpolator(3f)).setDuration(400L)
            .withEndAction { view.translationX = 0f }.start()
    }

    /** The user touched or changed [view], so its error mark goes away. */
    fun onViewInteraction(view: View) {
        clearError(view)
    }

    fun clearError(view: View) {
        view.isActivated = false
        view.translationX = 0f
    }

}
