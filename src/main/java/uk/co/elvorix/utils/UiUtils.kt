/*
 * Collects UI helpers: a suspend permission check that runs on the main thread while reading and
 * writing a per-permission "permanently disabled" flag in AppStorage on the IO dispatcher,
 * dp-to-pixel conversion, visibility shortcuts, system bar icon appearance, and two fullscreen
 * dialogs. checkRequestPermissions picks exactly one outcome per call: onGranted, onDenied, or a
 * system permission request. Each fullscreen function builds a Dialog with the same theme, sizes
 * its content to match the parent, pads the bottom by the system bar inset and then shows it. The
 * player variant also hands the player, the original PlayerView and the binding to show and
 * dismiss listeners.
 */
package uk.co.elvorix.utils

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.elvorix.databinding.ImageFullscreenBinding
import uk.co.elvorix.databinding.PlayerFullscreenBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.storage.app.AppStorage
import uk.co.elvorix.ui.BaseActivity

suspend fun checkRequestPermissions(
    fragment: Fragment,
    onDenied: () -> Unit,
    onGranted: () -> Unit,
    storage: AppStorage,
    permissions: Array<String>,
) {
    withContext(Dispatchers.Main) {
        // Only permissions not yet granted are requested later; an empty array leaves this list
        // empty, which counts as granted.
        val permissionsToRequest =
            permissions.filter { permission ->
                ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    permission,
                ) != PackageManager.PERMISSION_GRANTED
            }
        // Granting clears the stored flag, so a later revocation leads to a new request rather
        // than an immediate refusal.
        if (permissionsToRequest.isEmpty()) {
            withContext(Dispatchers.IO) {
                storage.setPermissionsPermanentlyDisabled(
                    permissions.toList(),
                    false,
                )
            }
            onGranted()
        } else {
            val denied =
                withContext(Dispatchers.IO) {
                    storage.isPermissionsPermanentlyDisabled(permissions.toList())
                }
            // This checks every permission, not only the missing ones. Once a rationale is due,
            // the flag is stored as true, so on later calls onDenied runs without a request even
            // after the rationale check turns false again, for example after the user has denied
            // twice.
            val shouldShowRationale =
                permissions.any { permission ->
                    fragment.shouldShowRequestPermissionRationale(permission)
                }
            if (shouldShowRationale) {
                withContext(Dispatchers.IO) {
                    storage.setPermissionsPermanentlyDisabled(permissions.toList(), true)
                }
            }
            // A fresh request happens only when no rationale is due and the stored flag is false;
            // the result arrives through the fragment's deprecated permission callback with
            // request code 0.
            if (!shouldShowRationale && !denied) {
                @Suppress("DEPRECATION")
                fragment.requestPermissions(permissionsToRequest.toTypedArray(), 0)
            } else {
                onDenied()
            }
        }
    }
}

/**
 * toInt truncates toward zero, so 10 dp at density 2.625 gives 26.25 and returns 26.
 */
fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

fun View.dpToPx(dp: Int): Int = dpToPx(this.context, dp)

fun dpToFloat(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

fun View.dpToFloat(dp: Int): Float = dpToFloat(this.context, dp)

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * GONE also removes the view from layout, unlike INVISIBLE.
 */
fun View.hide() {
    this.visibility = View.GONE
}

/** Sets visibility to VISIBLE or GONE from a boolean. */
fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Sets the light/dark appearance of the status and navigation bar icons for [window].
 */
fun applyFullscreenFlags(activity: BaseActivity<*>, window: Window, darkIconsLight: Boolean, darkNavIcons: Boolean) {
    // The controller may be null, in which case both appearance settings are skipped but the
    // version branch below still runs.
    val insetsController = ViewCompat.getWindowInsetsController(window.decorView)
    insetsController?.isAppearanceLightStatusBars = darkIconsLight
    insetsController?.isAppearanceLightNavigationBars = darkNavIcons
    if (isAtLeastR()) {
        activity.updateNavigationBarColor(window, darkNavIcons)
    } else {
        @Suppress("DEPRECATION")
        window.decorView.apply {
            // This assigns the whole flag set, so any other system UI flags on the decor view are
            // cleared here.
            systemUiVisibility = if (darkIconsLight) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Icons should appear light (light icons → use default/dark status bar area).
                0
            }
        }
    }
}

/** Sets text color from a color resource. */
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun showPlayerFullscreen(attachActivity: FragmentActivity, player: Player, originalPlayerView: PlayerView) {
    val dialog = Dialog(attachActivity, R.style.Theme_RNTMobile_Fullscreen)

    val binding = PlayerFullscreenBinding.inflate(dialog.layoutInflater, null, false)

    // The layout's root must be a PlayerView, otherwise this cast throws.
    val contentView = binding.root as PlayerView

    dialog.setContentView(
        contentView,
        CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ),
    )

    dialog.setOnDismissListener(FullscreenDismissListener(player, originalPlayerView, binding))
    dialog.setOnShowListener(FullscreenShowListener(player, originalPlayerView, binding))

    // The bottom padding keeps the content above the navigation bar, and returning the insets
    // unchanged lets children still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.updatePadding(bottom = bottom)
        insets
    }

    dialog.show()
}

fun showImageFullscreen(attachActivity: FragmentActivity, imageUrl: String) {
    val dialog = Dialog(attachActivity, R.style.Theme_RNTMobile_Fullscreen)

    val binding = ImageFullscreenBinding.inflate(dialog.layoutInflater, null, false)

    val contentView = binding.root

    dialog.setContentView(
        contentView,
        CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ),
    )
    // Glide.with(view) ties the load to the image view's lifecycle.
    imageUrl.let {
        Glide.with(binding.image)
            .load(it)
            .into(binding.image)
    }
    binding.buttonClose.setOnClickListener {
        dialog.dismiss()
    }
    ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.updatePadding(bottom = bottom)
        insets
    }

    dialog.show()
}
