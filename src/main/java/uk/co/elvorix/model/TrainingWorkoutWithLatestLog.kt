/*
 * Plain holder pairing a workout with a log that may be null, and compares by both parts as a data
 * class would.
 */
package uk.co.elvorix.model

class TrainingWorkoutWithLatestLog(
    val workout: TrainingWorkout,
    val log: TrainingLogWithSets?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrainingWorkoutWithLatestLog) return false

        if (workout != other.workout) return false
        if (log != other.log) return false

        return true
    }

    override fun hashCode(): Int {
        var result = workout.hashCode()
        // Uses the usual multiplier of 31, and 0 when the log is null, so objects equal under
        // equals share a hash code.
        result = 31 * result + (log?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrainingWorkoutWithLatestLog(workout=$workout, log=$log)"
    }
}
