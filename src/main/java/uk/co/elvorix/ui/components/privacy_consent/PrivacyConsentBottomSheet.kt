package uk.co.elvorix.ui.components.privacy_consent

import android.content.Context
import androidx.core.graphics.Insets
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.listeners.DispatchingClickListener
import ui.listeners.LinkClickListener
import uk.co.elvorix.databinding.DialogPrivacyConsentBinding

/**
 * The theme is passed straight through to BottomSheetDialog.
 */
class PrivacyConsentBottomSheet(
    context: Context,
    theme: Int
) : BottomSheetDialog(context, theme) {

    /**
     * The login's form: agree runs [agreeInvoke] and closes the sheet, the two links open the
     * privacy policy and the terms of use, and the content clears the bottom system bar.
     */
    constructor(activity: FragmentActivity, insets: Insets?, agreeInvoke: () -> Unit) : this(activity, DEFAULT_FLAG) {
        val binding = DialogPrivacyConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.updatePadding(bottom = binding.root.paddingBottom + (insets?.bottom ?: 0))
        binding.agreeButton.setOnClickListener(DispatchingClickListener(agreeInvoke, 0, this))
        binding.privacyPolicyButton.setOnClickListener(LinkClickListener(activity, 0))
        binding.termsButton.setOnClickListener(LinkClickListener(activity, 1))
    }

    companion object{
        const val DEFAULT_FLAG = 0
    }


}
