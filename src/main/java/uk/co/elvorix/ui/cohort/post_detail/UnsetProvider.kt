/*
 * Throws NullPointerException on every call instead of returning a value.
 */
package uk.co.elvorix.ui.cohort.post_detail

class UnsetProvider() : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
