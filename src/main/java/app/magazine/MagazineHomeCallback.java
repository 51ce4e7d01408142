/*
 * Routes three magazine-home events into the activity. Kind 0 handles a tapped feed by logging a
 * post_interaction analytics event and opening its article. Kind 1 starts a new search, and any
 * other kind loads another page of the current query. Search and paging share the activity's
 * current page counter and query state, and both fetch through requestPage.
 */
package app.magazine;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.magazine.MagazineHomeActivity;
import br.com.dormerix.zonaazul.model.MagazineCategory;
import br.com.dormerix.zonaazul.model.MagazineFeed;

import util.ListUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MagazineHomeCallback implements Function1 {
    public final int kind;
    public final MagazineHomeActivity activity;

    public MagazineHomeCallback(MagazineHomeActivity magazineHomeActivity, int i) {
        this.kind = i;
        this.activity = magazineHomeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = null;
        int i = this.kind;
        MagazineHomeActivity magazineHomeActivity = this.activity;
        switch (i) {
            case 0:
                MagazineFeed magazineFeed = (MagazineFeed) obj;
                int stable = MagazineHomeActivity.$stable;
                // A null feed logs nothing and opens nothing, but the call still returns Unit.
                if (magazineFeed != null) {
                    Bundle bundle = new Bundle();
                    List<MagazineCategory> categories = magazineFeed.getCategories();
                    if (categories != null) {
                        MagazineCategory magazineCategory = (MagazineCategory) ListUtils.firstOrNull(categories);
                        String slug = magazineCategory != null ? magazineCategory.getSlug() : null;
                        // A category is added only when the first category has a non-empty slug.
                        // Otherwise the event is logged with an empty bundle. For example, a first
                        // category with slug "news" adds category=news.
                        if (slug != null && slug.length() > 0) {
                            List<MagazineCategory> categories2 = magazineFeed.getCategories();
                            if (categories2 != null) {
                                MagazineCategory magazineCategory2 = (MagazineCategory) ListUtils.firstOrNull(categories2);
                                str = magazineCategory2 != null ? magazineCategory2.getSlug() : null;
                            }
                            bundle.putString("category", str);
                        }
                    }
                    AnalyticsTracker.getInstance(magazineHomeActivity).logEvent(bundle, "post_interaction");
                    magazineHomeActivity.openArticle(magazineFeed.getSlug());
                }
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                // The page is reset to 1 and the query stored before the request, so a new search
                // starts from the first page. The last argument is true here and false in the
                // paging branch.
                magazineHomeActivity.currentPage = 1;
                MutableState mutableState = magazineHomeActivity.query;
                mutableState.setValue(str2);
                magazineHomeActivity.requestPage(str2, null, null, true);
                CharSequence charSequence = (CharSequence) mutableState.getValue();
                str = "";
                // A null or empty query leaves the screen-name prefix empty. Otherwise the prefix
                // is built from the query and "+".
                if (charSequence != null && charSequence.length() != 0) {
                    str = androidx.compose.foundation.text.z_2.n(mutableState.getValue(), "+");
                }
                // The screen name is rebuilt from that prefix and the editorial-home string, then
                // tracked at once, so each search is reported as a screen view.
                magazineHomeActivity.screenName = AnalyticsTracker.buildScreenName(str, br.com.jalravo.bhz.R.string.screen_editorial_home, magazineHomeActivity);
                AnalyticsTracker.getInstance(magazineHomeActivity).trackScreen(magazineHomeActivity, magazineHomeActivity.screenName);
                return Unit.INSTANCE;
            default:
                // The argument must be an Integer page number, or the cast fails. The stored query
                // is reused unchanged for the next page.
                magazineHomeActivity.currentPage = (Integer) obj;
                magazineHomeActivity.requestPage((String) magazineHomeActivity.query.getValue(), null, null, false);
                return Unit.INSTANCE;
        }
    }
}
