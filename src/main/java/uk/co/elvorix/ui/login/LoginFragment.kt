/*
 * Runs the login screen: it shows loading and field errors from LoginViewModel, pads the layout
 * for the system bars, and moves the layout with the on-screen keyboard. On R and above, a
 * per-frame inset animation callback on the scroll view shifts padding and scroll and fades the
 * header as the keyboard opens or closes. Below R, listeners on keyboardHelper and the window's
 * decor view are set instead and must be cleared in onDestroyView. showPrivacyConsent waits
 * briefly and then opens a consent sheet whose agree action logs in and routes an ErrorResult to
 * handleErrorResult.
 */
package uk.co.elvorix.ui.login

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.getSystemService
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentLoginBinding
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.components.privacy_consent.PrivacyConsentBottomSheet
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.isAtLeastR
import uk.co.elvorix.utils.setVisible

@AndroidEntryPoint
class LoginFragment :
    Hilt_LoginFragment<FragmentLoginBinding>(FragmentLoginBinding::inflate) {
    /**
     * Hilt injects this; showPrivacyConsent reads its current value, which may be null, to pass
     * system-bar insets to the consent sheet.
     */
    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus
    /**
     * Scoped to this fragment and public so ForgotPasswordConfirmAction can call
     * onForgotPasswordConfirm on it.
     */
    val viewModel: LoginViewModel by viewModels()

    /**
     * Called only after the scroll view has been laid out, from the doOnLayout in onViewCreated.
     */
    private fun initKeyboardInsetsAnimation() {
        if (isAtLeastR) {
            binding
                .scroll
                .setOnTouchListener(InsetsAnimationTouchListener(binding.scroll))
            // DISPATCH_MODE_STOP stops the animation callbacks from being sent on to child views
            // of the scroll view.
            ViewCompat.setWindowInsetsAnimationCallback(
                binding.scroll,
                object : WindowInsetsAnimationCompat.Callback(
                    WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP,
                ) {
                    private val view = binding.scroll
                    // Set in onPrepare before each animation runs; true means the keyboard was
                    // hidden and is now opening.
                    private var imeHidden = true

                    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                        imeHidden = !(
                            ViewCompat.getRootWindowInsets(binding.root)
                                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                        )
                    }

                    // A worked case for this callback: with an IME bottom of 800px, a navigation
                    // bar of 48px and an opening keyboard at fraction 0.25, the bottom padding and
                    // scrollY are 752 and the scale is 0.75.
                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: List<WindowInsetsAnimationCompat>,
                    ): WindowInsetsCompat {
                        // Find an IME animation.
                        runningAnimations
                            .find { it.typeMask and WindowInsetsCompat.Type.ime() != 0 }
                            ?.let { imeAnimation ->
                                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                                val systemBarsInsets =
                                    insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                // Subtracting the system bars leaves only the part of the keyboard
                                // beyond the navigation bar, and the max with NONE keeps each side
                                // from going negative; e.g. IME bottom 800 minus bar bottom 48
                                // gives 752.
                                val combinedInsets =
                                    Insets.max(
                                        Insets
                                            .subtract(
                                                imeInsets,
                                                systemBarsInsets,
                                            ),
                                        Insets.NONE,
                                    )
                                view
                                    .translationX = (combinedInsets.left - combinedInsets.right).toFloat()
                                // The same absolute top/bottom difference is used as bottom
                                // padding and as scrollY, so the content rises by the keyboard's
                                // extra height.
                                val trans = abs(combinedInsets.top - combinedInsets.bottom)
                                view
                                    .setPadding(
                                        view.paddingLeft,
                                        view.paddingTop,
                                        view.paddingRight,
                                        trans,
                                    )
                                view.scrollY = abs(combinedInsets.top - combinedInsets.bottom)
                                // When opening, the scale runs from 1 down to 0; when closing, it
                                // runs from 0 up to 1. At fraction 0.25 it is 0.75 while opening
                                // and 0.25 while closing.
                                val scale =
                                    if (imeHidden) {
                                        1 -
                                            imeAnimation
                                                .interpolatedFraction
                                    } else {
                                        imeAnimation
                                            .interpolatedFraction
                                    }
                                // Size never drops below 70%, while alpha can fade fully, so at
                                // scale 0.25 the header is drawn at 0.7 size with 0.25 alpha.
                                binding.headerImage.scaleX = max(0.7f, scale)
                                binding.headerImage.scaleY = max(0.7f, scale)
                                binding.headerImage.alpha = scale
                                binding.title.alpha = scale
                            }
                        // The insets are returned unchanged, so nothing is consumed for other
                        // listeners.
                        return insets
                    }
                },
            )
        } else {
            binding.keyboardHelper.setOnTouchListener(BoolToggleClickListener(this))
            ViewCompat.setOnApplyWindowInsetsListener(
                requireActivity().window.decorView,
                DailyIconClickListener(this),
            )
        }
    }

    /**
     * Only the pre-R listeners are cleared, because the decor view belongs to the activity and
     * outlives this view, so a listener left on it would still point at this fragment.
     */
    override fun onDestroyView() {
        if (!isAtLeastR) {
            binding.keyboardHelper.setOnTouchListener(null)
            ViewCompat.setOnApplyWindowInsetsListener(
                requireActivity().window.decorView,
                null,
            )
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ensure the root view does not fit system windows on Android R and above
        binding.root.fitsSystemWindows = !isAtLeastR

        // Load the image using Glide
        Glide.with(binding.headerImage)
            .load(R.drawable.login_header_image_transparent)
            .into(binding.headerImage)

        // One listener class serves all three buttons, and the integer tells the buttons apart.
        binding.loginButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.forgotPasswordButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.enrollButton.setOnClickListener(ButtonClickListener(this, 2))

        // With a null transition, beginDelayedTransition uses the default transition to animate
        // the overlay's visibility change.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            TransitionManager.beginDelayedTransition(binding.root, null)
            binding.progressOverlay.setVisible(isLoading)
        }

        // A null error clears both fields; field goes to the email layout and message to the
        // password layout.
        viewModel.loginError.observe(viewLifecycleOwner) { error ->
            binding.emailInputLayout.error = error?.field
            binding.passwordInputLayout.error = error?.message
        }

        // doOnLayout runs at once if the view is already laid out, otherwise after its next
        // layout.
        binding.scroll.doOnLayout {
            initKeyboardInsetsAnimation()
        }

        binding.versionInfo.text = "Version 1.4.4"
    }

    /**
     * Receives window insets and applies them to the scroll container's padding and the
     * logo's margins.
     *
     * @param windowInsets The [WindowInsetsCompat] object containing the insets.
     */
    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        // Only system-bar insets are applied here; the keyboard inset is handled by the animation
        // code.
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        binding.scrollContainer.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom,
        )
        binding.logo.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            // The 32dp gap sits below the status bar; with a 24px top inset the margin is
            // dpToPx(32) + 24.
            params.topMargin = dpToPx(32) + systemBarsInsets.top
            params.leftMargin = systemBarsInsets.left
            params.rightMargin = systemBarsInsets.right
            // Assigning layoutParams back requests a new layout, so the changed margins take
            // effect.
            layoutParams = params
        }
    }

    fun hideKeyboard() {
        // Does nothing when no child of the root holds focus; otherwise it hides the keyboard
        // using that child's window token.
        binding.root.focusedChild?.let { nonNullFocusedView ->
            requireActivity()
                .getSystemService<InputMethodManager>()
                ?.hideSoftInputFromWindow(nonNullFocusedView.windowToken, 0)
        }
    }

    suspend fun showPrivacyConsent(
        email: String,
        password: String,
    ) {
        // This suspends the calling coroutine for 200 ms; if that coroutine is cancelled during
        // the wait, the sheet is never shown.
        delay(200)
        PrivacyConsentBottomSheet(
            activity = requireActivity(),
            insets =
                windowInsetsBus.value?.getInsets(WindowInsetsCompat.Type.systemBars()),
            agreeInvoke = {
                lifecycleScope.launch {
                    with(viewModel.login(email, password)) {
                        // Only an ErrorResult is acted on here; any other result causes nothing in
                        // this block.
                        if (this is ErrorResult) {
                            // The call is switched to the main thread for the UI work, and
                            // this@with passes the ErrorResult returned by login.
                            withContext(Dispatchers.Main) { this@LoginFragment.handleErrorResult(this@with) }
                        }
                    }
                }
            },
        ).show()
    }
}
