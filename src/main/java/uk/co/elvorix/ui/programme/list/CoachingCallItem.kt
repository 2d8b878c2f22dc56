/*
 * Models the coaching call card shown on the dashboard, with value equality written out by hand:
 * two items are equal and hash alike when title, subtitle, artwork URL and new-episode flag all
 * match, and a null subtitle or URL matches another null.
 */
package uk.co.elvorix.ui.programme.list

class CoachingCallItem(
    val title: String,
    val subtitle: String?,
    val artworkUrl: String?,
    val isNewEpisodeAvailable: Boolean,
) : DashboardItem {
    /**
     * Constant for every instance, so the id never tells two coaching call items apart and the id
     * check in equals always passes.
     */
    override val id: String = "coaching_call_episode"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachingCallItem) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (isNewEpisodeAvailable != other.isNewEpisodeAvailable) return false
        if (artworkUrl != other.artworkUrl) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + isNewEpisodeAvailable.hashCode()
        result = 31 * result + (artworkUrl?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String =
        "CoachingCallItem(title=$title, " +
                "subtitle=$subtitle, " +
                "isNewEpisodeAvailable=$isNewEpisodeAvailable, " +
                "artworkUrl=$artworkUrl, " +
                "id=$id)"
}
