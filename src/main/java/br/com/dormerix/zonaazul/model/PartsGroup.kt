/*
 * Wraps a list of strings under a single property.
 */
package br.com.dormerix.zonaazul.model

class PartsGroup(
    val list: List<String>
)
