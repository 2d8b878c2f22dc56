/*
 * Click listener for the daily check-in form's weight and waist step controls. Each tap hands
 * three things to CheckInFlowDailyFormHolder.applyFloatValue: the matching text field, the item's
 * last known value for that metric, and a direction of -1 or +1. The holder and the item are fixed
 * at construction, so a listener keeps pointing at the item it was built with.
 */
package uk.co.elvorix.ui.checkin.list;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import uk.co.elvorix.service.content.ApiLastKnownMetric;

public final class MetricStepClickListener implements View.OnClickListener {
    // 0 and 1 step the weight down and up, 2 and any other value step the waist down and up
    public final int action;
    public final CheckInFlowDailyFormHolder holder;
    public final CheckInFlowDailyFormItem item;

    public MetricStepClickListener(final CheckInFlowDailyFormHolder holder, final CheckInFlowDailyFormItem item, final int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // An unexpected code such as 7 falls into default and steps the waist with +1 rather than
        // raising an error.
        switch (this.action) {
            default: {
                final CheckInFlowDailyFormItem item = this.item;
                final CheckInFlowDailyFormHolder holder = this.holder;
                int defaultValue = CheckInFlowDailyFormHolder.DEFAULT_VALUE;
                final TextInputEditText waistEditText = holder.binding.waistInput.editText;
                // A missing waist metric passes null as the value, leaving applyFloatValue to deal
                // with the null case.
                final ApiLastKnownMetric waist = item.getLastKnownMetrics().getWaist();
                CheckInFlowDailyFormHolder.applyFloatValue(waistEditText, (waist != null) ? waist.getValue() : null, 1);
                return;
            }
            case 2: {
                final CheckInFlowDailyFormItem item2 = this.item;
                final CheckInFlowDailyFormHolder holder2 = this.holder;
                int defaultValue2 = CheckInFlowDailyFormHolder.DEFAULT_VALUE;
                final TextInputEditText waistEditText2 = holder2.binding.waistInput.editText;
                final ApiLastKnownMetric waist2 = item2.getLastKnownMetrics().getWaist();
                // This is the same field and value source as the default branch; only the
                // direction differs, -1 here against +1 there.
                CheckInFlowDailyFormHolder.applyFloatValue(waistEditText2, (waist2 != null) ? waist2.getValue() : null, -1);
                return;
            }
            case 1: {
                final CheckInFlowDailyFormItem item3 = this.item;
                final CheckInFlowDailyFormHolder holder3 = this.holder;
                int defaultValue3 = CheckInFlowDailyFormHolder.DEFAULT_VALUE;
                final TextInputEditText weightEditText3 = holder3.binding.weightInput.editText;
                // The weight path mirrors the waist one: a null weight metric passes null rather
                // than a number.
                final ApiLastKnownMetric weight = item3.getLastKnownMetrics().getWeight();
                CheckInFlowDailyFormHolder.applyFloatValue(weightEditText3, (weight != null) ? weight.getValue() : null, 1);
                return;
            }
            case 0: {
                final CheckInFlowDailyFormItem item4 = this.item;
                final CheckInFlowDailyFormHolder holder4 = this.holder;
                int defaultValue4 = CheckInFlowDailyFormHolder.DEFAULT_VALUE;
                final TextInputEditText weightEditText4 = holder4.binding.weightInput.editText;
                final ApiLastKnownMetric weight2 = item4.getLastKnownMetrics().getWeight();
                // Weight step with -1, the counterpart of case 1's +1.
                CheckInFlowDailyFormHolder.applyFloatValue(weightEditText4, (weight2 != null) ? weight2.getValue() : null, -1);
                return;
            }
        }
    }
}
