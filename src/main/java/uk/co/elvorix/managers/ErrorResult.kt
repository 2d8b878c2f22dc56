package uk.co.elvorix.managers

/**
 * [BaseResult] implementation which wraps an error.
 *
 * @param error The wrapped error (optional).
 * @param code The HTTP error code (optional).
 */
open class ErrorResult(
    val error: Throwable? = null,
    val code: Int? = null
) : BaseResult() {

    /**
     * Prints the stack frames rather than the message when an error is wrapped. Otherwise it
     * prints the class name.
     */
    override fun toString(): String {
        return error?.stackTrace?.joinToString("\n")
            ?: javaClass.name
    }
}
