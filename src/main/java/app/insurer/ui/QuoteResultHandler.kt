/*
 * Routes calls on one two-argument function object to InsurerQuoteResultDetailActivity, choosing
 * the action by a kind fixed at construction. Kind 0 reads its arguments as a type and a URL and
 * opens a PDF screen or an external link. Kind 1 forwards a Composer and an Int to the scaffold
 * content, and any other kind forwards them to the toolbar content.
 */
package app.insurer.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composer
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteResultDetailActivity
import kotlin.jvm.functions.Function2

class QuoteResultHandler(
    val activity: InsurerQuoteResultDetailActivity,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // A type that matches neither value, including null, opens nothing and still
                // returns Unit.
                val type = p1 as String?
                val url = p2 as String?
                if (type == PreviewLambdas2.PDF.value) {
                    val intent = Intent(activity, PDFRendererActivity::class.java)
                    intent.putExtra("imageUrl", url)
                    activity.startActivity(intent)
                    activity.transitionFromRight()
                } else if (type == PreviewLambdas2.EXTERNAL_LINK.value) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                return kotlin.Unit
            }
            1 -> {
                return activity.composeScaffoldContent(p1 as Composer, p2 as Int)
            }
            else -> {
                return activity.composeToolbarContent(p1 as Composer, p2 as Int)
            }
        }
    }
}
