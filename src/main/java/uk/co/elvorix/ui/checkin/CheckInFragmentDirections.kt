/*
 * Offers no navigation actions: private constructor, empty companion object.
 */
package uk.co.elvorix.ui.checkin

public class CheckInFragmentDirections private constructor() {
  public companion object
}
