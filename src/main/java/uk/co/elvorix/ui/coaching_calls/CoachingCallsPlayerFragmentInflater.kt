/*
 * Inflates the player layout without attaching it, adds it to the parent only when asked, then
 * binds the root view.
 */
package uk.co.elvorix.ui.coaching_calls

import android.view.LayoutInflater
import android.view.ViewGroup

import uk.co.elvorix.databinding.FragmentCoachingCallsPlayerBinding
import uk.co.elvorix.pro.R

internal inline fun inflate(
	inflater: LayoutInflater,
	parent: ViewGroup?,
	attachToParent: Boolean,
): FragmentCoachingCallsPlayerBinding {
	val root = inflater.inflate(R.layout.fragment_coaching_calls_player, parent, false)
	if (attachToParent) {
		// When attachToParent is true, parent must not be null, or this throws.
		parent!!.addView(root)
	}
	return FragmentCoachingCallsPlayerBinding.bind(root)
}
