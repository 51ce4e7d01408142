/*
 * Draws the help center in Compose: a search header with a clearing trailing icon, a filtered
 * category list, expanding article entries, sub-list articles, rounded cards and a chat bar with
 * an unread count. The composables keep almost no state of their own. A header's expansion, the
 * search text and focus all leave through callbacks, so the caller owns them and passes them back
 * in. Only a list entry remembers its own open flag, keyed on its item. The lower-case blocks take
 * the composer and change bits explicitly, and the trailing icon, the opened entry and the preview
 * scaffolds call them that way.
 */
package app.help

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.runComposable
import app.theme.AppColors
import app.theme.AppTheme

import br.com.dormerix.zonaazul.model.help.center.HelpCategory
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem
import br.com.jalravo.bhz.R

/**
 * The help center's composables: the search header, the category list, the article lists and the
 * bar that opens the chat. The lower-case members are content blocks in their compiled form
 * (captured values, then composer and change bits), for the lambda classes that call them.
 */
@Suppress("ktlint:standard:function-naming")
object HelpCenterComposables {

    /**
     * A header with [title] over [subtitle]; a tap on it toggles [expanded] through [onToggle]
     * (and calls [onClick]) and the open header shows [description], where a tap hands the
     * description to [onLink]. [badge] is shown beside the title; nothing is drawn unless [visible].
     */
    @JvmStatic
    @Composable
    fun CollapsingHeader(
        title: String,
        subtitle: String? = null,
        description: String? = null,
        elevation: Float = 0f,
        expanded: Boolean = false,
        badge: String? = null,
        enabled: Boolean = true,
        visible: Boolean = true,
        onToggle: ((Boolean) -> Unit)? = null,
        onLink: ((String) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
    ) {
        // Returning before the Column means a hidden header takes no space and registers no click.
        if (!visible) return
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation.dp)
                .background(AppTheme.colors.background)
                .clickable(enabled = enabled) {
                    // The header never flips its own state: it reports the opposite of the
                    // expanded value it was given. It opens only when the caller stores that value
                    // and recomposes with it. onToggle runs before onClick.
                    onToggle?.invoke(!expanded)
                    onClick?.invoke()
                }
                .padding(horizontal = 20.dp, vertical = 14.dp),
        ) {
            // The title takes the remaining width through weight, which pushes the badge to the
            // end of the row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // An empty badge string draws nothing, just like null.
                if (!badge.isNullOrEmpty()) {
                    Text(
                        text = badge,
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(AppColors.paletteColorUpperV0)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                }
            }
            if (!subtitle.isNullOrEmpty()) {
                Text(text = subtitle, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
            // The body appears only when the header is expanded and has a non-empty description.
            // This check does not smart-cast inside the content lambda, so the text there falls
            // back to an empty string.
            AnimatedVisibility(visible = expanded && !description.isNullOrEmpty()) {
                // The description is clickable only when onLink is given, and a tap passes the
                // whole description text.
                Text(
                    text = description ?: "",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable(enabled = onLink != null) { onLink?.invoke(description ?: "") },
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                )
            }
        }
    }

    /** The bar at the foot of the help center that leads to the chat; [count] unread messages. */
    @JvmStatic
    @Composable
    fun MessagesBar(count: Int? = null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.toolbarColor)
                .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading icon comes from the shared HelpComposableSingletons lambda, followed by
            // a 10 dp gap.
            HelpComposableSingletons.iconLambda()
            Spacer(modifier = Modifier.width(10.dp))
            // The label takes the free width, so the count badge sits at the right edge.
            Text(
                text = stringResource(R.string.global_contact),
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // A null, zero or negative count draws no badge. A count of 3 shows the text 3 on a
            // white pill in the toolbar colour.
            if (count != null && count > 0) {
                Text(
                    text = count.toString(),
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = AppColors.toolbarColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }

    /** One article of a list: its title, and its description opening under it on a tap. */
    @JvmStatic
    @Composable
    fun HelpCenterListItem(item: HelpCategoryItem) {
        // The flag is remembered with item as its key, so an entry handed a different item starts
        // collapsed again. The flag is also lost once the entry leaves composition.
        var expanded by remember(item) { mutableStateOf(false) }
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded = !expanded }
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.title ?: "",
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
                // The arrow points up while the entry is open and down while it is closed, tinted
                // in the primary text colour.
                Image(
                    painter = painterResource(
                        if (expanded) R.drawable.ic_keyboard_arrow_up_white_24dp else R.drawable.ic_keyboard_arrow_down_white_24dp,
                    ),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
                )
            }
            // The opened body is the helpCenterListItemContent block, given the AnimatedVisibility
            // scope, the current composer and zero change bits.
            AnimatedVisibility(visible = expanded) {
                helpCenterListItemContent(item, this, currentComposer, 0)
            }
            // The divider sits outside the animated part, so it stays in place whether or not the
            // entry is open.
            Divider(color = AppTheme.colors.divider, thickness = 1.dp)
        }
    }

