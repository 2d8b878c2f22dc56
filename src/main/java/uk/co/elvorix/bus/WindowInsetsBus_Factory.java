/*
 * Dagger factory that builds a new WindowInsetsBus through its no-argument constructor on each get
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
public final class WindowInsetsBus_Factory implements Factory<WindowInsetsBus> {
    @Override
    public final WindowInsetsBus get() {
        return new WindowInsetsBus();
    }

    public static final class InstanceHolder {
    }
}
