/*
 * Shows the service-unavailable screen with one button relabelled as a dismiss action. Tapping it
 * finishes the hosting activity, so the user leaves the screen entirely instead of returning to an
 * earlier fragment.
 */
package uk.co.elvorix.ui.service_unavailable

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentServiceUnavailableBinding
import uk.co.elvorix.pro.R

@AndroidEntryPoint
class ServiceUnavailableFragment :
    Hilt_ServiceUnavailableFragment<FragmentServiceUnavailableBinding>(FragmentServiceUnavailableBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.courseInfoButton.setText(R.string.title_dismiss)
        // finish() closes the whole activity, so every fragment it hosts goes with it.
        binding.courseInfoButton.setOnClickListener { requireActivity().finish() }
    }
}
