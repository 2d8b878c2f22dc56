/*
 * Turns each view-model UI state into a screen change: restoring the editor text and selection,
 * switching the submitting state, showing errors, asking whether to discard, or navigating up.
 */
package uk.co.elvorix.ui.cohort.post_composer

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.callbacks.onDismiss
import kotlin.math.min
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.pro.R

internal class UiStateCollector(
  private val fragment: PostComposerFragment,
) : FlowCollector<PostComposerViewModel.UiState> {

  override suspend fun emit(value: PostComposerViewModel.UiState) {
    when (value) {
      is PostComposerViewModel.UiState.Loaded -> {
        val binding = fragment.requireBinding
        with (value) {
          // Keep the current selection unless the state carries its own cursor position.
          val s = min(cursorPosition ?: binding.editText.selectionStart, text?.length ?: 0)
          // Both ends are clamped to the new text length. For example, a selection of 10..12 with
          // a 6-character text becomes 6..6, which keeps setSelection within bounds.
          val e = min(cursorPosition ?: binding.editText.selectionEnd, text?.length ?: 0)
          // Clearing first means a null text leaves the field empty rather than keeping the old
          // content.
          binding.editText.text?.clear()
          if (text != null) {
            binding.editText.setText(text)
            binding.editText.setSelection(s, e)
          }
        }
      }
      is PostComposerViewModel.UiState.Sending -> fragment.setSubmitting(true)
      is PostComposerViewModel.UiState.Error -> {
        // Submitting is switched off before the error is shown, so the form can be used again.
        fragment.setSubmitting(false)
        fragment.showError(value.result)
      }
      is PostComposerViewModel.UiState.DiscardDialog -> {
        // Only "Discard" closes the screen; Cancel, back and every dismiss go back to editing,
        // possibly more than once.
        MaterialDialog(fragment.requireContext()).show {
          title(R.string.title_discard_post)
          positiveButton(R.string.title_discard) { fragment.discardChanges(it) }
          // The negative button also closes the dialog, so this callback and onDismiss both call
          // emitLoadedState for one tap.
          negativeButton(R.string.title_cancel) { fragment.viewModel.emitLoadedState() }
          onDismiss { fragment.viewModel.emitLoadedState() }
          onCancel { fragment.viewModel.emitLoadedState() }
        }
      }
      is PostComposerViewModel.UiState.Finished -> fragment.navigateUp()
      is PostComposerViewModel.UiState.Idle -> Unit
    }
  }
}
