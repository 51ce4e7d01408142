/*
 * Immutable pair of an optional image reference string and text.
 */
package br.com.dormerix.zonaazul.view.animation.model

data class LoadingItem(
    val imageRef: String?,
    val text: String?
)
