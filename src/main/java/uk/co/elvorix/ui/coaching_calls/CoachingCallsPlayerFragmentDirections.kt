/*
 * Its private constructor and empty companion leave this class with no instances and no navigation
 * actions.
 */
package uk.co.elvorix.ui.coaching_calls

class CoachingCallsPlayerFragmentDirections private constructor() {
    companion object
}
