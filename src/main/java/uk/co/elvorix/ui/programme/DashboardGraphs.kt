package uk.co.elvorix.ui.programme

import uk.co.elvorix.managers.content.ProgrammeManager.GraphsScale
import uk.co.elvorix.service.content.ApiGraph

suspend fun dashboardGraphs(
    scale: GraphsScale,
    graphs: List<ApiGraph>,
    months3Graphs: List<ApiGraph>,
): Pair<GraphsScale, List<ApiGraph>> = when (scale) {
    // Months3 uses its own list and moves every entry to the 15th, so 3 June becomes 15 June.
    GraphsScale.Months3 -> scale to months3Graphs.map { graph ->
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
