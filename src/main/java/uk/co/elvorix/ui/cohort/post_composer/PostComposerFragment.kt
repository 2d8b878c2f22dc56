package uk.co.elvorix.ui.cohort.post_composer

import android.graphics.Color
import android.os.Bundle
import android.view.View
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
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
class PostComposerFragment : Hilt_PostComposerFragment<FragmentPostComposerBinding>()
{
    @Inject lateinit var windowInsetsBus: WindowInsetsBus

    private val navArgs by navArgs<PostComposerFragmentArgs>()
    /**
     * Enabled from creation, so system back is routed through the view model's close logic instead
     * of popping directly.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true)
    {
        override fun handleOnBackPressed()
        {
            viewModel.onCloseRequested()
        }
    }

    @Inject lateinit var viewModelFactory: PostComposerViewModel.PostComposerViewModelFactory
    private val viewModel by viewModels<PostComposerViewModel> {
        PostComposerViewModel.providesFactory(
            assistedFactory = viewModelFactory,
            groupId = navArgs.groupId
        )
    }

    override val windowInsetsBusDelegate: WindowInsetsBus
        get() = windowInsetsBus

    private val photoPickerLauncher = registerForActivityResult(PickVisualMedia(),
                                                                MediaPickedCallback(fragment = this))

    private val mentionsAdapter = MentionsAdapter { viewModel.addMention(it) }

    /**
     * Fullscreen light-background flags are set while visible and reverted in onPause; both
     * methods must stay paired.
     */
    override fun onResume()
    {
        val activity = requireActivity() as BaseActivity
        activity.applyFullscreenFlags(
            activity.window,
            addToStableFlags = true,
            isDarkTextOnLightBg = true
        )
        // Below R the status bar colour is set directly to match the light background.
        if (!isAtLeastR())
        {
            activity.window.statusBarColor = Color.WHITE
        }
        super.onResume()
    }

