/*
 * Splash screen fragment that inflates FragmentSplashScreenBinding; Hilt fills windowInsetsBus by
 * field injection when the fragment attaches, so it must not be read earlier.
 */
package uk.co.elvorix.ui.splash

import android.annotation.SuppressLint
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentSplashScreenBinding

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashScreenFragment :
    Hilt_SplashScreenFragment<FragmentSplashScreenBinding>(FragmentSplashScreenBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus
}
