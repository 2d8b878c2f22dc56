package uk.co.elvorix.ui.cohort.activities

/**
 * A [Runnable] that hides the status bar scrim of [ActivitiesSheetFragment] if its binding is set.
 */
class HideStatusBarScrimRunnable(private val fragment: ActivitiesSheetFragment) : Runnable {
    override fun run() {
        val b = fragment.view?.let { fragment.binding }
        // The binding may be null by the time this runs, and then nothing happens.
        if (b != null) {
            fragment.hideStatusBarScrim(b)
        }
    }
}
