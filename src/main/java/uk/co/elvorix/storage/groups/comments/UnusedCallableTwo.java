/*
 * A raw Callable whose call and finalize both execute throw null, which raises a
 * NullPointerException.
 */
package uk.co.elvorix.storage.groups.comments;

import java.util.concurrent.Callable;

class UnusedCallableTwo implements Callable {
    @Override
    public final Object call() {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
