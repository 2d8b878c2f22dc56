package uk.co.elvorix.storage.training.slot;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Clears training_slot through the shared statement held by the storage.
 */
class TrainingSlotDbStorage_Impl$7 implements Callable<Unit> {
    public final TrainingSlotDbStorage_Impl storage;

    public TrainingSlotDbStorage_Impl$7(TrainingSlotDbStorage_Impl storage) {
        this.storage = storage;
    }

    @Override
    public final Unit call() {
        final SupportSQLiteStatement _stmt = this.storage.__preparedStmtOfDeleteAll.acquire();
        try {
            this.storage.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.storage.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.storage.database.endTransaction();
            }
        } finally {
            // The outer finally runs after the inner one, so the statement is handed back through
            // release() on every path, including when executeUpdateDelete() throws.
            this.storage.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
