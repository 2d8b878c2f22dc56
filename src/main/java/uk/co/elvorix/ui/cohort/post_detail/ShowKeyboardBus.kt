/*
 * Declares a bus that carries Unit signals, named ShowKeyboard.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.bus.Bus

class ShowKeyboardBus : Bus<Unit>(null) {
    override val eventName = "ShowKeyboard"
}
