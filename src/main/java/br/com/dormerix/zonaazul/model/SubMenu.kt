/*
 * Describes one menu entry, with a resource-id or string title and subtitle, an icon, a badge and
 * an enabled flag.
 */
package br.com.dormerix.zonaazul.model

data class SubMenu (
    val id: Int = 0,
    val icon : Int?=null,
    val title : Int?=null,
    val type: String? = null,
    val titleString : String?=null,
    val subtitle : Int?=null,
    val subtitleString : String? = null,
    val enabled: Boolean?=null,
    val badge: Int?=0,
    val titleImage: String? = null
) : Comparable {
    /**
     * Derived from id, so id 3 gives "3".
     */
    override val identifier	: String
    get() = this.id.toString()
}
