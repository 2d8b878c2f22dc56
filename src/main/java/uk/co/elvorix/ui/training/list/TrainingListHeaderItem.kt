/*
 * Header row; a null buttonRes hides the button, and a null onClick leaves it inert.
 */
package uk.co.elvorix.ui.training.list

import android.view.View
import androidx.annotation.StringRes

data class TrainingListHeaderItem(
    val title: String,
    @param:StringRes val buttonRes: Int?,
    val onClick: ((View) -> Unit)?,
) : TrainingListItem
