/*
 * Logs any uncaught exception through Timber, then passes it to the handler it wraps.
 */
package uk.co.elvorix;

import timber.log.Timber;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public LoggingExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Timber.e(throwable, "uncaught exception", new Object[0]);

        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // When the wrapped handler is null the exception is only logged; otherwise the wrapped
        // handler still runs after logging.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
