package uk.co.elvorix.ui.cohort.post_detail

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.first
import uk.co.elvorix.databinding.FragmentPostDetailBinding

internal suspend fun PostDetailFragment.scrollToCommentOnKeyboardUpdate() {
    // The cast throws if the binding is null or of another type here.
    val currentBinding = binding as FragmentPostDetailBinding
    // Any layout manager other than LinearLayoutManager gives null, and then nothing scrolls.
    val layoutManager = currentBinding.recyclerView.layoutManager as? LinearLayoutManager
    // get the scroll position if it's already in the view model
    val positionFromViewModel =
        viewModel.replyCommentAdapterPosition.first()

    // get the scroll position if it isn't in the view model
    val positionFromLayoutManager = layoutManager?.findFirstVisibleItemPosition()

    // choose the position and scroll
    (positionFromViewModel ?: positionFromLayoutManager)?.let { scrollToPosition ->
        binding?.let {
            // The view-model value wins over the visible position, and the binding is checked
            // again because first() may suspend.
            layoutManager?.scrollToPosition(scrollToPosition)
        }
    }
}
