/*
 * Wraps a given view as a list row, with no binding or state.
 */
package uk.co.elvorix.ui.cohort.list.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CohortEmptyItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
