/*
 * Forwards each weight value to the item's float callback under key "weight".
 */
package uk.co.elvorix.ui.checkin.list

class CheckInFlowDailyFormWeightCallback(private val item: CheckInFlowDailyFormItem) : (Float?) -> Unit {
    override fun invoke(value: Float?) {
        item.onFloatValueChanged("weight", value)
    }

}
