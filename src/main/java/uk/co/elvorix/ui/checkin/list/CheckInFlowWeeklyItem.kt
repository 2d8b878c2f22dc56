/*
 * One weekly question item: a titled integer answer with skip and change callbacks.
 */
package uk.co.elvorix.ui.checkin.list

data class CheckInFlowWeeklyItem(
    override val id: String,
    val title: String,
    val initialValue: Int? = null,
    val onSkipClick: () -> Unit,
    val onValueChanged: (key: String, data: Int?) -> Unit
): CheckInFlowItem
