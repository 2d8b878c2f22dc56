/*
 * Callable whose call never returns: it always throws NullPointerException.
 */
package uk.co.elvorix.storage.training.plan;

import java.util.concurrent.Callable;

class TrainingPlanDbStorage_Impl$5 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }
}
