/*
 * Holds the binding for the dashboard macros row so callers can reach its views.
 */
package uk.co.elvorix.ui.programme.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemDashboardMacrosBinding

class MacrosViewHolder(val binding: ItemDashboardMacrosBinding): RecyclerView.ViewHolder(binding.root)
