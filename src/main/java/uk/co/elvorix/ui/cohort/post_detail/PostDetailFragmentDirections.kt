/*
 * Defines no navigation actions, and its private constructor blocks creating instances.
 */
package uk.co.elvorix.ui.cohort.post_detail

class PostDetailFragmentDirections private constructor() {
  companion object
}
