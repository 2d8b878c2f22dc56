/*
 * Implements Callable<Int>; call and finalize both do nothing except throw NullPointerException.
 */
package uk.co.elvorix.storage.training.workout

import java.util.concurrent.Callable

internal class UnusedWorkoutQueryCallable : Callable<Int> {
  public override fun call(): Int {
    throw NullPointerException()
  }

  fun finalize() {
    throw NullPointerException()
  }
}
