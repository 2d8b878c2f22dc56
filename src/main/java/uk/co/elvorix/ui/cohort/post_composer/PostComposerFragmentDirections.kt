/*
 * Holds no navigation actions from the post composer.
 */
package uk.co.elvorix.ui.cohort.post_composer

/**
 * The private constructor stops any instance being made.
 */
class PostComposerFragmentDirections private constructor() {
    companion object
}
