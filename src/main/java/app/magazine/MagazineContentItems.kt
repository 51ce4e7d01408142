/*
 * Renders one block of an article body inside a lazy list, choosing the composable from the
 * block's type string. Each pass reads the block at the given index, caches that index while the
 * block stays equal, and uses the cached number as the key of a movable group. Inside it, every
 * known type opens its own replace group with a distinct key, so a block whose type changes gets a
 * fresh subtree. iframe and unrecognised types draw nothing. Heading and paragraph blocks forward
 * taps to onLinkClick as a url string.
 */
package app.magazine

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.compose.runComposable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.MagazineContent
import br.com.dormerix.zonaazul.model.Snippet

@OptIn(InternalComposeApi::class)
class MagazineContentItems(
    val contents: List<MagazineContent>,
    val onLinkClick: Function1<String, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changedFlags: Int,
    ) {
        // Bits in mask 6 describe the list scope: when the caller left them empty, 4 is set if the
        // scope changed and 2 if not.
        var dirty =
            if ((changedFlags and 6) == 0) {
                changedFlags or
                    (
                        if (composer.changed(lazyItemScope)) {
                            4
                        } else {
                            2
                        }
                    )
            } else {
                changedFlags
            }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // When this check fails, the else branch skips to the group end and the block drawn before
        // stays on screen.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)",
                )
            }
            // Throws IndexOutOfBoundsException if index is outside contents, so the list's item
            // count must match its size.
            val magazineContent = contents[index]
            composer.startReplaceGroup(658206261)
            // The index is stored again only when the block changes: a block first drawn at index
            // 3 keeps key 3 on later passes until the block itself compares unequal.
            val changed = composer.changed(magazineContent)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue = index
                composer.updateRememberedValue(rememberedValue)
            }
            // Keys the block's subtree by that cached number rather than by its position within
            // the group.
            composer.startMovableGroup(-2056976313, (rememberedValue as Number).toInt())
            // Matching is exact and case-sensitive, so a type such as "H2" falls to the else
            // branch.
            when (magazineContent.type) {
                "h2" -> {
                    composer.startReplaceGroup(658385905)
                    composer.runComposable(0) {
                        MagazineArticleContentH2(
                            modifier = Modifier,
                            content = magazineContent,
                            onUrlClick = { onLinkClick(it.url) },
                        )
                    }
                    composer.endReplaceGroup()
                }
                "h3" -> {
                    composer.startReplaceGroup(658553553)
                    composer.runComposable(0) {
                        MagazineArticleContentH3(
                            modifier = Modifier,
                            content = magazineContent,
                            onUrlClick = { onLinkClick(it.url) },
                        )
                    }
                    composer.endReplaceGroup()
                }
                "image" -> {
                    composer.startReplaceGroup(658794950)
                    composer.runComposable(0) {
                        MagazineArticleContentImage(
                            modifier = Modifier,
                            content = magazineContent,
                        )
                    }
                    composer.endReplaceGroup()
                }
                "embed" -> {
                    composer.startReplaceGroup(658269190)
                    composer.runComposable(0) {
                        MagazineArticleContentEmbed(
                            modifier = Modifier,
                            content = magazineContent,
                        )
                    }
                    composer.endReplaceGroup()
                }
                "iframe" -> {
                    // iframe blocks open and close an empty group, so they take no space on
                    // screen.
                    composer.startReplaceGroup(658722069)
                    composer.endReplaceGroup()
                }
                "paragraph" -> {
                    composer.startReplaceGroup(658918826)
                    composer.runComposable(0) {
                        MagazineArticleContentParagraph(
                            modifier = Modifier,
                            content = magazineContent,
                            onUrlClick = { onLinkClick(it.url) },
                        )
                    }
                    composer.endReplaceGroup()
                }
                "spec" -> {
                    composer.startReplaceGroup(659097479)
                    composer.runComposable(0) {
                        // spec blocks are rewrapped as a Snippet from the block's title and
                        // content, with no disclaimer.
                        MagazineArticleContentSpec(
                            modifier = Modifier,
                            content =
                                Snippet(
                                    title = magazineContent.title,
                                    content = magazineContent.content,
                                    disclaimer = null,
                                ),
                        )
                    }
                    composer.endReplaceGroup()
                }
                "specs" -> {
                    composer.startReplaceGroup(659339279)
                    composer.runComposable(0) {
                        MagazineArticleContentSpecs(
                            modifier = Modifier,
                            content = magazineContent,
                        )
                    }
                    composer.endReplaceGroup()
                }
                "table" -> {
                    composer.startReplaceGroup(659513778)
                    val value = magazineContent.data
                    val modifier = Modifier
                    // Tables alone get 20.dp padding on start, end and bottom, with no top
                    // padding.
                    composer.runComposable(0) {
                        MagazineArticleContentTable(
                            modifier =
                                modifier.padding(
                                    start = 20.dp,
                                    end = 20.dp,
                                    bottom = 20.dp,
                                ),
                            list = value,
                        )
                    }
                    composer.endReplaceGroup()
                }
                else -> {
                    // Unknown types draw nothing but still open and close their own group.
                    composer.startReplaceGroup(646086903)
                    composer.endReplaceGroup()
                }
            }
            // Groups close in reverse order of opening: the movable group first, then the replace
            // group opened before the index was cached. Swapping them breaks group nesting.
            composer.endMovableGroup()
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
