/*
 * Inflates a view binding, makes the host window edge to edge on Android R and later, and pads its
 * root from insets posted to the window insets bus. Subclasses can override applyInsets, and they
 * get helpers to navigate up and to show an ErrorResult as a dialog.
 */
package uk.co.elvorix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.ErrorUtils
import uk.co.elvorix.utils.isAtLeastR

abstract class BaseFragment<T : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> T
) : Fragment() {

    abstract var windowInsetsBus: WindowInsetsBus

    /**
     * Set only between onCreateView and onDestroyView; reading binding (and so applyInsets) throws
     * outside that span.
     */
    private var _binding: T? = null
    val binding: T get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)

        // From R on, the window stops fitting system windows and the keyboard no longer resizes
        // the layout, and the root ignores fitsSystemWindows, so all spacing comes from
        // applyInsets.
        if (isAtLeastR()) {
            requireActivity().window.apply {
                WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
            binding!!.root.apply {
                fitsSystemWindows = false
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isAtLeastR()) {
            windowInsetsBus.observeSticky(viewLifecycleOwner) { windowInsetsCompat ->
                applyInsets(windowInsetsCompat)
            }
        }
    }

    /**
     * Example: a 24 px status bar and a 48 px navigation bar give padding top 24 and bottom 48,
     * with left and right taken from any side insets.
     */
    open fun applyInsets(windowInsets: WindowInsetsCompat) {
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        binding!!.root.updatePadding(
            left = insets.left,
            top = insets.top,
            right = insets.right,
            bottom = insets.bottom
        )
    }

    /**
     * findNavController throws IllegalStateException if this fragment is not hosted in a
     * NavHostFragment.
     */
    fun navigateUp() {
        findNavController().navigateUp()
    }

    fun showError(result: ErrorResult) {
        val errorMessage = ErrorUtils.toErrorMessage(result)
        // The message and the title each use the formatted resource when an argument is present
        // and the plain resource otherwise, with a single OK button.
        MaterialDialog(requireActivity()).show {
            if (errorMessage.messageArg != null) {
                message(text = getString(errorMessage.messageRes, errorMessage.messageArg))
            } else {
                message(errorMessage.messageRes)
            }

            if (errorMessage.titleArg != null) {
                title(text = getString(errorMessage.titleRes, errorMessage.titleArg))
            } else {
                title(errorMessage.titleRes)
            }

            positiveButton(R.string.title_ok)
        }
    }
}
