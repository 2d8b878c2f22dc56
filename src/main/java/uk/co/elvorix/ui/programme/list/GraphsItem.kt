/*
 * Holds one dashboard row's graph data: a scale and a list of graph items, under the fixed id
 * "graphs".
 */
package uk.co.elvorix.ui.programme.list

import uk.co.elvorix.managers.content.ProgrammeManager

data class GraphsItem(
    val scale: ProgrammeManager.GraphsScale,
    val graphs: List<GraphItem>,
) : DashboardItem {
    override val id: String = "graphs"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GraphsItem

        if (scale != other.scale) return false
        if (graphs != other.graphs) return false
        // id is always "graphs" here, so between two GraphsItem instances this check always
        // passes.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scale.hashCode()
        result = 31 * result + graphs.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
