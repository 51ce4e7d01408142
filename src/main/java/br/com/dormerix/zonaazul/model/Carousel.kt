/*
 * Describes a carousel slide by title, text, a string map of images and an Int drawable.
 */
package br.com.dormerix.zonaazul.model

data class Carousel(
        val title: String? = null,
        val text: String? = null,
        val image: Map<String, String>? = null,
        val drawable: Int? = null
)
