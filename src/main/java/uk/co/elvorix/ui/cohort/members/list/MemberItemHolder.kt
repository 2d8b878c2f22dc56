/*
 * Holds one inflated member row binding for reuse.
 */
package uk.co.elvorix.ui.cohort.members.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemMembersListBinding

class MemberItemHolder(val binding: ItemMembersListBinding) : RecyclerView.ViewHolder(binding.root)
