package uk.co.elvorix.ui.training

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.elvorix.model.User
import uk.co.elvorix.service.content.ApiPreferredUnit

/**
 * Maps each user to the weight unit of their preferred system, defaulting to metric when the user
 * or the preference is missing.
 */
private fun Flow<User?>.weightUnits(): Flow<String> =
    map { user ->
        (user?.preferredUnit ?: ApiPreferredUnit.METRIC).weightUnit
    }
