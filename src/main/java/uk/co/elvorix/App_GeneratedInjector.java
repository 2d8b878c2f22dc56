/*
 * Declares the single member-injection call for App, which the root component implements by
 * setting App's worker factory, app storage and post-metadata storage.
 */
package uk.co.elvorix;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in SingletonComponent; Hilt_App casts the component to this type to inject App.
 */
@OriginatingElement(
    topLevelClass = App.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface App_GeneratedInjector {
  void inject(App app);
}
