/*
 * Two-string callback that ignores both arguments and does nothing.
 */
package uk.co.elvorix.ui.cohort.post_detail

private object PostDetailStringPairNoOp : (String, String) -> Unit {
  override fun invoke(p1: String, p2: String) = Unit
}
