/*
 * Enumerates a workout's progress: not started, started or completed.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep

@Keep
enum class WorkoutStatus {
    NOT_STARTED,
    STARTED,
    COMPLETED
}
