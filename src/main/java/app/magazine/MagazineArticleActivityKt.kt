/*
 * Renders a magazine article as a scrolling Compose list. MagazineArticle collects the article
 * from the view model's state, and renderItems turns each non-null field of the post into one lazy
 * item, followed by one item per body block. MagazineArticleMediaContent sends each block, by its
 * type, to the paragraph, heading, image, embed, spec, specs or table composable, and gives text
 * blocks the post's links. It also turns a tapped link span into a call to the caller's callbacks.
 * Tables arrive as rows and are transposed into columns before Table lays them side by side in a
 * horizontal list. Embeds load a generated HTML page into a WebView, with a spinner shown until
 * that page finishes.
 */
@file:JvmName("MagazineArticleActivityKt")

package app.magazine

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.text.style.URLSpan
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.dormerix.zonaazul.model.MagazineArticle
import br.com.dormerix.zonaazul.model.MagazineCategory
import br.com.dormerix.zonaazul.model.MagazineContent
import br.com.dormerix.zonaazul.model.MagazineFeaturedMedia
import br.com.dormerix.zonaazul.model.MagazineLink
import br.com.dormerix.zonaazul.model.MagazineLinkType
import br.com.dormerix.zonaazul.model.MagazinePost
import br.com.dormerix.zonaazul.model.Snippet
import app.util.UiUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import magazine.MagazineLiveViewModel
import br.com.jalravo.bhz.R
import coil.compose.rememberAsyncImagePainter
import java.util.Locale
import app.theme.AppTheme
import app.theme.AppColors
import app.ui3.HtmlText
import app.ui3.LoadingCircularCompose
import app.compose.clickable.linkifyMagazineLinks

/**
 * Builds a sample article by hand for a light and a dark preview, though PreviewContent draws only
 * a fixed price table and not the article list.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
@Preview(showBackground = true, name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
fun MagazineArticlePreview() {
    val media_content = MagazineFeaturedMedia(
        srcUrl = "https://quatrorodas.abril.com.br/wp-content/uploads/2023/08/cadillac_escalade_iq_sport_3.jpg?quality=70&strip=info&w=1200",
        width = 1200,
        height = 675,
    )

    val magazine_category1 = MagazineCategory(name = "Notícias", slug = "noticias")

    val magazine_categories = arrayListOf(magazine_category1,magazine_category1,magazine_category1,magazine_category1,magazine_category1,magazine_category1)
    val link_type = MagazineLinkType(text = "aaa")
    val magazine_link1 = MagazineLink(link = link_type, text = "luxo")
    val magazine_links1 = arrayListOf(magazine_link1)

    // A "spec" block is drawn from its title and content only, so this one, which has no title,
    // shows a bullet with just "Elétrico spec" and its caption is not shown.
    val magazine_content_spec = MagazineContent(
        type = "spec",
        content = "Elétrico spec",
        caption = "Motor spec"
    )
    val magazine_content_text = MagazineContent(
        type = "paragraph",
        content = "Um ícone do luxo e exagero norte-americano, o Escalade não escaparia da eletrificação. Logo, o novo Cadillac Escalade IQ estreia trazendo o que a General Motors tem de melhor em tecnologia para carros elétricos, abusando dos números (espaciais e de performance) e do luxo.",
        links = magazine_links1
    )
    val magazine_content_text2 = MagazineContent(
        type = "paragraph",
        content = "Algumas coisas nunca mudam no design do Cooper. Por fora, são os faróis e a grade hexagonal. E nesse novo interior, a Mini decidiu prestar homenagens ao modelo original, desenhado por Alec Issigonis, trazendo um design bem minimalista e sendo “mais Mini do que nunca”, como descreveu a marca."
    )

    val snippet1 = Snippet(
        content = "Elétrico",
        title = "Motor",
        disclaimer = null
    )
    val snippets = arrayListOf(snippet1, snippet1, snippet1)

    val media_content_image = MagazineContent(
        type = "image",
        src = "https://quatrorodas.abril.com.br/wp-content/uploads/2023/08/cadillac_escalade_iq_sport_6.jpg?quality=70&strip=info",
        alt = "Rear 7/8 view of Cadillac ESCALADE IQ Sport in Flare Metallic at night.",
        caption = "2025 Cadillac ESCALADE IQ Sport",
        width = "1024",
        height = "683"
    )

    // Each snippet in a "specs" block becomes one bullet line, so these three identical snippets
    // draw "Motor: Elétrico" three times between two divider lines.
    val media_content_specs = MagazineContent(
        type = "specs",
        bullets = snippets
    )

    val magazine_media_contents = arrayListOf<MagazineContent>(
        magazine_content_spec,
        magazine_content_spec,
        magazine_content_text,
        media_content_specs,
        magazine_content_text2,
        media_content_image
    )
    val link_type2 = MagazineLinkType(text = "ajahsjahs")
    val magazine_link2 = MagazineLink(link = link_type2, text = "Escalade")
    val magazine_linkS = arrayListOf<MagazineLink>()
    magazine_links1.add(magazine_link2)

    // The post's link list is empty but not null, so the second paragraph, which has no links of
    // its own, receives that empty list, while the first paragraph keeps its own list.
    val magazine_post3 = MagazinePost(
        media_content = magazine_media_contents,
        links = magazine_linkS,
        permalink = "https://quatrorodas.abril.com.br/carros-eletricos/cadillac-escalade-eletrico-tem-760-cv-visao-noturna-e-quase-100-de-telas/",
        published_at = "2023-08-08T04:00:48",
        updated_at = "2023-08-08T04:00:48",
        media_caption = "null",
        title = "Cadillac Escalade elétrico tem 760 cv, visão noturna e quase 100&#8243; de telas",
        excerpt = "Cadillac Escalade IQ não apenas repete os exageros do SUV icônico: aqui eles estão ainda maiores, auxiliados pela tecnologia exclusiva de elétricos da GM",
        source = "Autor Exemplo",
        categories = magazine_categories,
        tags = magazine_categories,
        featured_media = null,
    )

    val magazine_article = MagazineArticle(
        post = magazine_post3,
        models = null
    )

    Scaffold(topBar = {}, backgroundColor = Color.Black) {
        PreviewContent(magazine_article,it)
    }

}

/**
 * The first inner list is the header (a blank corner cell and the years) and each further list is
 * one model's prices. MagazineArticleContentTable transposes them, so each year becomes a vertical
 * column with the model names in the first column.
 */
