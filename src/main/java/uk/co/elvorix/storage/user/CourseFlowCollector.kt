/*
 * Decodes one stored string per emission into an ApiCourse, or null, and forwards it downstream.
 */
package uk.co.elvorix.storage.user

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.service.content.ApiCourse

internal class CourseFlowCollector(private val downstream: FlowCollector<ApiCourse?>, private val storage: UserDataStoreStorage) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = value as String?
        val course = if (json.isNullOrBlank()) null else storage.gson.fromJson(json, ApiCourse::class.java)
        downstream.emit(course)
    }
}
