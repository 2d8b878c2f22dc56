/*
 * Maps each user value to its training plan id, or to null when the user is null.
 */
package uk.co.elvorix.ui.training

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.elvorix.model.User

internal fun Flow<User?>.trainingPlanIds(): Flow<Int?> = map { user -> user?.trainingPlanId }