    /** An article of a category's sub-list: title over a two-line part of its description. */
    @JvmStatic
    @Composable
    fun HelpCenterSubListArticle(item: HelpCategoryItem) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
        ) {
            Text(
                text = item.title ?: "",
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // A null or empty description adds no line. A longer one is cut after two lines with
            // an ellipsis.
            if (!item.description.isNullOrEmpty()) {
                Text(
                    text = item.description ?: "",
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The divider is emitted after the Column, not inside it, so it lands in the caller's
        // layout. Inside HelpCenterSubListItems it stacks under each article in the outer Column.
        Divider(color = AppTheme.colors.divider, thickness = 1.dp)
    }

    /** The articles of a category, each as a sub-list article. */
    @JvmStatic
    @Composable
    fun HelpCenterSubListItems(items: List<HelpCategoryItem>) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Articles are drawn in list order, and an empty list gives an empty Column.
            items.forEach { item -> HelpCenterSubListArticle(item) }
        }
    }

    /** A list of articles drawn by [content], by default one list entry per article. */
    @JvmStatic
    @Composable
    fun HelpCenterGeneralList(
        items: List<HelpCategoryItem>,
        content: @Composable (List<HelpCategoryItem>) -> Unit = HelpComposableSingletons.itemsLambda,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The whole list goes to content in one call, so the content decides how each article
            // is drawn.
            content(items)
        }
    }

    /** A rounded card with [title] over [content]. */
    @JvmStatic
    @Composable
    fun RoundedHeaderList(
        title: String,
        content: @Composable () -> Unit = {},
    ) {
        // Modifier order matters here. The padding comes first and stays outside the card as a
        // margin. Then clip rounds the corners, so the background after it is painted rounded;
        // placing background before clip would paint square corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.background),
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Divider(color = AppTheme.colors.divider, thickness = 1.dp)
            // content is drawn below the title and divider. The default draws nothing, which
            // leaves a card with only its title.
            content()
        }
    }

    /**
     * The search field: [query] as typed, each change through [onQueryChange], focus changes
     * through [onFocusChange]; a clear button shows while there is text.
     */
    @JvmStatic
    @Composable
    fun SearchHeader(
        query: String,
        onQueryChange: (String) -> Unit,
        onFocusChange: (Boolean) -> Unit = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.toolbarColor)
                .padding(horizontal = 20.dp, vertical = 14.dp),
        ) {
            // The header title comes fixed from resources; only the field below depends on the
            // parameters.
            Text(
                text = stringResource(R.string.combo_help_title),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.size(10.dp))
            // The field keeps no text of its own: it shows query, and every edit goes to
            // onQueryChange. Typing therefore appears only once the caller passes the new text
            // back. Every focus change, gained or lost, reaches onFocusChange.
            TextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { onFocusChange(it.isFocused) },
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                leadingIcon = {
                    Image(
                        painter = painterResource(R.drawable.ic_magnifier_search),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                    )
                },
                trailingIcon = { searchArticleTrailingIcon(query, onQueryChange, currentComposer, 0) },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )
        }
    }

    /**
     * The categories whose title contains [query] (all of them for an empty query); a tap hands
     * the category's key, id and title to [onSelect].
     */
    @JvmStatic
    @Composable
    fun SearchHelpCategories(
        query: String,
        categories: List<HelpCategory>,
        onSelect: (String?, String?, String?) -> Unit,
    ) {
        // The query is trimmed first, so a query of only spaces counts as empty and shows every
        // category. For the query "  cartão ", the match is made on "cartão", ignoring case. The
        // filter runs again on each recomposition.
        val text = query.trim()
        // A category with a null title never matches a non-empty query, because the comparison is
        // made with true.
        val shown = categories.filter { text.isEmpty() || it.title?.contains(text, ignoreCase = true) == true }
        Column(modifier = Modifier.fillMaxWidth()) {
            // When nothing matches, the unavailable text is shown and the loop below draws no
            // rows.
            if (shown.isEmpty()) {
                Text(
                    text = stringResource(R.string.public_parking_activation_search_unavailable_text),
                    modifier = Modifier.padding(20.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                )
            }
            // onSelect receives the category's category, id and title as they are, and any of them
            // may be null.
            shown.forEach { category ->
                Text(
                    text = category.title ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(category.category, category.id, category.title) }
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
                Divider(color = AppTheme.colors.divider, thickness = 1.dp)
            }
        }
    }

    /** Content block: the lines of [strings], one text each. */
    @JvmStatic
    fun listContent(strings: List<*>, composer: Composer, changed: Int): Any {
        // Like every lower-case block here, the UI is wrapped in composer.runComposable with the
        // given change bits, and Unit is returned as Any.
        composer.runComposable(changed) {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // A null element becomes an empty line; any other element is shown through its
                // toString.
                strings.forEach { line ->
                    Text(text = line?.toString() ?: "", color = AppTheme.colors.textPrimary, fontSize = 14.sp)
                }
            }
        }
        return Unit
    }

    /** Content block of an opened list entry: the article's description. */
    @JvmStatic
    fun helpCenterListItemContent(
        item: HelpCategoryItem,
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ): Any {
        // A null description shows as an empty text; it does not remove the block.
        composer.runComposable(changed) {
            Text(
                text = item.description ?: "",
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 14.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
            )
        }
        return Unit
    }

    /** Content block of the search field's trailing icon: a clear button while [query] has text. */
    @JvmStatic
    fun searchArticleTrailingIcon(
        query: String,
        onQueryChange: Function1<String, Unit>,
        composer: Composer,
        changed: Int,
    ): Any {
        composer.runComposable(changed) {
            // With an empty query the block composes nothing, so the field has no trailing icon. A
            // tap clears the text through onQueryChange, which reaches the caller just like a
            // typed edit.
            if (query.isNotEmpty()) {
                IconButton(onClick = { onQueryChange("") }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                    )
                }
            }
        }
        return Unit
    }

    /** Content block: [label] as a bold title in [color] (a packed Color). */
    @JvmStatic
    fun searchArticleTitle(color: Long, label: String, composer: Composer, changed: Int): Any {
        composer.runComposable(changed) {
            // color carries the raw bits of a Color and is turned back with toULong. Passing
            // Color.Red.value.toLong() draws the label in red.
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                color = Color(color.toULong()),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        return Unit
    }

    /** Scaffold content of the general preview: [items] as a general list, [padding] dp inside. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun helpCenterGeneralPreviewContent(
        padding: Float,
        items: List<*>,
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ): Any {
        composer.runComposable(changed) {
            // The paddingValues from the Scaffold keep the content clear of the top bar. padding
            // adds a further inset in dp, and 0f adds none.
            Column(modifier = Modifier.padding(paddingValues).padding(padding.dp)) {
                HelpCenterGeneralList(items as List<HelpCategoryItem>)
            }
        }
        return Unit
    }

    /** Scaffold content of the preview: [item] as a list entry, [padding] dp inside. */
    @JvmStatic
    fun helpCenterPreviewContent(
        padding: Float,
        item: HelpCategoryItem,
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ): Any {
        composer.runComposable(changed) {
            Column(modifier = Modifier.padding(paddingValues).padding(padding.dp)) {
                HelpCenterListItem(item)
            }
        }
        return Unit
    }

    /**
     * Preview of a single list entry built from a sample article, with the toolbar lambda as the
     * top bar.
     */
    @JvmStatic
    @Preview(showBackground = true)
    @Composable
    fun HelpCenterPreview() {
        val item = HelpCategoryItem("1", "Como ativar um cartão?", "Escolha o veículo e o tempo e confirme.", "article")
        // The Scaffold's content lambda hands its padding to helpCenterPreviewContent, together
        // with the current composer and zero change bits.
        Scaffold(topBar = HelpComposableSingletons.toolBarLambda) { paddingValues ->
            helpCenterPreviewContent(0f, item, paddingValues, currentComposer, 0)
        }
    }

    /**
     * Preview of the general list with two sample articles under the home toolbar lambda; the
     * default content decides how they are drawn.
     */
    @JvmStatic
    @Preview(showBackground = true)
    @Composable
    fun HelpCenterGeneralPreview() {
        val items = listOf(
            HelpCategoryItem("1", "Como ativar um cartão?", "Escolha o veículo e o tempo e confirme.", "article"),
            HelpCategoryItem("2", "Como comprar créditos?", "Toque em comprar e escolha a forma de pagamento.", "article"),
        )
        Scaffold(topBar = HelpComposableSingletons.homeToolBarLambda) { paddingValues ->
            helpCenterGeneralPreviewContent(0f, items, paddingValues, currentComposer, 0)
        }
    }
}
