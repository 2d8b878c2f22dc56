/*
 * Picks the empty-screen state. An unreviewed profile takes priority over a missing plan, and a
 * null reviewed flag never counts as unreviewed.
 */
package uk.co.elvorix.ui.training

internal fun showBlankSlate(
    planId: Int?,
    reviewed: Boolean?,
): TrainingViewModel.TrainingBlankSlate? =
    when {
        reviewed == false -> TrainingViewModel.TrainingBlankSlate.UNREVIEWED
        planId == null -> TrainingViewModel.TrainingBlankSlate.NoAssignedPlan
        else -> null // No blank slate
    }
