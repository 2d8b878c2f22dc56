package uk.co.elvorix.ui.programme.list

import androidx.recyclerview.widget.DiffUtil

class GraphDiffCallback(
    private val oldList: ArrayList<GraphItem>,
    private val newList: List<GraphItem>,
) : DiffUtil.Callback() {
    /**
     * Full item equality decides whether a matched row's content changed.
     */
    override fun a(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

    override fun e(): Int = oldList.size

    override fun d(): Int = newList.size

    /**
     * Rows count as the same graph when both series type and key lift slot match.
     */
    override fun b(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        // Same series type and key lift slot
        return oldList[oldItemPosition].series.type ==
            newList[newItemPosition].series.type &&
            oldList[oldItemPosition].series.keyLiftSlotId ==
            newList[newItemPosition].series.keyLiftSlotId
    }
}
