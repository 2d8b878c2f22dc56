/*
 * Room DAO for posts; it adds nothing to the inherited PostsStorage operations.
 */
package uk.co.elvorix.storage.groups.posts

import androidx.room.Dao

@Dao
interface PostsDbStorage : PostsStorage
