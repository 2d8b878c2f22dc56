/*
 * A Callable for a list of PostMetadataItem in which both call() and finalize() throw
 * NullPointerException without reading any data.
 */
package uk.co.elvorix.storage.groups.posts

import java.util.concurrent.Callable
import uk.co.elvorix.model.groups.PostMetadataItem

internal class PostMetadataDbStorage_Impl23 :
  Callable<List<PostMetadataItem>> {
  override fun call(): List<PostMetadataItem> {
    throw NullPointerException()
  }

  protected fun finalize() {
    throw NullPointerException()
  }
}
