/*
 * Callable whose call() always raises a NullPointerException via throw null.
 */
package uk.co.elvorix.storage.training.slot;

import java.util.concurrent.Callable;

class TrainingSlotDbStorage_Impl$6 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }
}
