/*
 * Offers no navigation actions, and cannot be created or extended.
 */
package uk.co.elvorix.ui.training

class TrainingFragmentDirections private constructor() {
    companion object
}
