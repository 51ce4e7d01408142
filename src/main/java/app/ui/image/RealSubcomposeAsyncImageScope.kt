/*
 * Scope passed to subcomposed image content. It exposes the painter and the image settings as
 * SubcomposeAsyncImageScope properties, and it forwards every BoxScope call, such as align, to the
 * parent box scope through delegation.
 */
package app.ui.image

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

data class RealSubcomposeAsyncImageScope(
    private val parentScope: BoxScope,
    override val painter: AsyncImagePainter,
    override val contentDescription: String?,
    override val alignment: Alignment,
    override val contentScale: ContentScale,
    override val alpha: Float,
    override val colorFilter: ColorFilter?,
    override val clipToBounds: Boolean
) : BoxScope by parentScope, SubcomposeAsyncImageScope
