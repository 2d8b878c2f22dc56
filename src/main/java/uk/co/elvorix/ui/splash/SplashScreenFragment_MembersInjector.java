package uk.co.elvorix.ui.splash;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * MembersInjector for SplashScreenFragment; declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class SplashScreenFragment_MembersInjector implements MembersInjector<SplashScreenFragment> {
}
