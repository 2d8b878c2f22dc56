/*
 * Bus that carries the composer's AddMentionResult under the event name OnMentionAdded.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.bus.Bus
import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel

internal class OnMentionAddedBus : Bus<PostComposerViewModel.Companion.AddMentionResult>(null) {
    override val eventName = "OnMentionAdded"
}
