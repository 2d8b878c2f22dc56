/*
 * Builds the post composer screen's view binding by hand: it inflates the layout, optionally
 * attaches it to a parent, then resolves all 32 id-bearing views the screen requires. Each lookup
 * is followed by a null check, so a layout that lacks any of these ids fails at once with an
 * exception naming the missing resource instead of leaving a null field. Only 25 of the found
 * views, plus the root cast to CoordinatorLayout, are handed to the binding constructor in a fixed
 * positional order.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import uk.co.elvorix.databinding.FragmentPostComposerBinding
import uk.co.elvorix.pro.R

/**
 * Holds no state; each inflate call builds a fresh view tree and a new binding, so nothing from an
 * earlier call is reused.
 */
internal object FragmentPostComposerBindingInflater {
  /**
   * When attachToParent is true, parent must be non-null. The returned binding's root is the
   * inflated CoordinatorLayout, never the parent.
   */
  fun inflate(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentPostComposerBinding {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while a non-null parent still supplies the layout params; attaching is done
    // separately below.
    val root = inflater.inflate(R.layout.fragment_post_composer, parent, false)
    if (attachToParent) {
      // The root is added before any lookup runs, so if a later lookup throws, the partly built
      // view stays attached to parent.
      parent!!.addView(root)
    }
    // Views that are only checked for presence are not passed to the binding.
    val accessoryRow = ViewBindings.findChildViewById<LinearLayout>(root, R.id.accessory_row)
    // findChildViewById searches root's children and their descendants, not root itself. The
    // checks run in id order and the first missing id aborts the call, so each failure reports
    // only one absent view.
    if (accessoryRow == null) {
      // getResourceName gives the qualified name, ending in id/accessory_row for this case, so the
      // message names the absent layout entry rather than a bare number.
      val missingId = root.resources.getResourceName(R.id.accessory_row)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // addMedia is the first view the binding keeps; accessoryRow above it, like appBar and author
    // below, is checked but not kept.
    val addMedia = ViewBindings.findChildViewById<MaterialButton>(root, R.id.add_media)
    if (addMedia == null) {
      val missingId = root.resources.getResourceName(R.id.add_media)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val appBar = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.app_bar)
    if (appBar == null) {
      val missingId = root.resources.getResourceName(R.id.app_bar)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // author is a presence-only check; authorName and authorPhoto below are the views passed on
    // and filled by MemberHeaderCollector.
    val author = ViewBindings.findChildViewById<LinearLayout>(root, R.id.author)
    if (author == null) {
      val missingId = root.resources.getResourceName(R.id.author)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val authorName = ViewBindings.findChildViewById<TextView>(root, R.id.author_name)
    if (authorName == null) {
      val missingId = root.resources.getResourceName(R.id.author_name)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val authorPhoto = ViewBindings.findChildViewById<ImageView>(root, R.id.author_photo)
    if (authorPhoto == null) {
      val missingId = root.resources.getResourceName(R.id.author_photo)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // Typed as TextView, so any TextView subclass in the layout satisfies this lookup.
    val buttonPost = ViewBindings.findChildViewById<TextView>(root, R.id.button_post)
    if (buttonPost == null) {
      val missingId = root.resources.getResourceName(R.id.button_post)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val buttonRemoveLink = ViewBindings.findChildViewById<ImageView>(root, R.id.button_remove_link)
    if (buttonRemoveLink == null) {
      val missingId = root.resources.getResourceName(R.id.button_remove_link)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val buttonRemoveLinkPreview = ViewBindings.findChildViewById<MaterialButton>(root, R.id.button_remove_link_preview)
    if (buttonRemoveLinkPreview == null) {
      val missingId = root.resources.getResourceName(R.id.button_remove_link_preview)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val buttonRemoveMedia = ViewBindings.findChildViewById<MaterialButton>(root, R.id.button_remove_media)
    if (buttonRemoveMedia == null) {
      val missingId = root.resources.getResourceName(R.id.button_remove_media)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val createPostProgress = ViewBindings.findChildViewById<CircularProgressIndicator>(root, R.id.create_post_progress)
    if (createPostProgress == null) {
      val missingId = root.resources.getResourceName(R.id.create_post_progress)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // Both dividers, and spinnerOverlay further down, are looked up as plain View, so the layout
    // can use any view type for them as long as the id is there.
    val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
    if (divider == null) {
      val missingId = root.resources.getResourceName(R.id.divider)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val dividerMentions = ViewBindings.findChildViewById<View>(root, R.id.divider_mentions)
    if (dividerMentions == null) {
      val missingId = root.resources.getResourceName(R.id.divider_mentions)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // editText is the field UiStateCollector rewrites on each Loaded state, including the
    // selection calls there, so it must stay an EditText.
    val editText = ViewBindings.findChildViewById<EditText>(root, R.id.edit_text)
    if (editText == null) {
      val missingId = root.resources.getResourceName(R.id.edit_text)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val linkCard = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.link_card)
    if (linkCard == null) {
      val missingId = root.resources.getResourceName(R.id.link_card)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val linkImage = ViewBindings.findChildViewById<ImageView>(root, R.id.link_image)
    if (linkImage == null) {
      val missingId = root.resources.getResourceName(R.id.link_image)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val linkPlayButton = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.link_play_button)
    if (linkPlayButton == null) {
      val missingId = root.resources.getResourceName(R.id.link_play_button)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // This play icon, like mediaPlayIcon below, is verified but dropped; the binding receives only
    // linkPlayButton.
    val linkPlayIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.link_play_icon)
    if (linkPlayIcon == null) {
      val missingId = root.resources.getResourceName(R.id.link_play_icon)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val linkText = ViewBindings.findChildViewById<TextView>(root, R.id.link_text)
    if (linkText == null) {
      val missingId = root.resources.getResourceName(R.id.link_text)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val media = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.media)
    if (media == null) {
      val missingId = root.resources.getResourceName(R.id.media)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // mediaImage and mediaImageBackground are distinct ImageView ids; swapping them in the layout
    // passes every check here, since only presence and type are verified.
    val mediaImage = ViewBindings.findChildViewById<ImageView>(root, R.id.media_image)
    if (mediaImage == null) {
      val missingId = root.resources.getResourceName(R.id.media_image)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val mediaImageBackground = ViewBindings.findChildViewById<ImageView>(root, R.id.media_image_background)
    if (mediaImageBackground == null) {
      val missingId = root.resources.getResourceName(R.id.media_image_background)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val mediaPlayButton = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.media_play_button)
    if (mediaPlayButton == null) {
      val missingId = root.resources.getResourceName(R.id.media_play_button)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val mediaPlayIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.media_play_icon)
    if (mediaPlayIcon == null) {
      val missingId = root.resources.getResourceName(R.id.media_play_icon)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // mentionsRecycler and mentionsRow are both required; MentionsCollector toggles mentionsRow's
    // visibility through the binding.
    val mentionsRecycler = ViewBindings.findChildViewById<RecyclerView>(root, R.id.mentions_recycler)
    if (mentionsRecycler == null) {
      val missingId = root.resources.getResourceName(R.id.mentions_recycler)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val mentionsRow = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.mentions_row)
    if (mentionsRow == null) {
      val missingId = root.resources.getResourceName(R.id.mentions_row)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // scroll and scrollLinear are also presence-only checks, so removing either id from the layout
    // breaks inflation even though the binding never exposes them.
    val scroll = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.scroll)
    if (scroll == null) {
      val missingId = root.resources.getResourceName(R.id.scroll)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val scrollLinear = ViewBindings.findChildViewById<LinearLayout>(root, R.id.scroll_linear)
    if (scrollLinear == null) {
      val missingId = root.resources.getResourceName(R.id.scroll_linear)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val spinnerOverlay = ViewBindings.findChildViewById<View>(root, R.id.spinner_overlay)
    if (spinnerOverlay == null) {
      val missingId = root.resources.getResourceName(R.id.spinner_overlay)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, R.id.toolbar)
    if (toolbar == null) {
      val missingId = root.resources.getResourceName(R.id.toolbar)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val uploadProgress = ViewBindings.findChildViewById<LinearProgressIndicator>(root, R.id.upload_progress)
    if (uploadProgress == null) {
      val missingId = root.resources.getResourceName(R.id.upload_progress)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val uploadProgressContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.upload_progress_container)
    if (uploadProgressContainer == null) {
      val missingId = root.resources.getResourceName(R.id.upload_progress_container)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // Arguments are positional, so their order and types must match the binding constructor
    // exactly; swapping the adjacent buttonRemoveLinkPreview and buttonRemoveMedia would still
    // compile but wire the wrong views. The cast throws ClassCastException if the layout's root is
    // not a CoordinatorLayout.
    return FragmentPostComposerBinding(
      root as CoordinatorLayout,
      addMedia,
      authorName,
      authorPhoto,
      buttonPost,
      buttonRemoveLink,
      buttonRemoveLinkPreview,
      buttonRemoveMedia,
      createPostProgress,
      divider,
      dividerMentions,
      editText,
      linkCard,
      linkImage,
      linkPlayButton,
      linkText,
      media,
      mediaImage,
      mediaImageBackground,
      mediaPlayButton,
      mentionsRecycler,
      mentionsRow,
      spinnerOverlay,
      toolbar,
      uploadProgress,
      uploadProgressContainer,
    )
  }
}
