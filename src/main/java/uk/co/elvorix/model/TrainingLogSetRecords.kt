/*
 * Holds one log with a set and record that may be absent, as one joined row.
 */
package uk.co.elvorix.model

data class TrainingLogSetRecords (
    val log: TrainingLog,
    val set: TrainingLogSet?,
    val record: TrainingLogSetRecord?
)
