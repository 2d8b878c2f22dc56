/*
 * A lambda that stops the shared resizer animator and removes its update listeners.
 */
package uk.co.elvorix.utils

internal val FluidAnimatorCancelAction = {
    FluidContentResizer.animator.run {
        cancel()
        removeAllUpdateListeners()
    }
}
