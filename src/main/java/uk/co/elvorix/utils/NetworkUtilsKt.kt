package uk.co.elvorix.utils
