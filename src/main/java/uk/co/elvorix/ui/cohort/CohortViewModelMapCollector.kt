/*
 * Calls the outer feed collector's suspending emit in continuation-passing form. The caller hands
 * in its continuation and gets back either the emit's result or the suspension marker. A resumed
 * call returns the result already stored on the continuation instead of emitting again.
 */
package uk.co.elvorix.ui.cohort

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment

/**
 * The feed mapping collector ([outer], a [CohortFeedCollector]) called in its compiled form:
 * emit(value, continuation) runs the suspending emit and returns its result or the suspension
 * marker. When [CohortViewModelMapCollectorContinuation] resumes it (sign bit of its label set),
 * the emit has already finished, so the stored result is returned.
 */
class CohortViewModelMapCollector(
    private val outer: FlowCollector<Triple<CohortViewModel.CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>>>,
) {
    /**
     * value must be the triple of selection, posts and members; any other type makes the cast
     * below throw.
     */
    fun emit(value: Any?, continuation: Continuation<Any?>): Any? {
        val state = continuation as? CohortViewModelMapCollectorContinuation
        // A set sign bit in label means this is the resumed call after a suspension: the emit has
        // already run, and its result waits in state.
        if (state != null && state.label and Int.MIN_VALUE != 0) {
            // Subtracting Int.MIN_VALUE clears only that bit, so a label of Int.MIN_VALUE + 1 goes
            // back to 1.
            state.label -= Int.MIN_VALUE
            return state.result
        }
        @Suppress("UNCHECKED_CAST")
        val triple = value as Triple<CohortViewModel.CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>>
        // The selection is kept on the continuation so it survives a suspension; a continuation of
        // any other type skips this step.
        state?.cohortOrGroup = triple.first
        val block: suspend () -> Any? = { outer.emit(triple) }
        // Runs outer.emit in the caller's continuation without dispatching. If the emit finishes,
        // its result returns at once. If it suspends, the marker returns and the continuation is
        // resumed later.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
