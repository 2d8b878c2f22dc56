package uk.co.elvorix.ui.dashboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.BrowserUtils

/**
 * Shared by several dashboard views. action picks the behaviour: 0 mail, 1 Facebook, 2 web site, 3
 * settings, 4 group members. Any other value opens the activities.
 */
class DashboardClickListener(private val fragment: DashboardFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> { //Open mail
                val context = fragment.requireActivity()
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a bare "mailto:" limits the choice to e-mail apps. The
                // recipient goes in EXTRA_EMAIL as an array.
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
                // startActivity throws ActivityNotFoundException when no app handles the intent.
                // The tap then does nothing.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No e-mail app available, nothing to open
                }
            }

            1 -> { //Open facebook
                with(fragment.requireActivity()) {
                    BrowserUtils.openUrl(this, ContextCompat.getColor(this, R.color.rnt_blue_500), fragment.getString(R.string.facebook_url))
                }
            }

            2 -> { //Open web site
                with(fragment.requireActivity()) {
                    BrowserUtils.openUrl(this, ContextCompat.getColor(this, R.color.rnt_blue_500), fragment.getString(R.string.contact_url))
                }
            }
            3 -> { //Open settings
                fragment.findNavController()
                    .navigate(R.id.action_dashboardFragment_to_settingsSheetFragment)
            }
            4 -> { //Group members
                fragment.viewModel.membersClick.emit(Unit)
            }

            else -> { //Activities
                fragment.viewModel.activitiesClick.emit(Unit)
            }
        }
    }

}
