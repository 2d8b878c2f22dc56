/*
 * A lambda that restarts the shared animator, going from its current animated value toward the
 * keyboard's new height fraction.
 */
package uk.co.elvorix.utils

private val FluidKeyboardVisibilityHandler = { changed: KeyboardVisibilityChanged ->
    FluidContentResizer.animator.run {
        cancel()
        setFloatValues((getAnimatedValue() as Float), changed.heightFraction)
        start()
    }
}
