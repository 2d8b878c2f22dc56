/*
 * Lets Room store Gson JSON objects, image data and string lists as text columns, parsing and
 * writing them with one shared Gson instance.
 */
package uk.co.elvorix.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import uk.co.elvorix.service.groups.ApiImageData

class JsonConverter {

    @TypeConverter
    fun jsonObjectToJsonString(value: JsonObject?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun jsonStringToJsonObject(value: String?): JsonObject? = value?.let { gson.fromJson(it, JsonObject::class.java) }

    companion object {
        private val gson = Gson()

        @TypeConverter
        @JvmStatic
        fun fromJson(value: String?): ApiImageData? = when (value) {
            // The literal text "null" also maps to null, since Gson writes a null value out as
            // that text.
            null -> null
            "null" -> null
            else -> gson.fromJson(value, ApiImageData::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun fromStringList(json: String):List<String> {
            // TypeToken keeps the generic List type that erasure would drop, so Gson builds a list
            // of strings; "[\"a\",\"b\"]" gives a two-element list.
            val listType: Type = object : TypeToken<List<String?>?>() {}.type
            return gson.fromJson(json, listType)
        }
    }


}
