/*
 * Shows the link card only for a non-blank URL, yet always writes the URL, even null, into the
 * link text.
 */
package uk.co.elvorix.ui.cohort.post_composer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.utils.setVisible

internal class InitDataPreviewUrlCollector(private val fragment: PostComposerFragment) :
    FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val url = value
        val binding = fragment.binding
        binding.linkCard.setVisible(!url.isNullOrBlank())
        binding.linkText.text = url
    }
}
