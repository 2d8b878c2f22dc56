/*
 * Binds the group tabs in a horizontal strip, giving the selected font and full opacity to the tab
 * whose groupId equals selectedTabId. Each tab also shows a cohort or group icon and an unread
 * badge. A click only passes the tab's groupId to onTabSelected. Because tabs and selectedTabId
 * are plain fields, the highlight moves only after the owner updates them and notifies the
 * adapter.
 */
package uk.co.elvorix.ui.cohort.list.view_holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemCohortTablayoutItemBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.list.model.CohortGroupItem
import uk.co.elvorix.utils.setVisible

class TabAdapter(
    val fontSelected: Typeface?,
    val fontUnselected: Typeface?,
    val onTabSelected: (String) -> Unit,
) : RecyclerView.Adapter<TabHolder>() {
    var tabs = listOf<CohortGroupItem>()
    var selectedTabId = "cohort"

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = tabs.size
    /**
     * Stable IDs come from the groupId hash, so each tab's groupId should be distinct.
     */
    override fun getItemId(position: Int) = tabs[position].groupId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TabHolder(
        ItemCohortTablayoutItemBinding.inflate(LayoutInflater.from(parent.context)),
        fontSelected,
        fontUnselected,
    )

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val item = tabs[position]
        val isSelected = item.groupId == selectedTabId
        holder.binding.title.text = item.groupName
        holder.binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.isCohort) R.drawable.ic_fa_user_group_simple else R.drawable.ic_fa_people_group_solid,
            0,
            0,
            0,
        )
        holder.binding.title.apply {
            typeface = if (isSelected) holder.fontSelected else holder.fontUnselected
            // Unselected tabs are drawn at half opacity, for example 0.5 against 1.0 for the
            // selected one.
            alpha = if (isSelected) 1.0f else 0.5f
        }
        holder.binding.unreadBadge.setVisible(item.isUnread)
        holder.binding.root.setOnClickListener {
            onTabSelected(item.groupId)
        }
    }
}
