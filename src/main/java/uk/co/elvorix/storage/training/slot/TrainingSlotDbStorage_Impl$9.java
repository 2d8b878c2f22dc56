/*
 * Builds an ordered map from each training_slot row to its joined exercise_item for
 * observeSlotsByWorkout. The LiveData made from the invalidation tracker calls call() again
 * whenever training_slot or exercise_item changes, each time with the same query bound to one
 * workout id. Entries keep cursor order, which the SQL sets to ts_position ascending, because the
 * map is a LinkedHashMap. How rows merge into entries depends on TrainingSlot's equals and
 * hashCode, which decide when two keys count as one.
 */
package uk.co.elvorix.storage.training.slot;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import uk.co.elvorix.database.converters.LocalDateTimeConverter;
import uk.co.elvorix.model.ExerciseItem;
import uk.co.elvorix.model.TrainingSlot;

class TrainingSlotDbStorage_Impl$9 implements Callable<Map<TrainingSlot, ExerciseItem>> {
    public final TrainingSlotDbStorage_Impl storage;
    /**
     * Bound with the workout id by observeSlotsByWorkout and reused by every call().
     */
    public final RoomSQLiteQuery query;

    public TrainingSlotDbStorage_Impl$9(TrainingSlotDbStorage_Impl storage, RoomSQLiteQuery query) {
        this.storage = storage;
        this.query = query;
    }

    @Override
    public final Map<TrainingSlot, ExerciseItem> call() {
        // No explicit transaction wraps this read; the false flag tells DBUtil not to copy the
        // cursor first.
        final Cursor _cursor = DBUtil.query(this.storage.database, this.query, false);
        try {
            // Each index is looked up once by name before the loop; getColumnIndexOrThrow throws
            // if any listed column is missing from the join, which ends call() before any row is
            // read.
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
            // An empty cursor leaves this empty, so observers receive an empty map, not null.
            Map<TrainingSlot, ExerciseItem> _result = new LinkedHashMap<>();
            // moveToNext() from the before-first position visits each row once.
            while (_cursor.moveToNext()) {
                // The key is a new TrainingSlot per row; text columns test isNull() first,
                // ts_key_lift 0 maps to false and non-zero to true, and timestamp text or null
                // goes through stringToZonedDateTime.
                TrainingSlot _key = new TrainingSlot(_cursor.getInt(_cursorIndexOfTsId), _cursor.getInt(_cursorIndexOfTsPosition), _cursor.getInt(_cursorIndexOfTsSets), _cursor.getInt(_cursorIndexOfTsRepsMin), _cursor.getInt(_cursorIndexOfTsRepsMax), _cursor.isNull(_cursorIndexOfTsTempo) ? null : _cursor.getString(_cursorIndexOfTsTempo), _cursor.getInt(_cursorIndexOfTsRest), _cursor.isNull(_cursorIndexOfTsNotes) ? null : _cursor.getString(_cursorIndexOfTsNotes), _cursor.getInt(_cursorIndexOfTsKeyLift) != 0, _cursor.getInt(_cursorIndexOfTsTwId), _cursor.getInt(_cursorIndexOfTsEiId), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfTsCreatedAt) ? null : _cursor.getString(_cursorIndexOfTsCreatedAt)), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfTsUpdatedAt) ? null : _cursor.getString(_cursorIndexOfTsUpdatedAt)));
                // A row whose exercise columns are all null maps the slot to null.
                if (_cursor.isNull(_cursorIndexOfEiId) && _cursor.isNull(_cursorIndexOfEiTitle) && _cursor.isNull(_cursorIndexOfEiShortDescription) && _cursor.isNull(_cursorIndexOfEiCategoryId) && _cursor.isNull(_cursorIndexOfEiVimeoVideo) && _cursor.isNull(_cursorIndexOfEiYoutube) && _cursor.isNull(_cursorIndexOfEiTrackRepsOnly) && _cursor.isNull(_cursorIndexOfEiThumbnailUrl) && _cursor.isNull(_cursorIndexOfEiCreatedAt) && _cursor.isNull(_cursorIndexOfEiUpdatedAt) && _cursor.isNull(_cursorIndexOfEiNote)) {
                    // This put() runs without the containsKey() test used below, so an equal key
                    // already present now maps to null.
                    _result.put(_key, null);
                } else {
                    // Built only when at least one exercise column has a value; nullable text
                    // stays null and a non-zero ei_track_reps_only becomes true.
                    final ExerciseItem _value = new ExerciseItem(_cursor.getInt(_cursorIndexOfEiId), _cursor.isNull(_cursorIndexOfEiTitle) ? null : _cursor.getString(_cursorIndexOfEiTitle), _cursor.isNull(_cursorIndexOfEiShortDescription) ? null : _cursor.getString(_cursorIndexOfEiShortDescription), _cursor.getInt(_cursorIndexOfEiCategoryId), _cursor.isNull(_cursorIndexOfEiVimeoVideo) ? null : _cursor.getString(_cursorIndexOfEiVimeoVideo), _cursor.isNull(_cursorIndexOfEiYoutube) ? null : _cursor.getString(_cursorIndexOfEiYoutube), _cursor.getInt(_cursorIndexOfEiTrackRepsOnly) != 0, _cursor.isNull(_cursorIndexOfEiThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfEiThumbnailUrl), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfEiCreatedAt) ? null : _cursor.getString(_cursorIndexOfEiCreatedAt)), LocalDateTimeConverter.INSTANCE.stringToZonedDateTime(_cursor.isNull(_cursorIndexOfEiUpdatedAt) ? null : _cursor.getString(_cursorIndexOfEiUpdatedAt)), _cursor.isNull(_cursorIndexOfEiNote) ? null : _cursor.getString(_cursorIndexOfEiNote));
                    // The first row for a given key wins: if two rows produce equal slot keys, the
                    // exercise from the earlier row is kept and the later one dropped.
                    if (!_result.containsKey(_key)) {
                        _result.put(_key, _value);
                    }
                }
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even if building a row throws; the exception
            // still propagates out of call().
            _cursor.close();
        }
    }

    /**
     * The tracking LiveData may call call() many times, so the query stays alive and release() runs only
     * when this object is finalized.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
