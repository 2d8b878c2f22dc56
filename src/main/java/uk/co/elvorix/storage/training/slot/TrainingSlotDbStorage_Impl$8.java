/*
 * Callable whose call() and finalize() both raise NullPointerException through throw null; call()
 * never yields a value.
 */
package uk.co.elvorix.storage.training.slot;

import java.util.concurrent.Callable;

class TrainingSlotDbStorage_Impl$8 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
