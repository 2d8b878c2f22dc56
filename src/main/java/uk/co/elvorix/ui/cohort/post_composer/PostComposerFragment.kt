/*
 * Hosts the post-composing screen for a group. The fragment builds a PostComposerViewModel from
 * the navigation's groupId and pushes user input into it: text with cursor position, button
 * clicks, picked media and chosen mentions. It then launches coroutines that collect the view
 * model's state back into the views. While resumed it switches the activity window to fullscreen
 * with dark status-bar text, and undoes that on pause. Back presses and the toolbar's navigation
 * icon both go to the view model's close request instead of popping the screen directly.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.divider.MaterialDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentPostComposerBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.BaseActivity
import uk.co.elvorix.utils.applyFullscreenFlags
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.isAtLeastR
import uk.co.elvorix.utils.setVisible

@AndroidEntryPoint
class PostComposerFragment : Hilt_PostComposerFragment<FragmentPostComposerBinding>(FragmentPostComposerBinding::inflate)
{
    /**
     * Injected by Hilt and overrides the base class's abstract member, so the base can use it.
     */
    @Inject override lateinit var windowInsetsBus: WindowInsetsBus

    val requireBinding get() = binding

    private val navArgs by navArgs<PostComposerFragmentArgs>()
    /**
     * Enabled from creation, so every back press while the view exists is routed to the view model
     * and never pops the back stack by itself.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true)
    {
        override fun handleOnBackPressed()
        {
            viewModel.onCloseRequested()
        }
    }

    @Inject lateinit var viewModelFactory: PostComposerViewModel.PostComposerViewModelFactory
    /**
     * The factory lambda runs on first access to viewModel, so navArgs (and thus the fragment's
     * arguments) are read at that point and must already be set.
     */
    val viewModel by viewModels<PostComposerViewModel> {
        PostComposerViewModel.providesFactory(
            factory = viewModelFactory,
            groupId = navArgs.groupId
        )
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * fragment reaches STARTED, as the Activity Result API requires.
     */
    val photoPickerLauncher = registerForActivityResult(PickVisualMedia(),
                                                                MediaPickedCallback(fragment = this))

    /**
     * Tapping a mention row hands that item to the view model's addMention.
     */
    val mentionsAdapter = MentionsAdapter { viewModel.addMention(it) }

    /**
     * Flags are applied before super.onResume; onPause reverses them, so the fullscreen, dark-text
     * window exists only while this screen is resumed.
     */
    override fun onResume()
    {
        val activity = requireActivity() as BaseActivity<*>
        activity.applyFullscreenFlags(
            activity.window,
            addToStableFlags = true,
            isDarkTextOnLightBg = true
        )
        // When isAtLeastR() is false, the status bar colour is also set directly to white to match
        // the light content.
        if (!isAtLeastR())
        {
            activity.window.statusBarColor = Color.WHITE
        }
        super.onResume()
    }

    override fun onPause()
    {
        val activity = requireActivity() as BaseActivity<*>
        activity.applyFullscreenFlags(
            activity.window,
            addToStableFlags = false,
            isDarkTextOnLightBg = false
        )
        if (!isAtLeastR())
        {
            // Puts back the app's blue status bar that onResume replaced with white.
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.rnt_blue_600)
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not added twice on view recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        updateToolbar(isCreateMode = true)
        // Each control gets its own ComposerClickListener carrying a distinct integer, 0 through
        // 4, paired with that one control.
        binding.buttonPost.setOnClickListener(ComposerClickListener(this, 0))
        binding.addMedia.setOnClickListener(ComposerClickListener(this, 1))
        binding.buttonRemoveMedia.setOnClickListener(ComposerClickListener(this, 2))
        // Cursor position is the end of the changed span, e.g. typing one character at index 5
        // gives start 5, count 1, cursor 6.
        binding.editText.doOnTextChanged { text, start, _, count ->
            viewModel.updateBodyText(text, cursorPosition = start + count)
        }
        binding.buttonRemoveLink.setOnClickListener(ComposerClickListener(this, 3))
        binding.buttonRemoveLinkPreview.setOnClickListener(ComposerClickListener(this, 4))

        // Image previews keep a 4:3 aspect ratio based on their measured width
        binding.mediaImageBackground.doOnLayout {
            val params = it.layoutParams as FrameLayout.LayoutParams
            // A measured width of 400 px gives a height of 400 / 4 × 3 = 300 px.
            params.height = (it.measuredWidth / 4f * 3).toInt()
            it.layoutParams = params
        }

        binding.mediaImage.doOnLayout {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.height = (it.measuredWidth / 4f * 3).toInt()
            it.layoutParams = params
        }

        binding.linkImage.doOnLayout {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.height = (it.measuredWidth / 4f * 3).toInt()
            it.layoutParams = params
        }

        binding.mentionsRecycler.adapter = mentionsAdapter
        // Dividers are inset 16dp at the start and not at all at the end.
        val mentionDecoration = MaterialDividerItemDecoration(binding.root.context, MaterialDividerItemDecoration.HORIZONTAL).apply {
            dividerInsetStart = binding.root.dpToPx(16)
            dividerInsetEnd = 0
        }

        binding.mentionsRecycler.addItemDecoration(mentionDecoration)

        if (isAtLeastR())
        {
            binding.root.run {
                // If the root has already been laid out and has no pending layout, the insets
                // animation callback is installed at once; otherwise installation waits for a
                // layout pass via the listener. When isAtLeastR() is false, no callback is
                // installed at all.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested)
                {
                    ViewCompat.setWindowInsetsAnimationCallback(
                        binding.root, KeyboardInsetsCallback(
                            fragment = this@PostComposerFragment,
                            rootView = binding.root,
                        )
                    )
                } else
                {
                    addOnLayoutChangeListener(
                        InlineDoOnLayoutListener(fragment = this@PostComposerFragment)
                    )
                }
            }
        }

        if (navArgs.showMediaPicker)
        {
            // The picker is opened through a 300 ms delayed post on the root view instead of
            // immediately.
            binding.root.postDelayed(MediaPickerRunnable(fragment = this), 300)
        } else
        {
            binding.editText.requestFocus()
            // getSystemService may return null, in which case the keyboard request is skipped.
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            ContextCompat.getSystemService(requireActivity(), InputMethodManager::class.java)
                ?.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
        }

        // Leaving the screen is driven by the view model's Finished state, including after a
        // close request.
        viewLifecycleOwner.lifecycleScope.launch { observeUiState() }
        // Each collector runs in its own coroutine on the view's lifecycle scope, so all of them
        // are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeCurrentUserMembers() }
        viewLifecycleOwner.lifecycleScope.launch { collectMentions() }
        viewLifecycleOwner.lifecycleScope.launch { collectMediaUri() }
        viewLifecycleOwner.lifecycleScope.launch { collectPreviewUrl() }
        viewLifecycleOwner.lifecycleScope.launch { collectFeedMediaPreview() }
        viewLifecycleOwner.lifecycleScope.launch { collectCreatePostState() }
    }

    /**
     * The discard dialog's "Discard" button: the draft is dropped and the screen closed.
     */
    fun discardChanges(dialog: MaterialDialog) = navigateUp()

    /**
     * In posting mode the navigation click listener is cleared and the icon tinted grey, so the
     * icon no longer triggers a close request; create mode restores the teal tint and the close
     * request.
     */
    fun updateToolbar(isCreateMode: Boolean)
    {
        if (isCreateMode)
        {
            binding.toolbar.setTitle(R.string.title_create_post)
            binding.toolbar.setNavigationOnClickListener { viewModel.onCloseRequested() }
        } else
        {
            binding.toolbar.setTitle(R.string.title_posting)
            binding.toolbar.setNavigationOnClickListener(null)
        }
        binding.toolbar.setNavigationIconTint(
            ContextCompat.getColor(
                /* context = */ binding.root.context,
                /* id = */ if (isCreateMode) R.color.rnt_teal_500 else R.color.rnt_grey_400
            )
        )
    }

    /**
     * Passing true switches the toolbar to posting mode, disables and unfocuses the text field,
     * swaps the post and add-media buttons for the progress indicator and overlay, and fades the
     * upload container in. Passing false reverses each step.
     */
    fun setSubmitting(isSubmitting: Boolean)
    {
        updateToolbar(isCreateMode = !isSubmitting)
        binding.editText.isEnabled = !isSubmitting
        if (isSubmitting)
        {
            binding.editText.clearFocus()
        }
        binding.createPostProgress.setVisible(isSubmitting)
        binding.buttonPost.setVisible(!isSubmitting)
        binding.addMedia.setVisible(!isSubmitting)
        // Fades by alpha from its current value, so the container keeps its space in the layout either way.
        binding.uploadProgressContainer.animate()
            .alpha(if (isSubmitting) 1f else 0f)
            .start()
        binding.spinnerOverlay.setVisible(isSubmitting)
    }

}

/**
 * Calls the utils function by its fully qualified name, so the call reaches that function instead
 * of recursing into this private extension.
 */
private fun BaseActivity<*>.applyFullscreenFlags(window: Window, addToStableFlags: Boolean, isDarkTextOnLightBg: Boolean) =
    uk.co.elvorix.utils.applyFullscreenFlags(this, window, isDarkTextOnLightBg, isDarkTextOnLightBg)

