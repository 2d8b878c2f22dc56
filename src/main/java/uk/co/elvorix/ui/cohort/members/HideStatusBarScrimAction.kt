/*
 * A single function object that hides the members sheet's status bar scrim, shaped as a function
 * of the binding so it can be passed wherever such a callback is expected.
 */
package uk.co.elvorix.ui.cohort.members

import uk.co.elvorix.databinding.FragmentGroupMembersSheetBinding
import uk.co.elvorix.utils.hide

/**
 * Hides the members sheet's status bar scrim once its fade-out has ended.
 */
internal object HideStatusBarScrimAction : (FragmentGroupMembersSheetBinding) -> Unit {
    override fun invoke(binding: FragmentGroupMembersSheetBinding) {
        // Only the scrim is hidden; the rest of the binding is left untouched.
        binding.statusBarScrim.hide()
    }
}