@Composable
private fun PreviewContent(magazine_article: MagazineArticle, paddingValues: PaddingValues){
    MagazineLiveViewModel().mutableState.value = magazine_article
    MagazineArticleContentTable(
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 20.dp,
                top = 0.dp,
                bottom = 20.dp
            ),
        list = listOf(
            listOf(
                "",
                "2012",
                "2013",
                "2014",
                "2015",
                "2016",
                "2017",
                "2018",
                "2019",
                "2020",
                "2011"
            ),
            listOf(
                "Jimny 4All 1.3 16v",
                "R$ 63.800",
                "R$ 63.990",
                "R$ 64.718",
                "R$ 65.130",
                "R$ 73.396",
                "R$ 78.930",
                "R$ 82.202",
                "R$ 91.154",
                "R$ 97.825",
                "R$ 101.972"
            ),
            listOf(
                "Jimny 4Sport 1.3 16V",
                "R$ 59.793",
                "R$ 66.450",
                "R$ 67.590",
                "R$ 72.930",
                "R$ 78.173",
                "R$ 84.960",
                "R$ 89.595",
                "R$ 94.013",
                "R$ 106.427",
                "R$ 110.945"
            ),
            listOf(
                "Jimny 4Street 1.3 16V",
                "R$ 61.550",
                "–",
                "–",
                "–",
                "–",
                "–",
                "–",
                "–",
                "–",
                "–"
            ),
            listOf(
                "Jimny 4Sun 1.3 16V",
                "–",
                "R$ 68.140",
                "R$ 68.500",
                "R$ 71.150",
                "R$ 71.680",
                "–",
                "–",
                "–",
                "–",
                "–"
            ),
            listOf(
                "Jimny 4Work 1.3 16V",
                "–",
                "–",
                "–",
                "R$ 61.130",
                "R$ 68.635",
                "R$ 72.790",
                "R$ 92.900",
                "R$ 95.190",
                "R$ 99.080",
                "R$ 106.330"
            )
        )
    )
}

