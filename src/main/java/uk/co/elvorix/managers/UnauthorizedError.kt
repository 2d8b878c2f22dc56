/*
 * Carries HTTP code 401, no cause; isError stays false.
 */
package uk.co.elvorix.managers

class UnauthorizedError internal constructor(
) : AppErrorResult(code = 401)
