package uk.co.elvorix.ui.cohort.list.model

/**
 * The second id a post is opened with: a post is a group post (first id) or a cohort post (this
 * id), and the other one is null.
 */
typealias CohortPostType = String?
