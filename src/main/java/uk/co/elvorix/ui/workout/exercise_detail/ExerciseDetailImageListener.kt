/*
 * Glide listener that switches the fragment's image container to wrap-content height once an image
 * loads. A failed load leaves the height unchanged, and neither callback consumes its event.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ExerciseDetailImageListener(private val fragment: ExerciseDetailFragment) : RequestListener<Drawable?> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The cast requires the container's parent to be a FrameLayout; layout params of any other
        // type would throw here.
        val lp = fragment.binding.imageContainer.layoutParams as FrameLayout.LayoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        fragment.binding.imageContainer.layoutParams = lp
        // Returning false lets Glide go on to set the drawable on its target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
