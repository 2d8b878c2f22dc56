/*
 * Fetches the curriculum from the content service and keeps the newest coaching-call episode in
 * UserStorage. fetchLatestCoachingCall runs the request on the IO dispatcher and hands the
 * response to processLatestCoachingCallResponse. That method follows the first day's article
 * relationship to the matching included article, builds a CoachingCallEpisode from it and saves it
 * as the latest episode. The stored local episode is replaced, and its old file deleted, unless
 * one exists, is downloaded locally and force is false.
 */
package uk.co.elvorix.managers.content

import android.net.Uri

import androidx.core.net.toFile

import com.google.gson.Gson
import com.google.gson.JsonObject

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import retrofit2.Response

import timber.log.Timber

import uk.co.elvorix.bus.UserLogoutBus
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.model.CoachingCallEpisode
import uk.co.elvorix.service.content.ApiCurriculumArticle
import uk.co.elvorix.service.content.ApiCurriculumDay
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.isNotModified
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
class CurriculumManager @Inject constructor(
    private val contentService: ContentService,
    private val userStorage: UserStorage,
    private val userLogoutBus: UserLogoutBus,
    private val gson: Gson
) : BaseManager() {

    private suspend fun processLatestCoachingCallResponse(
        response: Response<ApiDataResponse<List<ApiData<ApiCurriculumDay>>>>,
        force: Boolean
    ): BaseResult {
        // Missing pieces along the way, such as no days, no matching included article or no
        // attributes, end in SuccessResult rather than an error, so there is simply nothing to
        // update.
        return when {
            response.isSuccessfulWithBody() -> {
                val apiResponse = response.body()
                    ?: return AppErrorResult()

                val day = apiResponse.data.firstOrNull()
                    ?: return SuccessResult()

                val attributes = day.attributes as ApiCurriculumDay
                val day_date = attributes.date
                // The relationships, article, data and id lookups are chained without checks, so a
                // day lacking any of them throws; fetchLatestCoachingCall catches that through
                // toErrorResult.
                val day_relationships = day.relationships!!
                val day_relationships_article = day_relationships.getAsJsonObject("article")
                val day_relationships_article_data = day_relationships_article.getAsJsonObject("data")
                val article_id = day_relationships_article_data.getAsJsonPrimitive("id").asString
                    ?: return SuccessResult()

                // Matching on both type "article" and the related id skips included resources of
                // other types that share the id.
                val article = apiResponse.included
                    ?.firstOrNull { it.type == "article" && it.id == article_id }
                    ?: return SuccessResult()

                val articleAttributes = article.attributes as JsonObject?
                    ?: return SuccessResult()

                // The included attributes are re-parsed with Gson into ApiCurriculumArticle; a
                // missing title is stored as "N/A".
                val apiCurriculumArticle: ApiCurriculumArticle = gson.fromJson(
                    articleAttributes,
                    ApiCurriculumArticle::class.java
                ) ?: return SuccessResult()

                val coachingCallEpisode = CoachingCallEpisode(
                    apiCurriculumArticle.id,
                    apiCurriculumArticle.audioUrl,
                    apiCurriculumArticle.audioHlsUrl,
                    apiCurriculumArticle.title ?: "N/A",
                    day_date,
                    "android.resource://uk.co.elvorix.pro/2131231057",
                    false,
                    null,
                    null
                )

                // The latest episode is saved after every successful parse, whatever the
                // local-episode check below decides.
                userStorage.saveCoachingCallLatestEpisode(coachingCallEpisode)
                // first() reads the current stored value once instead of collecting the flow.
                val existingCoachingCallEpisode = userStorage.observeCoachingCallLocalEpisode().first()
                // Example: a stored episode that is downloaded locally with force false is kept as
                // is. With force true, or nothing stored, or not downloaded, the old file is
                // removed and the new episode replaces it.
                if(existingCoachingCallEpisode == null || !existingCoachingCallEpisode.isDownloadedLocally || force) {
                    try {
                        Timber.d("Deleting local episode file")
                        val uri = Uri.parse(existingCoachingCallEpisode?.downloadUri)
                        uri.toFile().delete()
                    } catch (error: Throwable) {
                        Timber.d(error, "Failed to delete old local episode file")
                    }
                    userStorage.saveCoachingCallLocalEpisode(coachingCallEpisode)
                }
                SuccessResult()
            }

            // A not-modified response leaves stored episodes untouched and still counts as
            // success.
            response.isNotModified() -> SuccessResult()

            response.isUnauthorized() -> {
                userLogoutBus.emit(Unit)
                UnauthorizedError()
            }

            else -> {
                AppErrorResult(code = response.raw().code)
            }
        }
    }

    suspend fun fetchLatestCoachingCall(force: Boolean): BaseResult = withContext(Dispatchers.IO) {
        try {
            val response = contentService.getCurriculum(null, true, true)
            processLatestCoachingCallResponse(response, force)
        } catch (error: Throwable) {
            error.toErrorResult()
        }
    }
}
