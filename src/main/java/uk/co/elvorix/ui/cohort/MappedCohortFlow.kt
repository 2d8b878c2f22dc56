/*
 * Turns a flow of (cohort or group, posts, members) triples into a flow of cohort item lists.
 * Collecting this flow collects the upstream flow and passes each triple to a CohortFeedCollector
 * that wraps the downstream collector, so no work runs until collect is called.
 */
package uk.co.elvorix.ui.cohort

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.storage.groups.posts.PostWithMetadataAndLatestComment

import uk.co.elvorix.ui.cohort.list.model.CohortItem

/**
 * Maps each emission of [upstream] to the list of cohort items, using [viewModel].
 */
class MappedCohortFlow(
    private val upstream: Flow<Triple<CohortViewModel.CohortOrGroup, List<PostWithMetadataAndLatestComment>, List<MemberItem>>>,
    private val viewModel: CohortViewModel
) : Flow<List<CohortItem>> {
    override suspend fun collect(
        collector: FlowCollector<List<CohortItem>>
    ) {
        upstream.collect(CohortFeedCollector(collector, viewModel))
    }
}
