/*
 * Turns a click into one callback call: mode 0 passes the clicked view, 1 passes false, any other
 * mode passes true.
 */
package app.listeners

import android.view.View

class ViewClickListener(
    val mode: Int,
    val callback : (Any) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> callback(v!!)
            1 -> callback(false)
            else -> {
                callback(true)
            }
        }
    }
}
