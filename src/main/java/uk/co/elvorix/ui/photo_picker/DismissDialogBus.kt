/*
 * Payload-free bus, emitted by the view model after each photo action completes.
 */
package uk.co.elvorix.ui.photo_picker

import uk.co.elvorix.bus.Bus

class DismissDialogBus: Bus<Unit>(null) {
    override val eventName: String = "PhotoPickerDialogDismiss"
}
