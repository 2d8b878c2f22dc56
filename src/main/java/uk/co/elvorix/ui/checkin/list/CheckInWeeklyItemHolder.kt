/*
 * Keeps the five rating buttons of a weekly page in step with one selected rating, and shows the
 * remove button only while a rating is set.
 */
package uk.co.elvorix.ui.checkin.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemCheckInWeeklyQuestionBinding
import uk.co.elvorix.utils.setVisible

/**
 * Holder of one weekly rating page; the five buttons stand for ratings 1 to 5.
 */
class CheckInWeeklyItemHolder(
    val binding: ItemCheckInWeeklyQuestionBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Order matters: position i in this list stands for rating i + 1, which both setSelectedRating
     * and the rating click listener rely on.
     */
    private val ratingButtons = listOf(binding.button1, binding.button2, binding.button3, binding.button4, binding.button5)

    /**
     * Marks the button of the given rating as selected; null clears the selection.
     */
    fun setSelectedRating(rating: Int?) {
        // Every button is set on each call, so at most one stays selected; null, or a rating
        // outside 1 to 5, leaves none selected.
        ratingButtons.forEachIndexed { index, button ->
            button.isSelected = rating == index + 1
        }
        // Visibility depends only on whether rating is null, not on whether it falls in 1 to 5.
        binding.removeButton.setVisible(rating != null)
    }
}
