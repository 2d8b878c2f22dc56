/*
 * Sealed set of player screen states, each a singleton holding no data.
 */
package uk.co.elvorix.ui.coaching_calls

sealed class UIState {
    object Initial: UIState()
    object Ready: UIState()
}
