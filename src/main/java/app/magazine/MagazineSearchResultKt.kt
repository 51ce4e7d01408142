/*
 * Shows the magazine search page from the view model's current state as one lazy list. The list
 * holds the heading lines, two horizontal strips of brands and categories, and the article cards.
 * The view model's magazine flow is collected, so each new emission recomposes the list. Taps go
 * to the optional callbacks, and a null callback makes that tap do nothing.
 */
@file:JvmName("MagazineSearchResultKt")

package app.magazine

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.MagazineCategory
import br.com.dormerix.zonaazul.model.MagazineEditorial
import br.com.dormerix.zonaazul.model.MagazineFeed
import br.com.jalravo.bhz.R
import coil.compose.rememberAsyncImagePainter
import magazine.MagazinePagingViewModel

/**
 * The magazine search results: the searched term with the result count, the logos of the
 * editorial brands found in the results (a tap calls logoClicked), the result categories as chips
 * (the chip whose slug equals the search term is shown selected; a tap calls categoryClicked) and
 * one card per article (a tap calls articleClicked). Nothing is drawn until the first result
 * arrives.
 */
@Composable
fun MagazineSearchResult(
    modifier: Modifier = Modifier,
    viewModel: MagazinePagingViewModel,
    search: String? = null,
    logoClicked: ((MagazineEditorial) -> Unit)? = null,
    articleClicked: ((MagazineFeed) -> Unit)? = null,
    categoryClicked: ((MagazineCategory) -> Unit)? = null,
) {
    // collectAsState reads the flow's current value, and the screen updates whenever the view
    // model emits a new result.
    val magazine by viewModel.magazine.collectAsState()
    // Returning here composes nothing at all, not even the search heading.
    val result = magazine ?: return
    // Null results or categories count as empty lists. Brands are taken only from these articles,
    // so a brand with no article in the results never appears. Because distinctBy works on the
    // name, all brands with a null name collapse into the first one.
    val articles = result.results.orEmpty()
    // Each editorial brand appears once, in the order its first article comes.
    val brands = articles.mapNotNull { it.editorial }.filter { it.imageUrl != null }.distinctBy { it.name }
    val categories = result.categories.orEmpty()

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A null or empty search leaves out the heading line.
        if (!search.isNullOrEmpty()) {
            item {
                Text(
                    text = search,
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            }
        }
        result.total?.let { total ->
            item {
                // Only exactly 1 uses the singular, so a total of 0 reads "0 resultados". A null
                // total drops the line.
                Text(
                    text = if (total == 1) "1 resultado" else "$total resultados",
                    modifier = Modifier.padding(start = 20.dp, top = 5.dp, end = 20.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start
                )
            }
        }
        // Each strip is a LazyRow inside one item of the outer list. It is skipped entirely when
        // its list is empty, so no blank 20dp gap is left.
        if (brands.isNotEmpty()) {
            item {
                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // bullet_loading is the placeholder painter shown until the logo URL loads. A
                    // missing name gives an empty content description.
                    items(brands) { brand ->
                        Image(
                            painter = rememberAsyncImagePainter(
                                brand.imageUrl,
                                painterResource(R.drawable.bullet_loading)
                            ),
                            contentDescription = brand.name ?: "",
                            modifier = Modifier
                                .height(40.dp)
                                .clickable { logoClicked?.invoke(brand) },
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
        if (categories.isNotEmpty()) {
            item {
                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The search term is passed in so the chip can decide whether it is the
                    // selected one.
                    items(categories) { category ->
                        CategoryChip(
                            Modifier.clickable { categoryClicked?.invoke(category) },
                            category,
                            search
                        )
                    }
                }
            }
        }
        // Articles follow the strips directly, 30dp apart. The bottom content padding keeps the
        // last card away from the end of the list.
        items(articles) { article ->
            ArticleFeed(
                Modifier
                    .padding(start = 20.dp, top = 30.dp, end = 20.dp)
                    .clickable { articleClicked?.invoke(article) },
                feed = article
            )
        }
    }
}
