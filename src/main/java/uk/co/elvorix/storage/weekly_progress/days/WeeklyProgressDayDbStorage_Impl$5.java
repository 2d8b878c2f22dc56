/*
 * A Callable whose call always ends by throwing a NullPointerException.
 */
package uk.co.elvorix.storage.weekly_progress.days;

import java.util.concurrent.Callable;

class WeeklyProgressDayDbStorage_Impl$5 implements Callable {
  @Override
  public final Object call() {
    throw null;
  }
}
