/*
 * Wraps the dashboard macros data under the fixed id "macros", comparing and hashing by macros and
 * id.
 */
package uk.co.elvorix.ui.programme.list

import uk.co.elvorix.service.content.ApiMacros

data class MacrosItem(
    val macros: ApiMacros
) : DashboardItem {
    override val id: String = "macros"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MacrosItem

        if (macros != other.macros) return false
        // id is always "macros", so equality rests on macros alone.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = macros.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
