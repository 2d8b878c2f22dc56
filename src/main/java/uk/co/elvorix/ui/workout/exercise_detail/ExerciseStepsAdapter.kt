/*
 * Shows instruction strings as numbered rows, one per entry in items, which callers fill directly.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemExerciseDetailInstructionBinding
import uk.co.elvorix.pro.R

class ExerciseStepsAdapter : RecyclerView.Adapter<ExerciseInstructionHolder>() {
    val items = mutableListOf<String>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ExerciseInstructionHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_exercise_detail_instruction, parent, false)
        val binding = ItemExerciseDetailInstructionBinding.bind(view)
        return ExerciseInstructionHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ExerciseInstructionHolder,
        position: Int,
    ) {
        val item = items[position]
        holder.binding.run {
            // Numbering starts at 1, so position 0 shows "1.".
            number.text = "${position + 1}."
            desc.text = item
        }
    }
}
