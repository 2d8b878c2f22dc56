/*
 * Click listener that dismisses the given GroupMembersSheetFragment whenever its view is clicked.
 */
package uk.co.elvorix.ui.cohort.members

import android.view.View

class DismissSheetClickListener(private val fragment: GroupMembersSheetFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismiss()
    }
}
