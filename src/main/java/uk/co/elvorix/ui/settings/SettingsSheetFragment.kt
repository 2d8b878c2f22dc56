/*
 * A settings sheet that gives each button its own SettingsSheetClickListener with a distinct
 * action code, and shows a fixed version string.
 */
package uk.co.elvorix.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentSettingsSheetBinding

@AndroidEntryPoint
class SettingsSheetFragment :
    Hilt_SettingsSheetFragment<FragmentSettingsSheetBinding>(FragmentSettingsSheetBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    /**
     * Public so SettingsSheetClickListener can call logout. viewModels() scopes it to this
     * fragment and creates it lazily on first access.
     */
    val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonTos.setOnClickListener(SettingsSheetClickListener(action = 1, fragment = this))
        // Code 2 falls into the listener's else branch, which opens the privacy policy.
        binding.buttonPp.setOnClickListener(SettingsSheetClickListener(action = 2, fragment = this))
        binding.buttonLogout.setOnClickListener(SettingsSheetClickListener(action = 0, fragment = this))

        // This is a literal, so it must be edited by hand whenever the version changes.
        binding.versionInfo.text = "Version 1.4.4"
    }

}
