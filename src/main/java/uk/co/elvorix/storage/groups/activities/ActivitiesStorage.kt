/*
 * Activity persistence contract: base operations on ActivityItem, a flow of all activities, and a
 * Long-valued flow keyed by a start time.
 */
package uk.co.elvorix.storage.groups.activities

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import uk.co.elvorix.model.groups.ActivityItem
import uk.co.elvorix.storage.BaseDbStorage

interface ActivitiesStorage: BaseDbStorage<ActivityItem> {
    fun observeActivitiesFrom(time: ZonedDateTime): Flow<Long>
    fun observeActivities(): Flow<List<ActivityItem>>
}
