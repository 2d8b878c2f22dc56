/*
 * Dagger factory that builds a new UserLogoutBus through its no-argument constructor on each get
 * call; the nested holder class has no members.
 */
package uk.co.elvorix.bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserLogoutBus_Factory implements Factory<UserLogoutBus> {
    @Override
    public final UserLogoutBus get() {
        return new UserLogoutBus();
    }

    public static final class InstanceHolder {
    }
}
