/*
 * Declares no navigation actions, since its companion object is empty.
 */
package uk.co.elvorix.ui.programme

class ProgrammeFragmentDirections {
    companion object {
    }
}
