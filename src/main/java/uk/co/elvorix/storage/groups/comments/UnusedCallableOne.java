/*
 * Declares a raw Callable whose call and finalize methods each run throw null, raising a
 * NullPointerException.
 */
package uk.co.elvorix.storage.groups.comments;

import java.util.concurrent.Callable;

class UnusedCallableOne implements Callable {
    @Override
    public final Object call() {
        throw null;
    }

    @Override
    public final void finalize() {
        throw null;
    }
}