@Composable
fun MagazineArticle(
    modifier: Modifier = Modifier,
    viewModel: MagazineLiveViewModel,
    onLinkClick: ((String, String) -> Unit)? = null,
    onUrlClick: ((URLSpan) -> Unit)? = null,
    onClickTag: ((String) -> Unit)? = null
) {

    // This is the display name of the pt-BR locale, written in the device's default language, and
    // not a language tag; the date renderers pass this text on to AppUtils.formatDate as it is.
    val locale = Locale("pt", "BR").displayName

    val lazyListState = rememberLazyListState()

    // Recomposes the list whenever the view model publishes a new article; a null article, or one
    // without a post, leaves the list empty.
    val article by viewModel.state.collectAsState()

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        content = {
            article?.post?.let { post ->
                renderItems(
                    post,
                    locale,
                    onLinkClick,
                    onUrlClick,
                    onClickTag,
                )
            }
        }
    )

}

/**
 * Adds lazy items in a fixed top-to-bottom order: featured image, caption, title, excerpt, author,
 * published date, updated date, one item per body block, then category chips and tag chips. Each
 * header field gets an item only when it is non-null.
 */
private fun LazyListScope.renderItems(
    post: MagazinePost,
    locale: String,
    onLinkClick: ((String, String) -> Unit)? = null,
    onUrlClick: ((URLSpan) -> Unit)? = null,
    onClickTag: ((String) -> Unit)? = null
) {

    // When an updated date follows, the published line keeps only 5dp below it; without one, it
    // takes the full 20dp gap before the body.
    val has_spacing = post.updated_at != null

    post.featured_media?.let {
        item {
            renderFeaturedMedia(it)
        }
    }

    post.media_caption?.let {
        item {
            renderBodyText(it)
        }
    }

    post.title?.let {
        item {
            renderHeadline(it)
        }
    }

    post.excerpt?.let {
        item {
            renderExcerpt(it)
        }
    }

    post.source?.let {
        item {
            renderAuthorLine(it)
        }
    }

    post.published_at?.let {
        item {
            renderPublishedDate(it, locale, has_spacing)
        }
    }

    post.updated_at?.let {
        item {
            renderUpdatedDate(it, locale)
        }
    }

    // A missing media list counts as zero blocks, and itemsIndexed then receives an empty list and
    // adds no items.
    val count_media = post.media_content?.size ?: 0

    itemsIndexed(post.media_content ?: listOf()) { index, media_content ->

        MagazineArticleMediaContent(
            modifier = (if (count_media == 0 || count_media > 1 && index != 0) Modifier else Modifier.padding(
                top = 30.dp
            )),
            content = media_content,
            links = post.links,
            onUrlClick = onUrlClick,
            onLinkClick = onLinkClick
        )

    }

    post.categories?.let {
        item {
            renderCategories(it, onLinkClick)
        }
    }

    post.tags?.let {
        item {
            // Tags reuse the category layout, but a tap passes only the slug to onClickTag and
            // drops the name; categories pass both name and slug to onLinkClick.
            renderCategories(it) { _, slug -> onClickTag?.invoke(slug) }
        }
    }
}

/** Lazy list item of an article's featured image (LazyContentInvoker kind 19). */
@Composable
fun featuredMediaItem(media: MagazineFeaturedMedia, scope: LazyItemScope) {
    // Lets callers outside this file use the private featured-image renderer by supplying the item
    // scope themselves.
    with(scope) { renderFeaturedMedia(media) }
}

@Composable
private fun LazyItemScope.renderFeaturedMedia(it: MagazineFeaturedMedia) {
    // Coil loads srcUrl asynchronously, and the editorial placeholder drawable is painted until
    // the remote image arrives.
    val painter = rememberAsyncImagePainter(
        it.srcUrl,
        placeholder = painterResource(id = R.drawable.placeholder_image_editorial)
    )
    // A fixed 250dp band at full width with Crop scaling, so an image of any aspect ratio fills
    // the band; it has no content description.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .height(250.dp)
            .fillMaxWidth(),
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun LazyItemScope.renderBodyText(it: String) {
    // The caption is placed 30dp below the featured image and 3dp above the headline.
    Spacer(modifier = Modifier.height(30.dp))
    Text(
        text = it,
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 20.dp,
            ),
        fontSize = 13.sp,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Normal,
        color = AppColors.brand,
        letterSpacing = 0.3.sp
    )
    Spacer(modifier = Modifier.height(3.dp))
}

