/*
 * Hilt entry point in the fragment component; Hilt_PostDetailFragment casts its component to this
 * type and calls inject on the fragment's first attach.
 */
package uk.co.elvorix.ui.cohort.post_detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PostDetailFragment.class
)
public interface PostDetailFragment_GeneratedInjector {
  void inject(PostDetailFragment unused);
}
