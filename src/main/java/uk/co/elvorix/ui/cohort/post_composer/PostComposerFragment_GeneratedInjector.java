/*
 * Hilt entry point installed in the fragment component; Hilt_PostComposerFragment casts its
 * component to this type and calls inject on first attach.
 */
package uk.co.elvorix.ui.cohort.post_composer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PostComposerFragment.class
)
public interface PostComposerFragment_GeneratedInjector {
  void inject(PostComposerFragment unused);
}
