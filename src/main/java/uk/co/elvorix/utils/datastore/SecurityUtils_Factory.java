/*
 * Supplies SecurityUtils, which needs no dependencies. get() and newInstance() each construct a
 * new one per call, while create() returns the single shared factory.
 */
package uk.co.elvorix.utils.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SecurityUtils_Factory implements Factory<SecurityUtils> {
  @Override
  public SecurityUtils get() {
    return new SecurityUtils();
  }

  public static SecurityUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SecurityUtils newInstance() {
    return new SecurityUtils();
  }

  public static final class InstanceHolder {
    /**
     * The holder class builds the shared factory only when create() first touches InstanceHolder,
     * relying on the JVM's class-initialization guarantees.
     */
    static final SecurityUtils_Factory INSTANCE = new SecurityUtils_Factory();
  }
}
