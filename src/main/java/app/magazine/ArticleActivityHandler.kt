/*
 * Adapts the magazine article screen to a plain two-argument function, with kind picking the work:
 * 0 draws the toolbar, 1 handles a tapped link, and any other value draws the scaffold, each with
 * this handler's activity.
 */
package app.magazine

import android.net.Uri

import androidx.compose.runtime.Composer

import br.com.dormerix.zonaazul.activity.magazine.MagazineArticleActivity
import br.com.dormerix.zonaazul.model.MagazineLink
import links.LinkOpener

class ArticleActivityHandler(
    val activity: MagazineArticleActivity,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            MagazineArticleActivity.toolbarContent(activity, p1 as Composer, p2 as Int)
        }
        1 -> {
            // p1 is the link type, p2 its target
            val type = p1 as String
            val value = p2 as String
            // Article links open in place, category and tag links go to openListing with their
            // type, external links go to LinkOpener, and any other type does nothing.
            if (type == MagazineLink.Type.ARTICLE.value) {
                activity.openArticle(value)
            } else if (type != MagazineLink.Type.CATEGORY.value && type != MagazineLink.Type.TAG.value) {
                if (type == MagazineLink.Type.EXTERNAL.value) {
                    LinkOpener.getInstance().open(activity, Uri.parse(value))
                }
            } else {
                activity.openListing(type, value)
            }
            Unit
        }
        else -> {
            MagazineArticleActivity.scaffoldContent(activity, p1 as Composer, p2 as Int)
        }
    }
}
