package uk.co.elvorix.ui.programme

import uk.co.elvorix.managers.content.ProgrammeManager.GraphsScale
import uk.co.elvorix.service.content.ApiGraph

suspend fun dashboardGraphs(
    scale: GraphsScale,
    graphs: List<ApiGraph>,
    days5Graphs: List<ApiGraph>,
): Pair<GraphsScale, List<ApiGraph>> = when (scale) {
    // Days5 uses its own list and moves every entry to the 15th, so 3 June becomes 15 June.
    GraphsScale.Days5 -> scale to days5Graphs.map { graph ->
        graph.copy(
            values = graph.values?.map { entry ->
                entry.copy(
                    date = entry.date.withDayOfMonth(15) // Middle of month
                )
            }
        )
    }
    else -> scale to graphs
}
