/*
 * Maps each dashboard snapshot to the user's reviewed flag, or to null when the data or the
 * profile is missing.
 */
package uk.co.elvorix.ui.training

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.elvorix.model.StaticDashboardData

internal fun Flow<StaticDashboardData?>.reviewedFlags(): Flow<Boolean?> =
    map { staticData -> staticData?.userProfile?.reviewed }
