/*
 * Pushes upload progress values into the progress bar, animating only when isAtLeastN() holds and
 * progress exceeds 5.
 */
package uk.co.elvorix.ui.cohort.post_composer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.utils.isAtLeastN

internal class InitDataProgressCollector(private val fragment: PostComposerFragment) :
    FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        // Any Number is truncated to Long and then Int, so 42.7 becomes 42.
        val progress = value.toLong()
        val isAtLeastN = isAtLeastN()
        val binding = fragment.binding
        if (isAtLeastN && progress > 5)
            binding.uploadProgress.setProgress(progress.toInt(), true)
        else
            binding.uploadProgress.progress = progress.toInt()
    }
}
