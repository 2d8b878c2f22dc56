/*
 * App error with no cause or code; isError reports false.
 */
package uk.co.elvorix.managers

class EmailAlreadyTakenErrorResult protected constructor(
) : AppErrorResult()
