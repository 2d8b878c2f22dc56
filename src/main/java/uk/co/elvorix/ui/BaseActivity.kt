/*
 * Inflates a view binding as the content, forwards each window insets change to a shared bus and
 * keeps a coloured strip of its own behind the system navigation bar. The insets listener set in
 * onCreate drives updateNavigationBarInset, which creates the strip in the window's decor view on
 * first use and then sizes and places it. updateNavigationBarColor animates that strip between two
 * color resources.
 */
package uk.co.elvorix.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.setVisible

abstract class BaseActivity<T : ViewBinding>(
    private val inflate: (LayoutInflater) -> T
) : AppCompatActivity() {

    var binding: T? = null

    abstract var windowInsetsBus: WindowInsetsBus

    private val navigationBarViewId = View.generateViewId()
    private var navigationBarColor = R.color.navigation_bar_color

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflate(layoutInflater)
        setContentView(binding!!.root)

        // Posts each insets object to the bus first, then places the strip, and returns the insets
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { _, windowInsets ->
            windowInsetsBus.postValue(windowInsets)
            updateNavigationBarInset(window, windowInsets)
            windowInsets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun updateNavigationBarColor(window: Window, isLight: Boolean) {
        val existingView = window.decorView.findViewById<View>(navigationBarViewId)
        // Without a strip, it builds one from the bus's last insets and calls itself again, which
        // now finds it; if the bus holds no insets yet, nothing changes and the requested shade is
        // not kept.
        if (existingView == null) {
            (windowInsetsBus.value as WindowInsetsCompat?)
                ?.let { windowInsetsCompat ->
                    updateNavigationBarInset(window, windowInsetsCompat)
                    updateNavigationBarColor(window, isLight)
                }

            return
        }

        val currentColorDrawable = existingView.background
        val currentColor =
            if (currentColorDrawable is ColorDrawable) {
                currentColorDrawable.color
            } else {
                navigationBarColor
            }

        navigationBarColor = if (isLight) {
            R.color.navigation_bar_color_light
        } else {
            R.color.navigation_bar_color
        }

        val newColor = ContextCompat.getColor(this, navigationBarColor)
        if (currentColor != navigationBarColor) {
            window.decorView.findViewById<View>(navigationBarViewId)?.let { navigationBarView ->
                val colorAnimation = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    currentColor,
                    newColor
                ).apply {
                    // Fades over 300 ms, painting each interpolated ARGB value onto the strip.
                    duration = 300L

                    addUpdateListener { animator ->
                        navigationBarView.setBackgroundColor(animator.animatedValue as Int)
                    }
                }

                colorAnimation.start()
            }
        }
    }

    fun updateNavigationBarInset(window: Window, windowInsets: WindowInsetsCompat) {
        val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val systemBarsIgnoringVisibility =
            windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
        // Counts the system bars even while they are hidden, so the strip shows only when they
        // have no left inset; a bar on the left hides it.
        val isVisible = systemBarsIgnoringVisibility.left == 0

        val navigationBarView = window.decorView.findViewById<View>(navigationBarViewId)
            ?: createNavigationInsetPlaceHolderView(window)
        // Example: a 48 px bottom bar has right 0, giving width MATCH_PARENT, height 48 and
        // gravity BOTTOM|END; a 48 px bar on the right gives width 48 and height MATCH_PARENT.
        navigationBarView.updateLayoutParams<FrameLayout.LayoutParams> {
            val bottomGravity = Gravity.BOTTOM
            this.gravity = bottomGravity or
                if (navigationBarInsets.left != 0) Gravity.LEFT else Gravity.END

            if (navigationBarInsets.right != 0) {
                this.width = navigationBarInsets.right
                this.height = MATCH_PARENT
            } else {
                this.width = MATCH_PARENT
                this.height = navigationBarInsets.bottom
            }
        }
        navigationBarView.setVisible(isVisible)
    }

    /**
     * Gives the strip the fixed generated id that later lookups use, a high translationZ so it
     * draws above the content, and the current color. It is added at zero size for
     * updateNavigationBarInset to size, and the cast needs the decor view to be a FrameLayout.
     */
    private fun createNavigationInsetPlaceHolderView(window: Window) = View(this)
        .apply {
            id = navigationBarViewId
            translationZ = 1000.0f
            setBackgroundColor(ContextCompat.getColor(this@BaseActivity, navigationBarColor))
            (window.decorView as FrameLayout).addView(this, FrameLayout.LayoutParams(0, 0))
        }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
