/*
 * Turns the rows of a three-way join of training_slot, exercise_item and exercise_step into a list
 * of TrainingSlotExerciseAndSteps for observeSlotExercises. The LiveData built there runs call()
 * again whenever any of those three tables changes, each time over the same pre-bound query, and
 * builds fresh objects from every row. Every row yields its own slot, item and step, so a slot
 * whose exercise has three steps shows up as three entries, each carrying separate copies of the
 * slot and item. Rows arrive in ts_position order, then es_position order, as the SQL sets.
 */
package uk.co.elvorix.storage.training.slot;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.ExerciseItem;
import uk.co.elvorix.model.ExerciseStep;
import uk.co.elvorix.model.TrainingSlot;

class TrainingSlotDbStorage_Impl$11 implements Callable<List<TrainingSlotExerciseAndSteps>> {
    /**
     * Gives access to the database the query runs on.
     */
    public final TrainingSlotDbStorage_Impl storage;
    /**
     * Bound once by observeSlotExercises before this object is made; call() only reads with it and
     * never rebinds it.
     */
    public final RoomSQLiteQuery query;

    public TrainingSlotDbStorage_Impl$11(TrainingSlotDbStorage_Impl storage, RoomSQLiteQuery query) {
        this.storage = storage;
        this.query = query;
    }

    @Override
    public final List<TrainingSlotExerciseAndSteps> call() {
        // Runs outside any explicit transaction, unlike the single-slot read; the false flag tells
        // DBUtil not to copy the cursor first.
        final Cursor _cursor = DBUtil.query(this.storage.database, this.query, false);
        try {
            // Indexes are looked up by name once, before the loop. The table prefixes keep every
            // listed name distinct across the joined tables, and getColumnIndexOrThrow throws if a
            // column such as es_title is absent from the result, so a schema rename surfaces here
            // rather than as wrong data.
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
            int _cursorIndexOfEsId = CursorUtil.getColumnIndexOrThrow(_cursor, "es_id");
            int _cursorIndexOfEsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "es_title");
            int _cursorIndexOfEsPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "es_position");
            int _cursorIndexOfEsEiId = CursorUtil.getColumnIndexOrThrow(_cursor, "es_ei_id");
            int _cursorIndexOfEsCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "es_created_at");
            int _cursorIndexOfEsUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "es_updated_at");
            // Sized to the row count so the list never grows; an empty result gives an empty list,
            // not null.
            List<TrainingSlotExerciseAndSteps> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext() visits every row once and
            // returns false after the last.
            while (_cursor.moveToNext()) {
                // Arguments follow TrainingSlot's constructor order. Text columns are tested with
                // isNull() first so NULL stays null; ts_key_lift maps 0 to false and any other
                // value, such as 1, to true; timestamp text or null goes through
                // stringToZonedDateTime.
                TrainingSlot _tmpSlot = new TrainingSlot(_cursor.getInt(_cursorIndexOfTsId), _cursor.getInt(_cursorIndexOfTsPosition), _cursor.getInt(_cursorIndexOfTsSets), _cursor.getInt(_cursorIndexOfTsRepsMin), _cursor.getInt(_cursorIndexOfTsRepsMax), _cursor.isNull(_cursorIndexOfTsTempo) ? null : _cursor.getString(_cursorIndexOfTsTempo), _cursor.getInt(_cursorIndexOfTsRest), _cursor.isNull(_cursorIndexOfTsNotes) ? null : _cursor.getString(_cursorIndexOfTsNotes), _cursor.getInt(_cursorIndexOfTsKeyLift) != 0, _cursor.getInt(_cursorIndexOfTsTwId), _cursor.getInt(_cursorIndexOfTsEiId), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfTsCreatedAt) ? null : _cursor.getString(_cursorIndexOfTsCreatedAt)), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfTsUpdatedAt) ? null : _cursor.getString(_cursorIndexOfTsUpdatedAt)));
                // Built the same way from the ei_ columns, with a non-zero ei_track_reps_only
                // giving true.
                ExerciseItem _tmpExercise = new ExerciseItem(_cursor.getInt(_cursorIndexOfEiId), _cursor.isNull(_cursorIndexOfEiTitle) ? null : _cursor.getString(_cursorIndexOfEiTitle), _cursor.isNull(_cursorIndexOfEiShortDescription) ? null : _cursor.getString(_cursorIndexOfEiShortDescription), _cursor.getInt(_cursorIndexOfEiCategoryId), _cursor.isNull(_cursorIndexOfEiVimeoVideo) ? null : _cursor.getString(_cursorIndexOfEiVimeoVideo), _cursor.isNull(_cursorIndexOfEiYoutube) ? null : _cursor.getString(_cursorIndexOfEiYoutube), _cursor.getInt(_cursorIndexOfEiTrackRepsOnly) != 0, _cursor.isNull(_cursorIndexOfEiThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfEiThumbnailUrl), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfEiCreatedAt) ? null : _cursor.getString(_cursorIndexOfEiCreatedAt)), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfEiUpdatedAt) ? null : _cursor.getString(_cursorIndexOfEiUpdatedAt)), _cursor.isNull(_cursorIndexOfEiNote) ? null : _cursor.getString(_cursorIndexOfEiNote));
                // The step comes from the es_ columns; by the join condition its es_ei_id equals
                // the slot's ts_ei_id.
                ExerciseStep _tmpExerciseStep = new ExerciseStep(_cursor.getInt(_cursorIndexOfEsId), _cursor.isNull(_cursorIndexOfEsTitle) ? null : _cursor.getString(_cursorIndexOfEsTitle), _cursor.getInt(_cursorIndexOfEsPosition), _cursor.getInt(_cursorIndexOfEsEiId), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfEsCreatedAt) ? null : _cursor.getString(_cursorIndexOfEsCreatedAt)), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfEsUpdatedAt) ? null : _cursor.getString(_cursorIndexOfEsUpdatedAt)));
                // No all-null check is made here, unlike the map built in
                // TrainingSlotDbStorage_Impl$9: the inner joins drop any slot lacking an exercise
                // item or step, so such a slot never appears in the list.
                _result.add(new TrainingSlotExerciseAndSteps(_tmpSlot, _tmpExercise, _tmpExerciseStep));
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a constructor or converter throws
            // mid-loop; the exception still propagates out of call().
            _cursor.close();
        }
    }

    /**
     * call() can run again on every change to the listed tables, so the query is kept across calls
     * and release() runs only at finalization.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
