package uk.co.elvorix.utils

data class KeyboardVisibilityChanged(val isVisible: Boolean, val keyboardHeight: Int = 0, val activityHeight: Int = 0) {
    /**
     * @return in the range of [0.0,1.0] where:
     *     1.0 = 100% = activity's height (e.g. when keyboard is not showing)
     *     0.0 = 0% = 0 pixels (e.g. when keyboard is activated and fully showing)
     */
    val heightFraction: Float
        get() = when {
            // e.g. a 800 px keyboard in a 2000 px activity gives 1 - 0.4 = 0.6.
            isVisible -> 1f - keyboardHeight.toFloat() / activityHeight.toFloat()
            else -> 1f
        }
}
