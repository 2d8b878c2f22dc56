/*
 * Uninstantiable class whose companion object holds no members.
 */
package uk.co.elvorix.ui.login

class LoginFragmentDirections private constructor() {
    companion object {
    }
}
