/*
 * Pairs a log with its sets, which may be null rather than just empty.
 */
package uk.co.elvorix.model

data class TrainingLogWithSets(
    val log: TrainingLog,

    val sets: List<TrainingLogSet>?
) {

}
