/*
 * Describes one dashboard notification card: its texts, colours, icon resource and click action.
 * Unlike the fixed-id items, its id comes from the caller. Equality and hashing cover every
 * constructor field except onClick, so a newly created lambda does not by itself make two
 * otherwise identical items unequal.
 */
package uk.co.elvorix.ui.programme.list

data class NotificationItem(
    override val id: String,
    val title: String,
    val subtitle: String?,
    val buttonText: String,
    val primaryColor: Int,
    val backgroundColor: Int,
    val iconRes: Int = 2131231006,
    @JvmField
    val onClick: () -> Unit
) : DashboardItem {
    // Use the ID as the item type
    val itemType: String = id

    // onClick is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationItem

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (buttonText != other.buttonText) return false
        if (primaryColor != other.primaryColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (iconRes != other.iconRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // A null subtitle adds 0 to the hash, consistent with equals treating two null subtitles
        // as equal.
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + buttonText.hashCode()
        // Colours and iconRes are Ints, so they are mixed in directly, without calling hashCode.
        result = 31 * result + primaryColor
        result = 31 * result + backgroundColor
        result = 31 * result + iconRes
        return result
    }
}
