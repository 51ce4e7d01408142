/*
 * Process-wide mutable maps held in one object, shared by every caller in the package.
 */
package br.com.jalravo.typeform

import kotlinx.serialization.json.JsonElement

internal object Storage {
    val hidden = mutableMapOf<String, String>()
    val variables = mutableMapOf<String, JsonElement>()
    /**
     * Outer key selects an inner map of JSON values.
     */
    val originalVariables = mutableMapOf<String, MutableMap<String, JsonElement>>()
    /**
     * Outer key selects an inner map of Answer objects.
     */
    val answers = mutableMapOf<String, MutableMap<String, Answer>>()
    val lastFieldRefs = mutableMapOf<String, String>()
}
