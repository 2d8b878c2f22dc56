/*
 * Lets DiffUtil compare an old and a new list of graph items by index, treating a pair as the same
 * item when graph type and key lift slot match, and as unchanged when the two items are equal.
 */
package uk.co.elvorix.ui.programme.list

import androidx.recyclerview.widget.DiffUtil

class GraphDiffCallback(
    private val oldList: ArrayList<GraphItem>,
    private val newList: List<GraphItem>,
) : DiffUtil.Callback() {
    /**
     * DiffUtil asks this only for pairs it has already found to be the same item.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        // Same series type and key lift slot
        return oldList[oldItemPosition].graph.type ==
            newList[newItemPosition].graph.type &&
            oldList[oldItemPosition].graph.keyLiftSlotId ==
            newList[newItemPosition].graph.keyLiftSlotId
    }
}
