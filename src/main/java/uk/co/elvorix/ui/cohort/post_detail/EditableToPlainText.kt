/*
 * Wraps editor content in a SpannableString and converts it with the composer companion's
 * toPlainText extension.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.text.Editable
import android.text.SpannableString
import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel

internal fun editableToPlainText(editable: Editable): String =
    with(PostComposerViewModel) { SpannableString.valueOf(editable).toPlainText() }
