/*
 * Runs MembersGroupJoinStorage_Impl's shared delete-all statement inside a database transaction.
 * deleteAll passes this callable to Room's coroutine executor. It returns Unit because the delete
 * has no result to report.
 */
package uk.co.elvorix.storage.groups.members.join;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class DeleteAllCallable implements Callable<Unit> {
  public final MembersGroupJoinStorage_Impl storage;

  public DeleteAllCallable(MembersGroupJoinStorage_Impl storage) {
    this.storage = storage;
  }

  @Override
  public final Unit call() {
    final SupportSQLiteStatement _stmt = storage.deleteAllStatement.acquire();
    try {
      storage.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        storage.database.setTransactionSuccessful();
      } finally {
        storage.database.endTransaction();
      }
    } finally {
      // release is in the outer finally, so the shared statement is handed back even when the
      // delete or the transaction throws.
      storage.deleteAllStatement.release(_stmt);
    }
    return Unit.INSTANCE;
  }
}
