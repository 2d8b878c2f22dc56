/*
 * Empty holder whose companion object defines no navigation actions.
 */
package uk.co.elvorix.ui.service_unavailable

class ServiceUnavailableFragmentDirections {
  companion object
}
