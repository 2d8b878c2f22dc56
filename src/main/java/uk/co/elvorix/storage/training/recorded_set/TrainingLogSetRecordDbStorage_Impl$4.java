/*
 * A Callable in the recorded-set storage package whose call() and finalize() throw instead of
 * returning.
 */
package uk.co.elvorix.storage.training.recorded_set;

import java.util.concurrent.Callable;

class TrainingLogSetRecordDbStorage_Impl$4 implements Callable {
    @Override
    public final void finalize() {
        throw null;
    }

    @Override
    public final Object call() {
        throw null;
    }
}
