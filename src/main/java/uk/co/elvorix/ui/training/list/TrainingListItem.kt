/*
 * Row types TrainingAdapter displays; being sealed, subtypes stay in this package.
 */
package uk.co.elvorix.ui.training.list

sealed interface TrainingListItem
