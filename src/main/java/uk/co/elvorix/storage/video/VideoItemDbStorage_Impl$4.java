/*
 * Package-private Callable typed to yield a Long; its body does no database work.
 */
package uk.co.elvorix.storage.video;

import java.util.concurrent.Callable;

class VideoItemDbStorage_Impl$4 implements Callable<Long> {
    @Override
    public final Long call() {
        // always throws a NullPointerException
        throw null;
    }
}