@Composable
internal fun LazyItemScope.renderHeadline(it: String) {
    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                end = 20.dp,
            ),
        text = it,
        textAlign = TextAlign.Start,
        fontSize = 27.sp,
        fontStyle = 1,
        color = AppTheme.colors.textPrimary,
        letterSpacing = 0.03f
    )
}

@Composable
internal fun LazyItemScope.renderExcerpt(it: String) {
    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        text = it,
        textAlign = TextAlign.Start,
        fontSize = 16.sp,
        fontStyle = 0,
        color = AppTheme.colors.textPrimary
    )
}

@Composable
internal fun LazyItemScope.renderAuthorLine(it: String) {
    // The source is shown after the Portuguese prefix "Por", with 10dp below it before the date
    // lines.
    Text(
        text = "Por ${it}",
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 20.dp,
                top = 0.dp,
                bottom = 10.dp
            ),
        fontSize = 13.sp,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Normal,
        color = AppTheme.colors.textPrimary,
        letterSpacing = 0.3.sp
    )
}

@Composable
internal fun LazyItemScope.renderPublishedDate(
    it: String,
    locale: String,
    has_spacing: Boolean
) {
    // Uses the same pattern as renderUpdatedDate; the quoted 'h' puts a literal h between hour and
    // minute, and the locale argument is the display-name text built in MagazineArticle.
    val formatted_date = AppUtils.formatDate(it, "dd MMM yyyy, HH'h'mm", locale)
    Text(
        text = "Publicado em $formatted_date",
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = if (has_spacing) 5.dp else 20.dp
            ),
        fontSize = 13.sp,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Normal,
        color = AppTheme.colors.textSecondary,
        letterSpacing = 0.3.sp
    )
}

@Composable
fun LazyItemScope.renderUpdatedDate(it: String, locale: String) {
    // Always leaves 20dp below, because this line is the last one before the body blocks.
    val formatted_date = AppUtils.formatDate(it, "dd MMM yyyy, HH'h'mm", locale)
    Text(
        text = "Atualizado em $formatted_date",
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 20.dp
            ),
        fontSize = 13.sp,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Normal,
        color = AppTheme.colors.textSecondary,
        letterSpacing = 0.3.sp
    )
}

@Composable
fun LazyItemScope.renderCategories(
    it: List<MagazineCategory>,
    onLinkClick: ((String, String) -> Unit)?
) {
    // A 2dp divider line, inset 20dp on each side, is drawn above the chips, with a 20dp gap
    // before the chips start.
    Spacer(
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 20.dp,
            )
            .fillMaxWidth()
            .height(2.dp)
            .background(AppTheme.colors.divider)
    )

    Spacer(modifier = Modifier.height(20.dp))
    FlowRow(
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 20.dp
            ),
        horizontalArrangement = Arrangement.Start,
    ) {
        renderCategoryChips(it, onLinkClick)
    }
}

@Composable
fun FlowRowScope.renderCategoryChips(
    it: List<MagazineCategory>,
    onLinkClick: ((String, String) -> Unit)?
) {
    // Walks by index so each click lambda reads the name and slug of its own item; a null name or
    // slug reaches onLinkClick as an empty string, and with no callback a tap does nothing.
    for (index in it.indices) {
        CategoryChip(
            modifier = Modifier
                .padding(
                    end = 10.dp,
                    bottom = 10.dp
                )
                .clickable {
                    onLinkClick?.invoke(it[index].name.orEmpty(), it[index].slug.orEmpty())
                },
            category = it[index],
            slug = null
        )
    }
}

@Composable
private fun LazyItemScope.TableRowItem(row: List<String>) {
    TableRow(row)
}

/**
 * Renders one block of the article body by its type (see MagazineContent.TYPE); iframe blocks and
 * unknown types draw nothing. Text blocks without links of their own are linkified with the post's
 * links. A tapped link goes to onUrlClick, or, without it, to onLinkClick as the "type|target" pair
 * that linkifyMagazineLinks writes into the href.
 */
