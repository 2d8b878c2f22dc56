/*
 * Click listener for the post-choice views of CohortCreatePostViewHolder. Kind 0 calls the
 * holder's onPostChoiceSelected callback with false, and any other kind calls it with true.
 */
package uk.co.elvorix.ui.cohort.list.view_holder;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PostChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final CohortCreatePostViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Function1) this.holder.onPostChoiceSelected).invoke(Boolean.FALSE);
                return;
            default:
                ((Function1) this.holder.onPostChoiceSelected).invoke(Boolean.TRUE);
                return;
        }
    }

    /**
     * The kind decides which boolean a click reports. The holder's callback is read when the click
     * happens, not when the listener is built.
     */
    public PostChoiceClickListener(CohortCreatePostViewHolder cohortCreatePostViewHolder, int i) {
        this.kind = i;
        this.holder = cohortCreatePostViewHolder;
    }
}
