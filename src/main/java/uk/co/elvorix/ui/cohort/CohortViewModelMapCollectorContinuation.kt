/*
 * Holds the suspended state of CohortViewModelMapCollector.emit so that emit can be resumed after
 * a suspension. The fields keep emit's locals between calls. When the awaited call finishes,
 * resumeWith passes its value to invokeSuspend, which marks the label and calls emit again with
 * this object. The final result or failure of emit goes on to completion.
 */
package uk.co.elvorix.ui.cohort

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment

class CohortViewModelMapCollectorContinuation(
    val outer: CohortViewModelMapCollector,
    completion: Continuation<Any?>?
) : Continuation<Any?> {
    private val completion = completion

    /**
     * Uses completion's context, or EmptyCoroutineContext when completion is null.
     */
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /**
     * Re-enters emit with the outcome, then hands emit's result on to the completion unless emit
     * suspended again.
     */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.getOrThrow())
        } catch (e: Throwable) {
            completion?.resumeWith(Result.failure(e))
            return
        }
        // If emit suspended again, this object is resumed later, so completion must not be called
        // yet.
        if (outcome !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
            completion?.resumeWith(Result.success(outcome))
        }
    }

    var result: Any? = null
    /**
     * The or keeps the lower bits, so label 1 becomes -2147483647 after invokeSuspend.
     */
    var label: Int = 0
    var collector: FlowCollector<*>? = null
    var cohortOrGroup: CohortViewModel.CohortOrGroup? = null
    var items: Collection<*>? = null
    var itemIterator: Iterator<*>? = null
    var post: PostWithMetadataAndLatestComment? = null
    var metadataByPostId: Map<*, *>? = null
    var groupName: String? = null
    var cohortName: String? = null
    var postTitle: String? = null
    var postBody: String? = null
    var isLatestComment: Boolean = false

    var parentContinuation: CohortViewModelMapCollector? = null
    var pendingResult: Any? = null
    var savedState: Any? = null

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this call as a resumption of the suspended emit
        this.label = label or Integer.MIN_VALUE
        return outer.emit(null, this)
    }
}