@Composable
fun MagazineArticleMediaContent(
    modifier: Modifier = Modifier,
    content: MagazineContent,
    links: List<MagazineLink>? = null,
    onUrlClick: ((URLSpan) -> Unit)? = null,
    onLinkClick: ((String, String) -> Unit)? = null
) {
    // Only the text blocks receive text_content. A block's own links win, even when they are an
    // empty list, and the post's links fill in only when the block's links are null.
    val text_content = if (content.links == null && links != null) content.copy(links = links) else content
    // Uses onUrlClick as given when present; otherwise it wraps onLinkClick to split the span URL
    // at its first '|'. For example, "tag|luxo" becomes click("tag", "luxo"), and a URL without
    // '|' becomes click(url, ""). With neither callback set, url_click is null.
    val url_click = onUrlClick ?: onLinkClick?.let { click ->
        { span: URLSpan ->
            val parts = span.url.split('|', limit = 2)
            // Limit 2 keeps any later '|' inside the target, so "a|b|c" becomes ("a", "b|c").
            click(parts[0], parts.getOrElse(1) { "" })
        }
    }
    when (content.type) {
        MagazineContent.TYPE.H2 -> MagazineArticleContentH2(modifier, text_content, url_click)
        MagazineContent.TYPE.H3 -> MagazineArticleContentH3(modifier, text_content, url_click)
        MagazineContent.TYPE.PARAGRAPH -> MagazineArticleContentParagraph(modifier, text_content, url_click)
        // Image and embed blocks get the original block, because link lists are not used in
        // drawing them.
        MagazineContent.TYPE.IMAGE -> MagazineArticleContentImage(modifier, content)
        MagazineContent.TYPE.EMBED -> MagazineArticleContentEmbed(modifier, content)
        // Only title and content move into the Snippet, so a spec block's caption is not drawn.
        MagazineContent.TYPE.SPEC -> MagazineArticleContentSpec(
            modifier,
            Snippet(title = content.title, content = content.content, disclaimer = null)
        )
        MagazineContent.TYPE.SPECS -> MagazineArticleContentSpecs(modifier, content)
        // Adds 20dp at the sides and bottom on top of the caller's modifier; the table composable
        // adds no padding of its own.
        MagazineContent.TYPE.TABLE -> MagazineArticleContentTable(
            modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            content.data
        )
        else -> Unit
    }
}

@Composable
fun MagazineArticleContentParagraph(
    modifier: Modifier,
    content: MagazineContent,
    onUrlClick: ((URLSpan) -> Unit)? = null
) {
    val magazine_links = content.links
    // A block with null content draws nothing. The text is first passed through
    // linkifyMagazineLinks with this block's links, which may be null.
    content.content?.let { mcontent ->

        val html_formatted = linkifyMagazineLinks(mcontent, magazine_links)

        // Paragraphs use 14sp with fontStyle 0, and they are the only text blocks that pass a
        // highlightStyle; the 20dp bottom padding separates consecutive blocks.
        HtmlText(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 20.dp
                ),
            text = html_formatted,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Start,
            fontSize = 14.sp,
            fontStyle = 0,
            highlightStyle = "HIGHLIGHT_BRAND",
            onUrlClick = onUrlClick
        )

    }
}

@Composable
fun MagazineArticleContentH2(
    modifier: Modifier,
    content: MagazineContent,
    onUrlClick: ((URLSpan) -> Unit)? = null
) {
    val magazine_links = content.links
    content.content?.let { mcontent ->

        val html_formatted = linkifyMagazineLinks(mcontent, magazine_links)

        // Same layout as a paragraph, but at 21sp with fontStyle 1 and no highlight style.
        HtmlText(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 20.dp
                ),
            text = html_formatted,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Start,
            fontSize = 21.sp,
            fontStyle = 1,
            onUrlClick = onUrlClick
        )

    }
}

@Composable
fun MagazineArticleContentH3(
    modifier: Modifier,
    content: MagazineContent,
    onUrlClick: ((URLSpan) -> Unit)? = null
) {
    val magazine_links = content.links
    content.content?.let { mcontent ->

        val html_formatted = linkifyMagazineLinks(mcontent, magazine_links)

        // Same layout as H2, at 17sp.
        HtmlText(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 20.dp
                ),
            text = html_formatted,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Start,
            fontSize = 17.sp,
            fontStyle = 1,
            onUrlClick = onUrlClick
        )

    }
}

