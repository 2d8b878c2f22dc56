/*
 * Fills the dashboard's avatar area from a user profile. A non-blank avatar URL is loaded by
 * Glide, cropped to a circle and shown; otherwise initials text is set and the image is hidden.
 */
package uk.co.elvorix.ui.dashboard

import com.bumptech.glide.Glide
import uk.co.elvorix.databinding.FragmentDashboardBinding
import uk.co.elvorix.ui.programme.list.DashboardUserProfile
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.show

internal fun DashboardFragment.bindUserProfile(userProfile: DashboardUserProfile?) {
        // A null profile changes nothing, so whatever the views showed before stays on screen.
        userProfile?.let { profile ->
            val avatarUrl = profile.avatarUrl
            // A null or blank URL both take the initials branch; for example, first name "Ann"
            // with a null last name gives "A", and an empty name adds nothing.
            if (!avatarUrl.isNullOrBlank()) {
                Glide.with((binding!! as FragmentDashboardBinding).avatarImage)
                    .load(avatarUrl)
                    .circleCrop()
                    .into((binding!! as FragmentDashboardBinding).avatarImage)
                (binding!! as FragmentDashboardBinding).avatarImage.show()
            } else {
                // No avatar: show the initials of the first and last name instead
                (binding!! as FragmentDashboardBinding).initialsText.text =
                    listOfNotNull(profile.firstName?.firstOrNull(), profile.lastName?.firstOrNull())
                        .joinToString("")

                (binding!! as FragmentDashboardBinding).avatarImage.hide()
            }
        }
}
