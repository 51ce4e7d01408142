/*
 * Accumulates paged magazine results in a StateFlow and tracks which page to request next. A first
 * or fresh load goes through resetWith, which replaces the value and rewinds to page 1. Later
 * pages go through addMagazine, which appends their results to the stored ones. nextPage decides
 * whether another page is worth asking for by comparing the stored result count with the pages
 * loaded so far.
 */
package magazine;

import androidx.lifecycle.ViewModel;

import br.com.dormerix.zonaazul.model.Magazine;
import br.com.dormerix.zonaazul.model.MagazineFeed;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class MagazinePagingViewModel extends ViewModel {

  public final MutableStateFlow<Magazine> mutableMagazine = StateFlowKt.MutableStateFlow(null);

  public final MutableStateFlow<Magazine> magazine = mutableMagazine;

  /**
   * Set by nextPage when it advances, and cleared by addMagazine and resetWith.
   */
  public boolean isLoadingMore;

  /**
   * Set by resetWith, and cleared when addMagazine appends to existing data.
   */
  public boolean isRefreshing;

  /**
   * Page counter starting at 1; only nextPage increments it, and only resetWith rewinds it to 1.
   */
  public int currentPage = 1;

  public final int pageSize;

  public MagazinePagingViewModel() {
    pageSize = 20;
  }

  public final void addMagazine(Magazine magazine) {
    MutableStateFlow mutableMagazine = this.mutableMagazine;
    Magazine current = (Magazine)mutableMagazine.getValue();
    // With nothing stored yet, the incoming magazine is taken as a fresh first page, and the
    // counter goes back to 1.
    if (current == null) {
        resetWith(magazine);
    } else {
        isRefreshing = false;
        List results = current.getResults();
        // Null result lists count as empty, so a null magazine or null results still rebuild the
        // value without adding entries.
        if (results == null) {
            results = EmptyList.INSTANCE;
        }
        List newResults;
        if (magazine == null || (newResults = magazine.getResults()) == null) {
            newResults = EmptyList.INSTANCE;
        }
        // Existing results come first and the new results follow them; duplicates are kept.
        ArrayList merged = (ArrayList) CollectionsKt.plus((Iterable) results, (Collection) newResults);
        // Query, categories and total are kept from the stored magazine; only the result list
        // takes in the new page.
        mutableMagazine.setValue(new Magazine(current.getQuery(), current.getCategories(), merged, current.getTotal()));
    }
    // This runs on both branches, including after resetWith.
    isLoadingMore = false;
  }

  /**
   * Advances the page only when the loaded results fill every page so far. With pageSize 20, page
   * 1 and 20 results, 20 <= 20 holds and the page moves to 2.
   */
  public final int nextPage() {
    Magazine current = (Magazine)magazine.getValue();
    List<MagazineFeed> list;
    int size;
    int page;
    if (current == null || (list = current.getResults()) == null) {
        size = 0;
    } else {
        size = list.size();
    }
    // For example, on page 2 with 35 results, 40 > 35, so the last page was short and the counter
    // stays at 2.
    page = currentPage * pageSize;
    if (page <= size) {
        isLoadingMore = true;
        currentPage++;
    }
    // The page is returned even when unchanged, so after a short page callers get the same number
    // again.
    return currentPage;
  }

  /**
   * Replaces the whole value, even with null, and restarts paging at page 1.
   */
  public final void resetWith(Magazine magazine) {
    isLoadingMore = false;
    isRefreshing = true;
    currentPage = 1;
    mutableMagazine.setValue(magazine);
  }
}
