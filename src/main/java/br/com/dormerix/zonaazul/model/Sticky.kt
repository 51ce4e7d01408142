/*
 * Holds a nullable integer typeCel and a month string.
 */
package br.com.dormerix.zonaazul.model

import kotlin.jvm.JvmField

open class Sticky {
    @JvmField
    var typeCel: Int? = null

    var month: String? = null

}
