/*
 * Empty holder whose companion object defines no navigation actions.
 */
package uk.co.elvorix.ui.settings

class SettingsSheetFragmentDirections {
  companion object
}
