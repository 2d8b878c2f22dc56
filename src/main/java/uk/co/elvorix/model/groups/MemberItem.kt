/*
 * Room entity for one member, keyed by string id, with optional names, avatar URL and state, plus
 * stored accent-free search text built from the names.
 */
package uk.co.elvorix.model.groups

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import uk.co.elvorix.service.content.ApiUserState
import uk.co.elvorix.utils.removeAccents

/**
 * fulltext is filled when the object is built, so copy() with new names keeps the old fulltext
 * unless it is passed too.
 */
@Keep
@Entity
data class MemberItem(
    @PrimaryKey @ColumnInfo
    val id: String = "",
    @ColumnInfo
    val firstName: String? = null,
    @ColumnInfo
    val lastName: String? = null,
    @ColumnInfo
    val avatarUrl: String? = null,
    @ColumnInfo
    val state: ApiUserState? = ApiUserState.ACTIVE,
    @ColumnInfo
    val fulltext: String? = listOf(firstName, lastName)
        .filter { it.isNullOrBlank().not() }.joinToString(" ").removeAccents()
) {

    // Blank parts are dropped, so "Ana" with a null last name gives "Ana", and two blank names
    // give "".
    val fullName: String
        get() =  listOf(firstName, lastName)
            .filter { it.isNullOrBlank().not() }.joinToString(" ")
}
