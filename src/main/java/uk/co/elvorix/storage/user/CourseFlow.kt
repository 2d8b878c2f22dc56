/*
 * Turns stored JSON strings from the source flow into ApiCourse values, one per upstream emission.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiCourse
import uk.co.elvorix.utils.datastore.AbstractDataStoreDataFlow

internal class CourseFlow(private val source: AbstractDataStoreDataFlow<String>, private val storage: UserDataStoreStorage) : Flow<ApiCourse?> {
    /**
     * A fresh CourseFlowCollector wraps each collector; storage supplies the Gson used to parse.
     */
    override suspend fun collect(collector: FlowCollector<ApiCourse?>) =
        source.collect(CourseFlowCollector(collector, storage))
}
