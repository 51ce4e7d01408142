/*
 * Abstract binding for a search screen. It keeps the root layout, a loading view, a results
 * container with its recycler list and a search text view, plus a query string. Subclasses set the
 * query through setQuery.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;

public abstract class SearchListBinding3 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final SearchTextView searchView;

  /**
   * Query text. The only write path declared here is the abstract setQuery.
   */
  public String mQuery;

  public SearchListBinding3(DataBindingComponent component, View view,
      RelativeLayout rootLayout, LoadingView loadingView, LinearLayout resultsContainer,
      RecyclerView resultsList, SearchTextView searchView) {
    // Passes 0 observable local fields, so changes are pushed only by explicit setters.
    super((Object) component, view, 0);
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.resultsContainer = resultsContainer;
    this.resultsList = resultsList;
    this.searchView = searchView;
  }

  /**
   * Nullable, so a subclass must handle a missing query.
   */
  public abstract void setQuery(@Nullable String query);
}
