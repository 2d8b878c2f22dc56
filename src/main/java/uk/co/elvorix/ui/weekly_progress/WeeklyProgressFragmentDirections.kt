package uk.co.elvorix.ui.weekly_progress

/**
 * Empty holder: the private constructor and bare companion expose nothing.
 */
class WeeklyProgressFragmentDirections private constructor() {
    companion object
}
