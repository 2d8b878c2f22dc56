/*
 * Captures the generic List<ApiKeyLift> type so Gson can decode JSON arrays into it.
 */
package uk.co.elvorix.storage.user

import com.google.gson.reflect.TypeToken
import uk.co.elvorix.service.content.ApiKeyLift

class KeyLiftsTypeToken : TypeToken<List<ApiKeyLift>>()
