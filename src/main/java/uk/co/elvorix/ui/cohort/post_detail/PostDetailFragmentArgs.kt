/*
 * Holds the three navigation arguments for the post detail screen and rebuilds them from a Bundle.
 * Every key must be present, but each value may be null.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class PostDetailFragmentArgs(
  val groupPostId: String?,
  val cohortPostId: String?,
  val commentId: String?,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PostDetailFragmentArgs {
      // The class loader is set before any key is read, so all reads below use this class's
      // loader.
      bundle.classLoader = PostDetailFragmentArgs::class.java.classLoader
      val __groupPostId : String?
      if (bundle.containsKey("groupPostId")) {
        __groupPostId = bundle.getString("groupPostId")
      } else {
        throw IllegalArgumentException("Required argument \"groupPostId\" is missing and does not have an android:defaultValue")
      }
      val __cohortPostId : String?
      if (bundle.containsKey("cohortPostId")) {
        __cohortPostId = bundle.getString("cohortPostId")
      } else {
        throw IllegalArgumentException("Required argument \"cohortPostId\" is missing and does not have an android:defaultValue")
      }
      val __commentId : String?
      if (bundle.containsKey("commentId")) {
        __commentId = bundle.getString("commentId")
      } else {
        throw IllegalArgumentException("Required argument \"commentId\" is missing and does not have an android:defaultValue")
      }
      // Example: a bundle with groupPostId "a", cohortPostId set to null and no commentId key
      // throws before reaching this line.
      return PostDetailFragmentArgs(__groupPostId, __cohortPostId, __commentId)
    }
  }
}
