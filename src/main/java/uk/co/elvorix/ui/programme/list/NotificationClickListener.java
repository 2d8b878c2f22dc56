/*
 * Click listener for a notification list item that runs the item's no-argument onClick callback.
 */
package uk.co.elvorix.ui.programme.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class NotificationClickListener implements View.OnClickListener {
    public final int variant;
    public final NotificationItem notificationItem;

    public NotificationClickListener(NotificationItem notificationItem, int variant) {
        this.variant = variant;
        this.notificationItem = notificationItem;
    }

    @Override
    public final void onClick(View view) {
        // Every variant value, including 0, takes the same action, and the clicked view is
        // ignored; onClick must be a Function0 or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                ((Function0) this.notificationItem.onClick).invoke();
                return;
            default:
                ((Function0) this.notificationItem.onClick).invoke();
                return;
        }
    }
}
