package uk.co.elvorix.ui.programme

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import uk.co.elvorix.ui.BaseFragment

/**
 * Base of the dashboard tab fragments: a BaseFragment whose subclass supplies the insets bus and
 * may override applyInsets.
 */
abstract class AppFragment<T : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> T
) : BaseFragment<T>(inflate)
