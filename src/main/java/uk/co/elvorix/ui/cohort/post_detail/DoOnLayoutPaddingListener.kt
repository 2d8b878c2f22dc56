/*
 * A one-shot layout listener that sets a view's bottom padding to the larger of 16dp and the
 * comment input container's measured height.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.view.View
import kotlin.math.max
import uk.co.elvorix.utils.dpToPx

internal class DoOnLayoutPaddingListener(private val post: PostDetailFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Because it removes itself first, only the first layout pass is handled, and later size
        // changes of the input container are not picked up.
        v.removeOnLayoutChangeListener(this)
        val padding = v.dpToPx(16)
        // Example: if 16dp gives 32px and the container measures 120px, the bottom padding becomes
        // 120px.
        val paddingBottom = max(padding, post.binding.commentInputContainer.measuredHeight)

        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            paddingBottom
        )
    }
}
