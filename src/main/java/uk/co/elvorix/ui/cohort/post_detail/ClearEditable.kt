/*
 * Provides a receiver-style helper that empties an Editable in place.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.text.Editable

internal fun Editable.clearEditable() {
    this.clear()
}
