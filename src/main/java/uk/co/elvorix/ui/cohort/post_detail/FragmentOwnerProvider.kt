/*
 * Supplies the same PostDetailFragment instance on every call, typed as a plain Fragment.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: PostDetailFragment) : () -> Fragment {
    override fun invoke() = fragment
}
