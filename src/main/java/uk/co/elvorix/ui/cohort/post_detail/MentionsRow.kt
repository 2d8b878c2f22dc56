/*
 * Turns the mention being typed into a '%' wildcard search and maps the matching members to
 * Mention suggestions.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel
import uk.co.elvorix.utils.removeAccents

internal suspend fun PostDetailViewModel.mentionsRow(state: CharSequence?, position: Int?): List<PostComposerViewModel.Mention> {
    // Text without any '@' never triggers a member search.
    if (state == null || !state.contains('@')) return emptyList()

    // Text ending with '@' searches with a bare '%', which matches every member.
    val searchTerm = if (state.endsWith('@')) {
        "%"
    } else {
        // No mention at the cursor gives no suggestions; otherwise "@ann" becomes the pattern
        // "%ann%", with accents removed.
        val mentionInEditor = with(PostComposerViewModel) { state.findMentionAt(position) } ?: return emptyList()
        "%${mentionInEditor.value.replace("@", "").removeAccents()}%"
    }

    val members = membersStorage.searchMembers(searchTerm)

    val items = members.map { PostComposerViewModel.Mention.fromMember(it) }
    return items
}
