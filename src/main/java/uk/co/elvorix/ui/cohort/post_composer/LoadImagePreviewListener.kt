/*
 * Chains two Glide loads for the post composer. This listener is attached to the load of the
 * blurred background. When that load succeeds, it starts loading the sharp picked media into
 * mediaImage.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Once the blurred background of the picked media is loaded, loads the sharp preview on top.
 */
internal class LoadImagePreviewListener(
    private val fragment: PostComposerFragment,
    private val uri: Uri,
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The binding is read from the fragment when the callback fires, so the load targets the
        // views present at that moment.
        val binding = fragment.binding
        Glide.with(binding.mediaImage).load(uri).fitCenter().into(binding.mediaImage)
        // False lets Glide still set the blurred drawable on its own target.
        return false
    }

    /**
     * On failure nothing more happens: false leaves the failure to Glide's usual handling, and the
     * sharp preview is never started.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false
}
