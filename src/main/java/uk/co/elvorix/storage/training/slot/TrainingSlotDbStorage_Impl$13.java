/*
 * Reads at most one slot joined with its exercise item for getSlotWithExercise, which hands this
 * callable to CoroutinesRoom together with a cancellation signal. The read, the object building
 * and the commit all happen in one transaction on the storage's database. Unlike the LiveData
 * callables, call() releases the query it was given, so each instance serves a single call. An
 * empty result, including a slot whose ts_ei_id matches no exercise_item row, yields null rather
 * than an exception.
 */
package uk.co.elvorix.storage.training.slot;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.ExerciseItem;
import uk.co.elvorix.model.TrainingSlot;

class TrainingSlotDbStorage_Impl$13 implements Callable<TrainingSlotWithExercise> {
    public final TrainingSlotDbStorage_Impl storage;
    /**
     * Bound with the slot id by getSlotWithExercise; call() returns it to Room's pool through
     * release(), after which it must not be used again.
     */
    public final RoomSQLiteQuery query;

    public TrainingSlotDbStorage_Impl$13(TrainingSlotDbStorage_Impl storage, RoomSQLiteQuery query) {
        this.storage = storage;
        this.query = query;
    }

    @Override
    public final TrainingSlotWithExercise call() {
        // Assigned on both branches below, so it holds either null or a full pair by the time it
        // is returned.
        TrainingSlotWithExercise _result;
        final RoomSQLiteQuery _statement = this.query;
        // Held locally so the same database object opens, uses and ends the transaction.
        final RoomDatabase _db = this.storage.database;
        // The read runs inside its own transaction.
        _db.beginTransaction();
        try {
            // The inner finally closes the cursor and runs release() on the statement before the outer
            // finally runs endTransaction(), on every exit path.
            Cursor _cursor = DBUtil.query(_db, _statement, false);
            // Column indexes are resolved once; a missing name makes getColumnIndexOrThrow throw,
            // which skips the commit and ends the transaction without marking it successful.
            try {
                int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
                int _cursorIndexOfTsPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_position");
                int _cursorIndexOfTsSets = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_sets");
                int _cursorIndexOfTsRepsMin = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_reps_min");
                int _cursorIndexOfTsRepsMax = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_reps_max");
                int _cursorIndexOfTsTempo = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_tempo");
                int _cursorIndexOfTsRest = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_rest");
                int _cursorIndexOfTsNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_notes");
                int _cursorIndexOfTsKeyLift = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_key_lift");
                int _cursorIndexOfTsTwId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_tw_id");
                int _cursorIndexOfTsEiId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_ei_id");
                int _cursorIndexOfTsCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_created_at");
                int _cursorIndexOfTsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_updated_at");
                int _cursorIndexOfEiId = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_id");
                int _cursorIndexOfEiTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_title");
                int _cursorIndexOfEiShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_short_description");
                int _cursorIndexOfEiCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_category_id");
                int _cursorIndexOfEiVimeoVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_vimeo_video");
                int _cursorIndexOfEiYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_youtube");
                int _cursorIndexOfEiTrackRepsOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_track_reps_only");
                int _cursorIndexOfEiThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_thumbnail_url");
                int _cursorIndexOfEiCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_created_at");
                int _cursorIndexOfEiUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_updated_at");
                int _cursorIndexOfEiNote = CursorUtil.getColumnIndexOrThrow(_cursor, "ei_note");
                // moveToFirst() is false on an empty cursor. LIMIT 1 caps the result at one row,
                // and the inner join drops a slot with no matching exercise, so for a slotId with
                // no row, or one with a dangling ts_ei_id, the else branch runs.
                if (_cursor.moveToFirst()) {
                    // Same mapping as the list readers: NULL text stays null, ts_key_lift 0 is
                    // false and non-zero true, and timestamps go through stringToZonedDateTime.
                    TrainingSlot _tmpSlot = new TrainingSlot(_cursor.getInt(_cursorIndexOfTsId), _cursor.getInt(_cursorIndexOfTsPosition), _cursor.getInt(_cursorIndexOfTsSets), _cursor.getInt(_cursorIndexOfTsRepsMin), _cursor.getInt(_cursorIndexOfTsRepsMax), _cursor.isNull(_cursorIndexOfTsTempo) ? null : _cursor.getString(_cursorIndexOfTsTempo), _cursor.getInt(_cursorIndexOfTsRest), _cursor.isNull(_cursorIndexOfTsNotes) ? null : _cursor.getString(_cursorIndexOfTsNotes), _cursor.getInt(_cursorIndexOfTsKeyLift) != 0, _cursor.getInt(_cursorIndexOfTsTwId), _cursor.getInt(_cursorIndexOfTsEiId), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfTsCreatedAt) ? null : _cursor.getString(_cursorIndexOfTsCreatedAt)), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfTsUpdatedAt) ? null : _cursor.getString(_cursorIndexOfTsUpdatedAt)));
                    ExerciseItem _tmpExercise = new ExerciseItem(_cursor.getInt(_cursorIndexOfEiId), _cursor.isNull(_cursorIndexOfEiTitle) ? null : _cursor.getString(_cursorIndexOfEiTitle), _cursor.isNull(_cursorIndexOfEiShortDescription) ? null : _cursor.getString(_cursorIndexOfEiShortDescription), _cursor.getInt(_cursorIndexOfEiCategoryId), _cursor.isNull(_cursorIndexOfEiVimeoVideo) ? null : _cursor.getString(_cursorIndexOfEiVimeoVideo), _cursor.isNull(_cursorIndexOfEiYoutube) ? null : _cursor.getString(_cursorIndexOfEiYoutube), _cursor.getInt(_cursorIndexOfEiTrackRepsOnly) != 0, _cursor.isNull(_cursorIndexOfEiThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfEiThumbnailUrl), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfEiCreatedAt) ? null : _cursor.getString(_cursorIndexOfEiCreatedAt)), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfEiUpdatedAt) ? null : _cursor.getString(_cursorIndexOfEiUpdatedAt)), _cursor.isNull(_cursorIndexOfEiNote) ? null : _cursor.getString(_cursorIndexOfEiNote));
                    // Only the first row is read; nothing checks the cursor for more.
                    _result = new TrainingSlotWithExercise(_tmpSlot, _tmpExercise);
                } else {
                    // A missing slot is not an error: the transaction is still marked successful
                    // and null is returned.
                    _result = null;
                }
                // Reached only after the result is built. An exception while reading skips setTransactionSuccessful(),
                // while both finally blocks still run.
                _db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Released here rather than in a finalize() method, since this callable runs once;
                // the pooled query can then be handed out by another acquire().
                _statement.release();
            }
        } finally {
            // Every beginTransaction() above is matched by this call, whether call() returns or
            // throws.
            _db.endTransaction();
        }
    }
}