    override fun onPause()
    {
        val activity = requireActivity() as BaseActivity
        activity.applyFullscreenFlags(
            activity.window,
            addToStableFlags = false,
            isDarkTextOnLightBg = false
        )
        if (!isAtLeastR())
        {
            // Restores the blue status bar that the host screens use below R.
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.rnt_blue_600)
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        updateToolbar(isCreateMode = true)
        binding.e.setOnClickListener {
            photoPickerLauncher.launch(PickVisualMediaRequest(mediaType = PickVisualMedia.SingleMimeType(mimeType = "*/*")))
        }
        binding.b.setOnClickListener {
            photoPickerLauncher.launch(PickVisualMediaRequest(mediaType = PickVisualMedia.ImageOnly))
        }
        binding.h.setOnClickListener {
            viewModel.addMention(mention = "exampleUser")
        }
        binding.l.doOnTextChanged { text, _, _, _ ->
            viewModel.updateBodyText(text.toString())
        }
        binding.f.setOnClickListener {
            viewModel.submit()
        }
        binding.g.setOnClickListener {
            viewModel.updateSelectedImageUri(uri = null)
        }

        // Image previews keep a 4:3 aspect ratio based on their measured width
        binding.s.doOnLayout {
            val params = it.layoutParams as FrameLayout.LayoutParams
            // Height is three quarters of the measured width, e.g. a 400 px wide preview gets 300
            // px.
            params.height = (it.measuredWidth / 4f * 3).toInt()
            it.layoutParams = params
        }

        binding.r.doOnLayout {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.height = (it.measuredWidth / 4f * 3).toInt()
            it.layoutParams = params
        }

        binding.n.doOnLayout {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.height = (it.measuredWidth / 4f * 3).toInt()
            it.layoutParams = params
        }

        binding.u.adapter = mentionsAdapter
        val mentionDecoration = MaterialDividerItemDecoration(binding.a.context, MaterialDividerItemDecoration.HORIZONTAL).apply {
            dividerInsetStart = binding.a.dpToPx(16)
            dividerInsetEnd = 0
        }

        binding.u.addItemDecoration(mentionDecoration)

        // Window insets animation callbacks are only wired up on R and above.
        if (isAtLeastR())
        {
            binding.a.run {
                // Attach the keyboard insets animation callback at once only if the root is laid
                // out with no layout pending; otherwise hand off to a layout change listener.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested)
                {
                    ViewCompat.setWindowInsetsAnimationCallback(
                        binding.a, KeyboardAnimationCallback(
                            fragment = this@PostComposerFragment,
                            rootView = binding.a,
                        )
                    )
                } else
                {
                    addOnLayoutChangeListener(
                        KeyboardLayoutListener(fragment = this@PostComposerFragment)
                    )
                }
            }
        }

        if (navArgs.showMediaPicker)
        {
            // The picker opens 300 ms later from the root view's message queue; in that branch the
            // body field is not focused and the keyboard is not requested.
            binding.a.postDelayed(MediaPickerRunnable(fragment = this), 300)
        } else
        {
            // Focus comes first because showSoftInput targets this view; SHOW_IMPLICIT makes the
            // request a hint rather than forced.
            binding.l.requestFocus()
            ContextCompat.getSystemService(requireActivity(), InputMethodManager::class.java)
                ?.showSoftInput(binding.l, InputMethodManager.SHOW_IMPLICIT)
        }

        lifecycleScope.launch {
            viewModel.isSubmitting.collect {
                setSubmitting(isSubmitting = it)
            }
        }

        lifecycleScope.launch {
            viewModel.mentions.collect {
                mentionsAdapter.submitList(it)
            }
        }

        lifecycleScope.launch {
            viewModel.submitEnabled.collect {
                binding.f.isEnabled = it
            }
        }

        lifecycleScope.launch {
            viewModel.requestHideKeyboard.collect {
                ContextCompat.getSystemService(binding.a.context, InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(binding.a.windowToken, 0)
            }
        }

        lifecycleScope.launch {
            viewModel.navigateBack.collect {
                // Leaving the screen is driven by the view model's event, including after a close
                // request.
                findNavController().navigateUp()
            }
        }
        lifecycleScope.launch {
            viewModel.fullPath.collect {
                // A null URI both clears and hides the preview.
                binding.n.setImageURI(it)
                binding.n.setVisible(isVisible = it != null)
            }
        }
        lifecycleScope.launch {
            viewModel.firstImage.collect {
                binding.s.setImageURI(it)
                binding.s.setVisible(isVisible = it != null)
            }
        }
    }

    /**
     * In non-create mode the navigation click is removed and the icon greyed out, so the toolbar
     * cannot close the screen while posting.
     */
    fun updateToolbar(isCreateMode: Boolean)
    {
        if (isCreateMode)
        {
            binding.x.setTitle(R.string.title_create_post)
            binding.x.setNavigationOnClickListener { viewModel.onCloseRequested() }
        } else
        {
            binding.x.setTitle(R.string.title_posting)
            binding.x.setNavigationOnClickListener(null)
        }
        binding.x.setNavigationIconTint(
            ContextCompat.getColor(
                /* context = */ binding.a.context,
                /* id = */ if (isCreateMode) R.color.rnt_teal_500 else R.color.rnt_grey_400
            )
        )
    }

    /**
     * Toggles the whole composer between editing and posting states; calling with false restores
     * every control.
     */
    fun setSubmitting(isSubmitting: Boolean)
    {
        updateToolbar(isCreateMode = !isSubmitting)
        binding.l.isEnabled = !isSubmitting
        if (isSubmitting)
        {
            // Focus is dropped so the disabled field does not keep the keyboard target.
            binding.l.clearFocus()
        }
        binding.i.setVisible(isSubmitting)
        binding.e.setVisible(!isSubmitting)
        binding.b.setVisible(!isSubmitting)
        // Fades by alpha from its current value, so z keeps its space in the layout either way.
        binding.z.animate()
            .alpha(if (isSubmitting) 1f else 0f)
            .start()
        binding.w.setVisible(isSubmitting)
    }

}
