/*
 * Maps an ErrorResult to string resources for an error title and message, with optional format
 * arguments. Known error types get fixed resources. Anything else gets the general message, with
 * its code, its stack trace or "Unknown" as the argument.
 */
package uk.co.elvorix.utils

import androidx.annotation.StringRes
import java.io.PrintWriter
import java.io.StringWriter
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.NetworkErrorResult
import uk.co.elvorix.managers.OfflineErrorResult
import uk.co.elvorix.managers.auth.AuthManager.InvalidCredentialsErrorResult
import uk.co.elvorix.managers.content.media.UploadMediaManager.MediaProcessingError
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.checkin.CheckInViewModel.CheckInLoadingNetworkError
import uk.co.elvorix.ui.coaching_calls.CoachingCallsPlayerViewModel.DownloadEpisodeError

object ErrorUtils {
    /**
     * titleArg and messageArg fill the resources' format placeholders, and only the fallback
     * branch sets one of them.
     */
    data class ErrorMessage(
        @StringRes val titleRes: Int,
        @StringRes val messageRes: Int,
        val titleArg: String? = null,
        val messageArg: String? = null
    )

    fun toErrorMessage(error: ErrorResult): ErrorMessage {
        /**
         * Branches are tried from top to bottom and the first match wins, so order matters when a
         * type fits more than one branch. TranscodeFile uses its own errorCode as the message
         * resource.
         */
        return when (error) {
            is InvalidCredentialsErrorResult ->
                ErrorMessage(
                    R.string.error_login_invalid_credentials_title,
                    R.string.error_login_invalid_credentials_message
                )

            is CheckInLoadingNetworkError ->
                ErrorMessage(
                    R.string.error_checkin_loading_title,
                    R.string.error_checkin_loading_message
                )

            is NetworkErrorResult, is OfflineErrorResult ->
                ErrorMessage(
                    R.string.dialog_error_reqeust_failed_title,
                    R.string.dialog_error_request_failed_messsage
                )

            is DownloadEpisodeError ->
                ErrorMessage(
                    R.string.dialog_error_download_episode_failed_title,
                    R.string.dialog_error_download_episode_failed_message
                )

            is MediaProcessingError.Upload -> ErrorMessage(
                R.string.error_general_title,
                R.string.error_media_upload_failed
            )

            is MediaProcessingError.ReadFile -> ErrorMessage(
                R.string.error_general_title,
                R.string.error_media_read_failed
            )

            // Written without is, this branch and the next compare the error by equality with the
            // value named.
            MediaProcessingError.ReadMetadata -> ErrorMessage(
                R.string.error_general_title,
                R.string.error_media_read_metadata_failed
            )

            MediaProcessingError.UnsupportedFormat -> ErrorMessage(
                R.string.error_general_title,
                R.string.error_media_unsupported_format
            )

            is MediaProcessingError.TranscodeFile -> ErrorMessage(
                R.string.error_general_title,
                error.errorCode
            )

            else -> {
                ErrorMessage(
                    R.string.error_general_title,
                    R.string.error_general_message,
                    messageArg = when {
                        // A code takes priority over a throwable; for example, code 404 gives the
                        // argument "404" even when a throwable is also present.
                        error.code != null -> error.code.toString()
                        // Writes the throwable's whole stack trace into a string.
                        error.error != null -> StringWriter()
                            .also {
                                PrintWriter(it).apply {
                                    error.error!!.printStackTrace(this)
                                    // Flushes before toString so that any text buffered in the
                                    // PrintWriter reaches the StringWriter.
                                    flush()
                                }
                            }
                            .toString()

                        else -> "Unknown"
                    }
                )
            }
        }
    }
}
