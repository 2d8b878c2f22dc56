package uk.co.elvorix.ui.weekly_progress.list

import android.view.View

/**
 * The second value a header click reports: the clicked view, which the options popup anchors to.
 */
typealias ExpandedState = View
