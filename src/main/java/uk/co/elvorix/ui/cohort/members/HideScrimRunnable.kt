package uk.co.elvorix.ui.cohort.members

/**
 * Hides the status bar scrim if the binding is available.
 */
internal class HideScrimRunnable(
    private val fragment: GroupMembersSheetFragment
) : Runnable {
    override fun run() {
        // Does nothing when the fragment currently has no binding.
        fragment.view?.let { fragment.binding }?.let(HideStatusBarScrimAction::invoke)
    }
}
