package uk.co.elvorix.storage.groups.members.join;

import java.util.concurrent.Callable;

import kotlin.Unit;

class ThrowingCallable implements Callable<Unit> {
  // Always fails with a NullPointerException.
  @Override
  public final Unit call() {
    throw null;
  }
}
