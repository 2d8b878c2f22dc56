/*
 * Builds the navigation action from the activities sheet to the post detail screen. It packs three
 * optional ids into a Bundle under fixed keys that the destination reads. The private constructor
 * prevents instances, so callers go through the companion factory.
 */
package uk.co.elvorix.ui.cohort.activities

import android.os.Bundle
import androidx.navigation.NavDirections

import uk.co.elvorix.pro.R

class ActivitiesSheetFragmentDirections private constructor() {
    data class ActionActivitiesSheetFragmentToPostDetailFragment(
        val groupPostId: String?,
        val cohortPostId: String?,
        val commentId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_activitiesSheetFragment_to_postDetailFragment

        /**
         * Each read of this getter builds a new Bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Null ids are still put, so every key is always present in the bundle.
                result.putString("groupPostId", this.groupPostId)
                result.putString("cohortPostId", this.cohortPostId)
                result.putString("commentId", this.commentId)
                return result
            }
    }

    companion object {
        /**
         * The third parameter is stored as commentId and sent under the "commentId" key.
         */
        fun actionActivitiesSheetFragmentToPostDetailFragment(
            groupPostId: String?,
            cohortPostId: String?,
            openCommentsOnLaunch: String?
        ): NavDirections = ActionActivitiesSheetFragmentToPostDetailFragment(groupPostId, cohortPostId, openCommentsOnLaunch)
    }
}
