package uk.co.elvorix.ui.programme

import uk.co.elvorix.ui.programme.list.GraphItem

/**
 * Graph item callback that forwards the item to the view model.
 */
class GraphItemEmitter(private val viewModel: ProgrammeViewModel): (GraphItem) -> Unit {
    override fun invoke(graphItem: GraphItem) {
        // Each graph item passed in is emitted to graphLogTodayInput.
        viewModel.graphLogTodayInput.emit(graphItem)
    }
}
