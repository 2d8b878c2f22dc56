/*
 * Click listener for the daily check-in form that forwards a tap to either the item's save
 * callback or its skip callback, chosen by the action code given at construction.
 */
package uk.co.elvorix.ui.checkin.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class FormActionClickListener implements View.OnClickListener {
    // 0 saves, any other value skips
    public final int action;
    public final CheckInFlowDailyFormItem item;

    public FormActionClickListener(final CheckInFlowDailyFormItem item, final int action) {
        this.action = action;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // The callback is read from the item on each click rather than stored, and it is invoked
        // with no arguments; the clicked view is ignored.
        switch (this.action) {
            default: {
                final CheckInFlowDailyFormItem item = this.item;
                final int default_VALUE = CheckInFlowDailyFormHolder.DEFAULT_VALUE;
                ((Function0) item.getOnSkipClick()).invoke();
                return;
            }
            case 0: {
                final CheckInFlowDailyFormItem item2 = this.item;
                final int default_VALUE2 = CheckInFlowDailyFormHolder.DEFAULT_VALUE;
                ((Function0) item2.getOnSaveClick()).invoke();
                return;
            }
        }
    }
}
