package uk.co.elvorix.ui.components.privacy_consent

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The theme is passed straight through to BottomSheetDialog.
 */
class PrivacyConsentBottomSheet(
    context: Context,
    theme: Int
) : BottomSheetDialog(context, theme) {

    companion object{
        const val DEFAULT_FLAG = 0
    }


}
