/*
 * Holds the binding for the dashboard photos row and exposes defaultIndex, fixed at 0.
 */
package uk.co.elvorix.ui.programme.list

import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemDashboardPhotosBinding

class PhotosViewHolder(val binding: ItemDashboardPhotosBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val defaultIndex = 0
    }
}
