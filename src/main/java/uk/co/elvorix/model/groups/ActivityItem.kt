/*
 * Defines a Room entity for one activity entry, holding its text, author details, linked cohort,
 * group, post and comment IDs, and its creation and opened times.
 */
package uk.co.elvorix.model.groups

import androidx.room.Entity

import java.time.ZonedDateTime

@Entity
data class ActivityItem(
    val id: String,
                        val createdAt: ZonedDateTime?,
                        val title: String?,
                        val body: String?,
                        val redacted: Boolean,
                        val avatarUrl: String?,
                        val cohortId: String?,
                        val groupId: String?,
                        val cohortPostId: String?,
                        val groupPostId: String?,
                        val commentId: String?,
                        val authorId: String?,
                        val authorInitials: String?,
                        val openedAt: ZonedDateTime?) {
    /**
     * The empty companion gives extension functions an ActivityItem.Companion receiver to be
     * declared on.
     */
    companion object
}
