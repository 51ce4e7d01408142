/*
 * Handles four click actions on the register-info screen, chosen by actionType. They hide the
 * keyboard and defer work, toggle the valid flag, open the terms page in a web view, or return the
 * entered document to the caller.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import app.analytics.AnalyticsTracker

class RegisterInfoClickListener(
    val activity: RegisterInfoActivity,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // Hides the keyboard, then runs the delayed action
                    val mSpinnerView: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The root view's window token names the window whose keyboard is hidden, and
                    // flag 0 asks for no special hide behaviour.
                    mSpinnerView.hideSoftInputFromWindow(activity.binding.root.windowToken, 0)

                    // Uses DeferredActionRunnable with action 2 for the work that must wait.
                    DelayUtils.postDelayed(activity, DeferredActionRunnable(activity, 2), 300, false);
            }
            1 -> {
                // Toggles the valid flag and passes it to the binding
                    activity.flag = !activity.flag
                    // The binding gets the new value after each toggle, so two clicks bring it
                    // back to where it started.
                    activity.binding.setValid(activity.flag)
            }
            2 -> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra(
                    "EXTRA_TRACKING_SCREEN_NAME",
                    AnalyticsTracker.screenName(null, R.string.screen_crv_terms, activity)
                )
                // FLAG_ACTIVITY_SINGLE_TOP reuses a web view that is already on top of the stack
                // instead of stacking another one.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra(
                    "title",
                    activity.getString(R.string.global_terms_title)
                )
                intent.putExtra(
                    "url",
                    (activity.getString(R.string.webview_url) +
                            "/termos-de-uso.html?type=CRV")
                )
                activity.startActivity(intent)
                activity.animateForward()
            }
            else -> {
                // Returns the entered document to the caller and closes this activity
                    val data: Intent = activity.getIntent()
                    // data is the same object that getIntent() returns, so the extra put here is
                    // in the intent passed to setResult.
                    data.putExtra("document", activity.inputText.getText())
                    activity.setResult(Activity.RESULT_OK, activity.getIntent())
                    // The result is set before finish, so the caller receives it.
                    activity.finish()
                    activity.animateBack()
            }
        }
    }
}
