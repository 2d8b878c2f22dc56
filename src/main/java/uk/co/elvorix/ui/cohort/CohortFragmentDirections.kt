/*
 * Builds NavDirections for the three navigation actions that leave the cohort screen. Each data
 * class pairs a fixed R.id action with a Bundle built from its fields. The companion functions are
 * the entry points that wrap the arguments in those classes. The activities action takes no
 * arguments, so it uses ActionOnlyNavDirections.
 */
package uk.co.elvorix.ui.cohort

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uk.co.elvorix.pro.R

class CohortFragmentDirections private constructor() {
    /**
     * Being a data class, two directions holding the same three IDs compare equal.
     */
    data class ActionCohortFragmentToPostDetailFragment(
        val groupPostId: String?,
        val cohortPostId: String?,
        val commentId: String?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_cohortFragment_to_postDetailFragment

        /**
         * A new Bundle is built on each read; a null ID is stored as a null value, so its key is
         * still present.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("groupPostId", this.groupPostId)
                result.putString("cohortPostId", this.cohortPostId)
                result.putString("commentId", this.commentId)
                return result
            }
    }

    data class ActionCohortFragmentToGroupMembersSheetFragment(
        val groupId: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_cohortFragment_to_groupMembersSheetFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("groupId", this.groupId)
                return result
            }
    }

    companion object {
        /**
         * Returns the NavDirections interface type, so callers don't depend on the concrete class.
         */
        fun actionCohortFragmentToPostDetailFragment(
            groupPostId: String?,
            cohortPostId: String?,
            commentId: String?
        ): NavDirections = ActionCohortFragmentToPostDetailFragment(groupPostId,cohortPostId,commentId)

        fun actionCohortFragmentToGroupMembersSheetFragment(groupId: String): NavDirections
                = ActionCohortFragmentToGroupMembersSheetFragment(groupId)

        fun actionCohortFragmentToActivitiesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cohortFragment_to_activitiesFragment)
    }
}
