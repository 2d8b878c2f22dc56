/*
 * Steps the fragment's pager back one animated page or navigates up; a failure to navigate up is
 * caught and logged only when a Timber tree is planted.
 */
package uk.co.elvorix.ui.checkin

import android.view.View
import timber.log.Timber
import uk.co.elvorix.databinding.FragmentCheckInBinding

// Action 0 moves the pager back one page; any other action closes the fragment
class CheckInClickListener(private val fragment: CheckInFragment, private val action: Int = 0) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // maxOf keeps the first page in place: currentItem 0 gives target 0.
            0 -> (fragment.binding as FragmentCheckInBinding).pager.setCurrentItem(maxOf(0, (fragment.binding as FragmentCheckInBinding).pager.currentItem - 1), true)
            else -> try {
                fragment.navigateUp()
            } catch (e: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "Could not close CheckInFragment")
                }
            }
        }
    }
}
