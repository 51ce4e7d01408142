/*
 * Plain holder pairing an optional id with optional text; not Parcelable.
 */
package br.com.dormerix.zonaazul.model

class HelpItem (
    val id:String? = null,
    val text:String? = null
)
