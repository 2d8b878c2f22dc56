package uk.co.elvorix;

public final class BuildConfig {
}