@Composable
fun MagazineArticleContentEmbed(modifier: Modifier, content: MagazineContent) {
    // The raw block content goes to WebViewBox, which extracts the embed, wraps it in a page and
    // sizes the view.
    WebViewBox(content.content)
}

@Composable
fun MagazineArticleContentTable(
    modifier: Modifier = Modifier,
    list: List<List<String>>?
) {
    // Empty rows are dropped first, and when no rows remain nothing is drawn. The header's length
    // sets the number of columns, so extra cells in a longer row are left out.
    val row_list = list?.filter { it.isNotEmpty() }
    row_list?.takeIf { it.isNotEmpty() }?.let {
        // Transposes the rows into columns; cells missing in a row become "-"
        val header = it.first()
        val rows = it.drop(1)
        val columns = arrayListOf<List<String>>()
        // For example, header ["", "2012", "2013"] with row ["Jimny", "R$ 63.800"] gives the
        // columns ["", "Jimny"], ["2012", "R$ 63.800"] and ["2013", "-"].
        for (i in header.indices) {
            val column = arrayListOf<String>()
            column.add(header[i])
            for (j in rows.indices) {
                if (i < rows[j].size) {
                    column.add(rows[j][i])
                } else {
                    column.add("-")
                }
            }
            columns.add(column)
        }
        Box(modifier = modifier) {
            // Table draws each transposed column as one TableRow, whose first cell, the header
            // value, is styled as a header.
            Table(listData = columns)
        }
    }
}

@Composable
fun MagazineArticleContentSpecs(
    modifier: Modifier = Modifier,
    content: MagazineContent
) {

    // With null bullets nothing is drawn. An empty list still draws both dividers: top divider,
    // 15dp, the bullets, 5dp, bottom divider, then 20dp below the column.
    content.bullets?.let { bullets ->
        Column(
            modifier = Modifier
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                    )
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(AppTheme.colors.divider)
            )

            Spacer(modifier = Modifier.height(15.dp))

            bullets.forEach {
                // Each bullet uses its default modifier, so it carries its own 20dp side insets
                // and 10dp bottom gap.
                MagazineArticleContentSpec(content = it)
            }

            Spacer(modifier = Modifier.height(5.dp))

            Spacer(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                    )
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(AppTheme.colors.divider)
            )
        }
    }
}

@Composable
fun MagazineArticleContentSpec(modifier: Modifier = Modifier, content: Snippet) {
    // One color is read once and shared by the dot, the label and the value.
    val color = AppTheme.colors.textPrimary
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 10.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A 6dp canvas with 10dp after it; drawCircle without a radius uses half the smaller side,
        // so it draws a filled dot centered in the canvas.
        Canvas(
            modifier = Modifier
                .padding(end = 10.dp)
                .size(6.dp)
        ) {
            drawCircle(
                color
            )
        }

        // The title becomes a bold single-line "title: " label, followed in the same row by the
        // normal-weight content; a null title leaves only the content.
        content.title?.let {
            Text(
                text = "$it: ",
                modifier = Modifier
                    .wrapContentWidth(),
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Bold,
                color = color,
                maxLines = 1
            )
        }

        content.content?.let {
            Text(
                text = it,
                modifier = Modifier
                    .wrapContentWidth(),
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Normal,
                color = color
            )
        }

    }
}

