/*
 * Forwards each waist value to the item's float callback under key "waist".
 */
package uk.co.elvorix.ui.checkin.list

class CheckInFlowDailyFormWaistCallback(private val item: CheckInFlowDailyFormItem) : (Float?) -> Unit {
    override fun invoke(value: Float?) {
        item.onFloatValueChanged("waist", value)
    }

}
