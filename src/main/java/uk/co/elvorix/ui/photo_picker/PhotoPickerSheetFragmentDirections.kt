/*
 * Declares no navigation actions, since its companion object is empty.
 */
package uk.co.elvorix.ui.photo_picker

class PhotoPickerSheetFragmentDirections {
    companion object {
    }
}
