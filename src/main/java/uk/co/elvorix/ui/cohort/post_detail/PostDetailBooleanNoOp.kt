/*
 * Boolean callback that ignores its argument and does nothing.
 */
package uk.co.elvorix.ui.cohort.post_detail

private object PostDetailBooleanNoOp : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) = Unit
}
