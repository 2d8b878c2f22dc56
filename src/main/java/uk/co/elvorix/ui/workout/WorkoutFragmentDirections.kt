/*
 * Offers no navigation actions; the private constructor prevents instances.
 */
package uk.co.elvorix.ui.workout

class WorkoutFragmentDirections private constructor() {
    companion object {
    }
}
