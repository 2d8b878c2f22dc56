/*
 * Holds the exercise row binding so the adapter can set card, badges and image.
 */
package uk.co.elvorix.ui.training.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemTrainingListExerciseBinding

class TrainingExerciseHolder(
    val binding: ItemTrainingListExerciseBinding,
) : RecyclerView.ViewHolder(binding.root)
