/*
 * Inflates a view binding for a bottom sheet, lays its dialog out edge to edge on Android R and
 * later, and pads its content from the window insets bus. onCreateDialog prepares the dialog
 * window and onViewCreated subscribes to insets. applyInsets then pads the root and asks the host
 * BaseActivity to place its navigation bar strip inside the dialog's own window.
 */
package uk.co.elvorix.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.utils.applyFullscreenFlags
import uk.co.elvorix.utils.isAtLeastR

abstract class BaseBottomSheetFragment<T : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> T
) : BottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that span throws.
     */
    private var _binding: T? = null
    val binding: T get() = _binding!!

    abstract var windowInsetsBus: WindowInsetsBus

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isAtLeastR()) {
            // The subscription is tied to viewLifecycleOwner, so it follows the view's lifecycle
            // rather than the fragment's.
            windowInsetsBus.observeSticky(viewLifecycleOwner) { windowInsetsCompat ->
                applyInsets(windowInsetsCompat)
            }
        }
    }

    /**
     * Below R the default dialog comes back untouched; from R on, the host activity must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.let { window ->
            if (!isAtLeastR()) {
                return dialog
            }

            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val baseActivity = requireActivity() as BaseActivity<*>
            applyFullscreenFlags(
                baseActivity,
                window,
                false,
                true
            )
        }

        return dialog
    }

    /**
     * Pads left, right and bottom but not top. Because updateNavigationBarInset looks the strip up
     * in the window it is given, the dialog window gets a strip of its own.
     */
    open fun applyInsets(windowInsets: WindowInsetsCompat) {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding!!.root.updatePadding(
            left = insets.left,
            right = insets.right,
            bottom = insets.bottom
        )

        dialog?.window?.let { window ->
            val baseActivity = requireActivity() as BaseActivity<*>
            baseActivity.updateNavigationBarInset(window, windowInsets)
        }
    }
}
