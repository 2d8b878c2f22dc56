/*
 * Holds the groupId navigation argument for the members sheet and rebuilds it from a Bundle, using
 * "cohort" when the key is absent.
 */
package uk.co.elvorix.ui.cohort.members

import android.os.Bundle

import androidx.navigation.NavArgs

data class GroupMembersSheetFragmentArgs(
    val groupId: String = "cohort"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupMembersSheetFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = GroupMembersSheetFragmentArgs::class.java.classLoader
            val __groupId : String?
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getString("groupId")
                // A key that is present but holds null throws instead of falling back to "cohort".
                if (__groupId == null) {
                    throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __groupId = "cohort"
            }
            return GroupMembersSheetFragmentArgs(__groupId)
        }
    }
}
