/*
 * Dialog button listener that dismisses the dialog it is attached to. The kind given to the
 * constructor picks a switch branch, and every branch calls dismiss, so the pressed button is
 * ignored.
 */
package uk.co.elvorix.ui.cohort;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    public DialogDismissClickListener(int i) {
        this.kind = i;
    }
}
