package uk.co.elvorix.ui.cohort.list.model

/**
 * What the create-post row asks for: true opens the composer with the media picker (the upload
 * icon), false the plain composer (the create-post button).
 */
typealias CohortPostChoice = Boolean