@Composable
fun MagazineArticleContentImage(
    modifier: Modifier,
    content: MagazineContent
) {
    // Screen width in pixels, converted to dp with the current density so it can be compared with
    // the block's size.
    val screen_width = LocalContext.current.resources.displayMetrics.widthPixels.toFloat()
    val screen_width_dp = LocalDensity.current.run { screen_width.toDp() }

    val context = LocalDensity.current
    // The width and height strings are read as pixel counts and converted with the density. A
    // missing or non-numeric width falls back to the screen width, and a missing or non-numeric
    // height falls back to 170dp.
    val width_dp = content.width?.toFloatOrNull()?.let { context.run { it.toDp() } } ?: screen_width_dp
    val height_dp = content.height?.toFloatOrNull()?.let { context.run { it.toDp() } } ?: 170.dp
    // The larger of the screen width and the block width is used as the width in the ratio.
    val width_content = if (screen_width_dp >= width_dp) {
        screen_width_dp
    } else width_dp

    Log.i("SIZE>>", "heightDp: ${height_dp} content.height: ${content.height}\n" +
            " screenWidthDp: ${screen_width_dp} \n" +
            "contentWidthDp: ${width_dp} content.width: ${content.width}")

    // The ratio is width_content divided by height_dp. At density 2.625, a 1080px screen is about
    // 411.4dp; width "1024" is about 390.1dp and height "683" about 260.2dp. The screen width is
    // larger, so the ratio is about 411.4 / 260.2 ≈ 1.58.
    val aspect_ratio = if(width_content < height_dp) {
        width_content/height_dp
    } else width_content/height_dp

    Column(
        modifier = modifier
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clipping comes first, so the corners are rounded at 10dp. The image fills the column's
        // width, and aspectRatio derives its height from that width; Crop fills the resulting box.
        Image(
            painter = rememberAsyncImagePainter(
                content.src,
                placeholder = painterResource(id = R.drawable.placeholder_image_editorial),
            ),
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .aspectRatio(aspect_ratio)
                .background(Color.Red),
            contentDescription = content.alt,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        // An optional caption sits 5dp below the image in the secondary text color.
        content.caption?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(
                        top = 5.dp
                    ),
                fontSize = 13.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Normal,
                color = AppTheme.colors.textSecondary,
                letterSpacing = 0.3.sp
            )
        }
    }
}

@Composable
fun TableRow(row: List<String>) {
    // Holds the column's last measured size, which onSizeChanged updates, so the divider lines can
    // match the column's width.
    val size = remember { mutableStateOf(IntSize.Zero) }
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .border(1.dp, AppTheme.colors.textPrimary)
            .onSizeChanged {
                size.value = it
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // Only the first cell of each column is a header, drawn bold at 16sp; the rest are normal
        // weight at 12sp.
        row.forEachIndexed { index, text ->
            TableCell(
                text = text,
                is_header = index == 0
            )
            // Each cell is followed by a 1dp line as wide as the column's last measured width. On
            // the first frame that width is zero, and the lines appear once measuring updates the
            // state and triggers recomposition.
            Spacer(
                modifier = Modifier
                    .size(with(LocalDensity.current) { size.value.width.toDp() }, 1.dp)
                    .background(AppTheme.colors.textPrimary)
            )
        }

    }
}

@Composable
fun TableCell(
    text: String,
    is_header: Boolean = false
) {
    // With maxLines 1 and wrapContentWidth, a cell grows to fit its text instead of wrapping, so
    // the widest cell sets its column's width.
    Text(
        text = text,
        modifier = Modifier
            .wrapContentWidth()
            .padding(
                top = 8.dp,
                bottom = 8.dp,
                start = 10.dp,
                end = 10.dp
            ),
        fontSize = if (is_header) 16.sp else 12.sp,
        textAlign = TextAlign.Start,
        fontWeight = if (is_header) FontWeight.Bold else FontWeight.Normal,
        color = AppTheme.colors.textPrimary,
        maxLines = 1
    )
}

@Composable
fun Table(listData: List<List<String>>
) {
    // A LazyRow, so the columns scroll horizontally and each inner list becomes one item.
    LazyRow(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        listData.forEach { row ->
            item {
                TableRowItem(row)
            }
        }
    }
}

