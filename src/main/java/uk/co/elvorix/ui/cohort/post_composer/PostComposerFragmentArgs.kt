/*
 * Reads the post composer's navigation arguments from a Bundle.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PostComposerFragmentArgs(
    val groupId: String?,
    val showMediaPicker: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostComposerFragmentArgs {
            // Sets the class loader before any value is read.
            bundle.classLoader = PostComposerFragmentArgs::class.java.classLoader
            // The key must be present, yet a key stored with a null value still gives a null
            // groupId.
            val groupId = if (bundle.containsKey("groupId")) {
                bundle.getString("groupId")
            } else {
                // A bundle without the key fails here with IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
            }
            val showMediaPicker =
                if (bundle.containsKey("showMediaPicker")) bundle.getBoolean("showMediaPicker") else false
            return PostComposerFragmentArgs(groupId, showMediaPicker)
        }
    }
}
