/*
 * Immutable value holding an optional image resource, file, title and text; every field defaults
 * to null.
 */
package br.com.dormerix.zonaazul.view.animation.model

data class LoadingBullet(
    val imageResId: Int? = null,
    val file: String? = null,
    val title: String? = null,
    val text: String? = null
)
