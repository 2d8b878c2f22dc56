/*
 * Shows group members as rows with an initial, a name, an avatar and an owner star. The list must
 * be assigned before the first layout, because getItemCount reads the lateinit field.
 */
package uk.co.elvorix.ui.cohort.members.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.elvorix.databinding.ItemMembersListBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.setVisible

class MembersListAdapter : RecyclerView.Adapter<MemberItemHolder>() {
    /**
     * Reading this before it is assigned throws; assigning a new list does not refresh the rows by
     * itself.
     */
    lateinit var members: List<GroupMember>

    override fun getItemCount() = members.size

    /**
     * Derived from the id's hash, so two different ids can map to the same item id.
     */
    override fun getItemId(position: Int) = members[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_members_list, parent, false)
        return MemberItemHolder(ItemMembersListBinding.bind(view))
    }

    override fun onBindViewHolder(holder: MemberItemHolder, position: Int) {
        val obj = members[position]
        holder.binding.apply {
            // Takes the first character, so "Unknown" shows "U"; an empty name shows no letter.
            avatarLetter.text = obj.name?.firstOrNull()?.toString()
            name.text = obj.name
            // Dims only the exact "Unnamed" fallback from GroupMember; a suspended "Unknown" stays
            // at full opacity.
            name.alpha = if (obj.name == "Unnamed") 0.4f else 1f
            Glide.with(avatar).load(obj.avatarUrl).into(avatar)
            // Every bind sets the star both ways, so a recycled row never keeps a stale star.
            star.setVisible(obj.isOwner)
        }
    }
}
