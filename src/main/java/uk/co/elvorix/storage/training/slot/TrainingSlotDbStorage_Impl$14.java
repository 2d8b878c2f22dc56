/*
 * Deletes every training_slot row whose ts_id is not in keepIds, run by deleteSlotsNotIn through
 * CoroutinesRoom. The SQL is built on each call because its placeholder count depends on the list
 * size.
 */
package uk.co.elvorix.storage.training.slot;



import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class TrainingSlotDbStorage_Impl$14 implements Callable<Unit> {
    public final TrainingSlotDbStorage_Impl storage;
    public final ArrayList keepIds;

    public TrainingSlotDbStorage_Impl$14(TrainingSlotDbStorage_Impl storage, ArrayList keepIds) {
        this.storage = storage;
        this.keepIds = keepIds;
    }

    @Override
    public final Unit call() {
        StringBuilder _stringBuilder = new StringBuilder("DELETE FROM training_slot WHERE ts_id NOT IN (");
        // With three ids this gives DELETE FROM training_slot WHERE ts_id NOT IN (?,?,?), one
        // placeholder per element.
        StringUtil.appendPlaceholders(_stringBuilder, this.keepIds.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = this.storage.database.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Integer _item : (List<Integer>) this.keepIds) {
            // A null element binds NULL; under SQL rules ts_id NOT IN a list holding NULL is never
            // true, so in that case no row is deleted.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // Binding happens before the transaction opens; only the delete itself runs inside it.
        this.storage.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.storage.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.storage.database.endTransaction();
        }
    }
}
