package uk.co.elvorix.ui.service_unavailable;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * MembersInjector for ServiceUnavailableFragment; declares no members of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class ServiceUnavailableFragment_MembersInjector implements MembersInjector<ServiceUnavailableFragment> {
}
