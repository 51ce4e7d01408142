/*
 * Immutable value with an optional delay, auto-restart flag, item list and subtext; none has a
 * default, so every argument must be given.
 */
package br.com.dormerix.zonaazul.view.animation.model

data class LoadingInfo(
    val delay: Float?,
    val autoRestart: Boolean?,
    val items: List<LoadingItem>?,
    val subtext: String?
)
