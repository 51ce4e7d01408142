/*
 * Lets types expose a nullable string identifier; City returns its id.
 */
package br.com.dormerix.zonaazul.model

interface Comparable {
    val identifier: String?
}
