package app.insurer.ui2

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composer
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.launch

/**
 * Indexes 0 to 2 render composables and expect a Composer and an int; any other index takes two
 * strings.
 */
class SavedActionHandler(private val saved: InsurerSavedActivity, private val branch: Int) :
    Function2<Any?, Any?, Any> {
    override fun invoke(action: Any?, phoneOrOnlyCardAny: Any?): Any {
        return when (branch) {
            0 -> {
                InsurerSavedActivity.renderToolbar(
                    saved,
                    action as Composer,
                    phoneOrOnlyCardAny as Int
                )
            }

            1 -> {
                InsurerSavedActivity.renderContent(
                    saved,
                    action as Composer,
                    phoneOrOnlyCardAny as Int
                )
            }

            2 -> {
                InsurerSavedActivity.renderScaffold(
                    saved,
                    action as Composer,
                    phoneOrOnlyCardAny as Int
                )
            }

            else -> {
                // The shadowing names reuse the parameters as strings; the second one may be a
                // phone number or card text, depending on the action.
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
                        val intent = Intent(saved, InsuranceListActivity::class.java).apply {
                            // Same request code as the dashboard form launch, so a shared result
                            // handler can treat both alike.
                            putExtra("REQUEST_CODE", 130)
                        }

                        saved.editLauncher.launch(intent)
                        saved.transitionFromTop()
                    }

                    "NEW" -> {
                        // The flag rides on the activity's own intent, which is returned as the
                        // result so the caller can start a new quote.
                        saved.intent.putExtra("autoOpenNewQuote", true)
                        saved.setResult(Activity.RESULT_OK, saved.intent)
                        saved.finish()
                        saved.transitionFromLeft()
                    }

                    "PHONE" -> {
                        saved.dialPhone(phoneOrOnlyCardAny)
                    }

                    "BONUS", "MONTH", "DELETE" -> {
                        saved.selectedTab.value =
                            SavedTabType.entries.find { it.label == action }

                        saved.scope.launch {
                            InsurerSavedCoroutine(saved, 9).run()
                        }
                    }

                    else -> {}
                }
                // Unknown actions do nothing, and Unit is returned.
                Unit
            }
        }
    }
}
