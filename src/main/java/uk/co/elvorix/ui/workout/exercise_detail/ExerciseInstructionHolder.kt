/*
 * Wraps an instruction row's view binding as a RecyclerView holder so adapters can reach its
 * views.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemExerciseDetailInstructionBinding

class ExerciseInstructionHolder(val binding: ItemExerciseDetailInstructionBinding) :
    RecyclerView.ViewHolder(binding.root)
