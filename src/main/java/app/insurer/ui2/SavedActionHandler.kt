/*
 * Dispatches actions from the saved insurer screen by their string name. The actions cover contact
 * channels, opening the policy, editing in the form, asking the caller for a new quote, or opening
 * a bottom sheet. Only the else branch of the switch on branch exists, so every branch value runs
 * the same dispatch and the call always returns Unit.
 */
package app.insurer.ui2

import android.app.Activity
import android.content.Intent
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.launch

/**
 * Takes two strings: the action of the saved insurer view and its value (a phone number or card
 * text, depending on the action).
 */
class SavedActionHandler(private val saved: InsurerSavedActivity, private val branch: Int) :
    Function2<Any?, Any?, Any> {
    override fun invoke(action: Any?, phoneOrOnlyCardAny: Any?): Any {
        return when (branch) {
            // (branches 0-2 were the compiler's composable lambdas of the toolbar, content and scaffold;
            // the activity composes those itself)
            else -> {
                // Both casts accept null, but any argument that is not a String throws
                // ClassCastException.
                val action = action as String?
                val phoneOrOnlyCardAny = phoneOrOnlyCardAny as String?
                when (action) {
                    "WHATSAPP" -> {
                        saved.openWhatsApp(null, phoneOrOnlyCardAny)
                    }

                    "POLICY" -> {
                        saved.openPolicy(phoneOrOnlyCardAny)
                    }

                    "EDIT" -> {
                        val intent = Intent(saved, InsurerFormActivity::class.java).apply {
                            putExtra("REQUEST_CODE", 130)
                        }

                        saved.editLauncher.launch(intent)
                        saved.transitionFromTop()
                    }

                    "NEW" -> {
                        // The flag is put on the activity's own intent, which then goes back as
                        // the result, so the caller receives autoOpenNewQuote set to true.
                        saved.intent.putExtra("autoOpenNewQuote", true)
                        saved.setResult(Activity.RESULT_OK, saved.intent)
                        saved.finish()
                        saved.transitionFromLeft()
                    }

                    "PHONE" -> {
                        saved.dialPhone(phoneOrOnlyCardAny)
                    }

                    "BONUS", "MONTH", "DELETE" -> {
                        saved.sheetType.value =
                            SavedTabType.entries.find { it.label == action }

                        saved.coroutineScope.launch(block = InsurerSavedCoroutine(saved, 9))
                    }

                    else -> {}
                }
                Unit
            }
        }
    }
}
