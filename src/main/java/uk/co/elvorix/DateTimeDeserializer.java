/*
 * Turns a JSON string into a date-time value chosen by kind: 0 uses parseLocalDateTime, 1 uses
 * parseLocalDate, and any other value uses parseZonedDateTime. A null string, or a ParseException
 * from the parser, is replaced by parsing a fixed fallback string with the same parser. The
 * exception is logged first, so a bad field yields the fallback value rather than failing the
 * whole Gson parse.
 */
package uk.co.elvorix;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import java.text.ParseException;

import timber.log.Timber;

import uk.co.elvorix.utils.TimeUtilsKt;

public final class DateTimeDeserializer implements JsonDeserializer {
    /**
     * Set once in the constructor; any value other than 0 or 1 selects the zoned parser, so kind 5
     * behaves the same as kind 2.
     */
    public final int kind;

    public DateTimeDeserializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        Object localDate;
        switch (this.kind) {
            case 0:
                try {
                    // The Kotlin parsers declare no checked exceptions
                    if (false) {
                        throw (ParseException) null;
                    }
                    String json = jsonElement.getAsString();
                    if (json != null) {
                        localDate = TimeUtilsKt.parseLocalDateTime(json);
                    } else {
                        localDate = TimeUtilsKt.parseLocalDateTime("1970-01-01 00:00:00");
                    }
                    // This break, and the one in the catch, stop case 0 from falling through into
                    // the LocalDate parsing of case 1.
                    break;
                } catch (ParseException e) {
                    Timber.e(e);
                    // The fallback goes through the same parser, so if it threw as well, the
                    // exception would escape deserialize.
                    localDate = TimeUtilsKt.parseLocalDateTime("1970-01-01 00:00:00");
                    break;
                }
            case 1:
                try {
                    if (false) {
                        throw (ParseException) null;
                    }
                    String json = jsonElement.getAsString();
                    if (json != null) {
                        localDate = TimeUtilsKt.parseLocalDate(json);
                    } else {
                        localDate = TimeUtilsKt.parseLocalDate("1970-01-01");
                    }
                    break;
                } catch (ParseException e) {
                    Timber.e(e);
                    localDate = TimeUtilsKt.parseLocalDate("1970-01-01");
                    break;
                }
            default:
                try {
                    if (false) {
                        throw (ParseException) null;
                    }
                    String json = jsonElement.getAsString();
                    if (json != null) {
                        localDate = TimeUtilsKt.parseZonedDateTime(json);
                    } else {
                        localDate = TimeUtilsKt.parseZonedDateTime("1970-01-01 00:00:00");
                    }
                    break;
                } catch (ParseException e) {
                    Timber.e(e);
                    localDate = TimeUtilsKt.parseZonedDateTime("1970-01-01 00:00:00");
                    break;
                }
        }
        return localDate;
    }
}
