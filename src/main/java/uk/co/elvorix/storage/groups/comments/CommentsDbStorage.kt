/*
 * Room DAO for comments, adding no members beyond CommentsStorage.
 */
package uk.co.elvorix.storage.groups.comments

import androidx.room.Dao

@Dao
interface CommentsDbStorage: CommentsStorage
