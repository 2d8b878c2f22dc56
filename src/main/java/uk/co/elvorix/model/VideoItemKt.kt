package uk.co.elvorix.model
