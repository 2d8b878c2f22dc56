package uk.co.elvorix.ui.programme.list
