package uk.co.elvorix.managers

/**
 * Represents a successful task that has no payload.
 */
open class SuccessResult : BaseResult()
