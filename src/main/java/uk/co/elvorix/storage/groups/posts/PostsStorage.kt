/*
 * Contract for post storage: only the BaseDbStorage operations, typed to PostItem.
 */
package uk.co.elvorix.storage.groups.posts

import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.storage.BaseDbStorage

interface PostsStorage : BaseDbStorage<PostItem>
