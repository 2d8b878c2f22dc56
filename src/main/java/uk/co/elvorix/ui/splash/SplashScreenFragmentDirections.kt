/*
 * Offers no navigation actions, and cannot be created or extended.
 */
package uk.co.elvorix.ui.splash

class SplashScreenFragmentDirections private constructor() {
    companion object
}
