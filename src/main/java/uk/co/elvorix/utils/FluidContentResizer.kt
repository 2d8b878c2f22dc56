/*
 * Holds one ObjectAnimator for the whole process, shared by the keyboard resize lambdas.
 */
package uk.co.elvorix.utils

import android.animation.ObjectAnimator

object FluidContentResizer {
    val animator = ObjectAnimator()
}