@Composable
fun WebViewBox(content: String?) {

    // Keeps the spinner visible until the WebView reports onPageFinished.
    val loading = remember { mutableStateOf(true) }

    var html_content: String? = null
    var is_youtube = false
    if (content != null) {
        // Any exception is printed and the defaults remain: the YouTube flag stays false, and
        // html_content stays null unless it was already assigned. The page then falls back to the
        // raw content.
        try {
            html_content = UiUtils.extractEmbedUrl(content)
            // Detection runs on the raw content, not on the extracted result: a YouTube embed is
            // recognized only by a quoted src attribute whose URL starts with the embed path.
            val regex = "src=\"(https://www.youtube.com/embed/[^\"]+)\"".toRegex()
            is_youtube = regex.find(content) != null
            Log.d("MAGAZINE>>", ">>>>>: isYouTube $is_youtube")
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    // A YouTube embed is capped at 170dp high and other embeds at 600dp; both have a 170dp
    // minimum.
    val height = if (is_youtube) 170.dp else 600.dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = 170.dp
            )
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 20.dp
            )
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.divider),
        contentAlignment = Alignment.Center
    ) {

        // The factory creates and configures one WebView. The update block wraps the extracted
        // snippet, or the raw content when extraction gave null, in a full HTML page with
        // light/dark color-scheme, flex centering and iframe-container rules used only for
        // YouTube. It loads that page with a YouTube base URL, so relative URLs in the body
        // resolve against that URL.
        AndroidView(
            factory = { context ->
                val ht =  WebView(context)
                ht.apply {

                    // A transparent WebView lets the Box's rounded background in the divider color
                    // show through until the page paints.
                    ht.setBackgroundColor(Color.Transparent.toArgb())

                    ht.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            // Finishing a page clears the loading flag, which recomposes the Box
                            // and removes the spinner; invalidate asks the WebView to redraw.
                            ht.invalidate()

                            loading.value = false
                        }
                    }

                    ht.settings.apply {
                        // Media may start without a tap, and JavaScript and DOM storage are turned
                        // on so scripts in the embedded markup can run and use web storage.
                        mediaPlaybackRequiresUserGesture = false
                        javaScriptEnabled = true
                        domStorageEnabled = true
                    }

                }

            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = 170.dp,
                    max = height
                )
                .padding(0.dp)
                .background(Color.Transparent),
            update = { ht ->
                val body = html_content ?: content.orEmpty()

                val htmlContent = """
                    |<!DOCTYPE html>
                    |<html>
                    |<head>
                    | <style>
                    |   :root {
                    |     color-scheme: light dark;
                    |   }
                    |   body {
                    |     padding: 0;
                    |     margin: 0;
                    |   }
                    |   ${if (is_youtube) (".iframe-container {\n" +
                        "    position: relative;\n" +
                        "    padding-bottom: 119%;\n" +
                        "    height: 0;\n" +
                        "    overflow: hidden;\n" +
                        "    min-height: 200px;\n" +
                        "    min-width: 480px;\n" +
                        "}").trim() else ""}
                    |   ${if (is_youtube) (".iframe-container iframe {\n" +
                        "        position: absolute;\n" +
                        "        top: 0;\n" +
                        "        left: 0;\n" +
                        "        width: 100%;\n" +
                        "        height: 100%;\n" +
                        "    }\n" +
                        "    ").trim() else ""}
                    |   body {
                    |     display: flex;
                    |     ${if (is_youtube) "justify-content: center;" else ""}
                    |     align-items: center;
                    |     height: 100vh;
                    |   }
                    |   .rounded-video { width: 100%; border-radius: 40px; overflow:hidden; }
                    |   
                    | </style>
                    | <title>Magazine Editorial</title>
                    |</head>
                    |<body>
                    | $body
                    |</body>
                    |</html>
                """.trimMargin()

                ht.loadDataWithBaseURL(
                    /* baseUrl = */ "https://www.youtube.com/",
                    /* data = */ htmlContent,
                    /* mimeType = */ "text/html",
                    /* encoding = */ "UTF-8",
                    /* historyUrl = */ null
                )
            }
        )
        // The spinner is drawn over the WebView and centered by the Box's content alignment until
        // the loading flag is cleared.
        if (loading.value) {
            LoadingCircularCompose(modifier = Modifier, strokeWidth = 4.dp, size = 50.dp)
        }
    }

}

/**
 * One related-link row: the text takes all the width left over by the weight, and a brand-tinted
 * arrow icon sits at the end. A null text shows as empty, and any click handling comes from the
 * caller's modifier.
 */
@Composable
fun MagazineArticleRelated(modifier: Modifier, related: MagazineLink) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
                bottom = 20.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = related.text ?: "",
            fontSize = 18.sp,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Normal,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier
                .weight(1F)
                .padding(
                    end = 10.dp
                )
        )
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_route),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppColors.brand, blendMode = BlendMode.SrcIn)
        )
    }
}
