package uk.co.elvorix.managers

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseManager {

    companion object {
        /**
         * Converts a throwable to an instance of [ErrorResult]. Specific
         * exceptions are taken care of first, before defaulting to an
         * [AppErrorResult]
         *
         * @param ex A situational [Throwable] representing the error that
         *     has occurred.
         *
         * @return A specific [ErrorResult] instance representing the
         *    error.
         */
        fun toErrorResult(ex: Throwable): ErrorResult {
            // Only these three exception types get specific results. Everything else becomes an
            // AppErrorResult, and code is never set here.
            return when (ex) {

                // User does not appear to be connected to the internet.
                is UnknownHostException ->
                    OfflineErrorResult(ex, null)

                // API possibly not working or the server is suffering more severe connection issues.
                is SocketTimeoutException, is ConnectException ->
                    NetworkErrorResult(ex)

                // The API could not process the request.
                else -> AppErrorResult(ex)
            }
        }

        /** [toErrorResult] called on the throwable itself. */
        @JvmName("toErrorResultOf")
        fun Throwable.toErrorResult(): ErrorResult = toErrorResult(this)
    }

}
