package uk.co.elvorix.storage.groups.posts

import java.util.concurrent.Callable
import uk.co.elvorix.model.groups.PostMetadataItem

internal class PostMetadataDbStorage_Impl22 :
  Callable<List<PostMetadataItem>> {
  override fun call(): List<PostMetadataItem> {
    throw NullPointerException()
  }

  protected fun finalize() {
    throw NullPointerException()
  }
}
