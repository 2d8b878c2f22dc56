/*
 * Hilt entry point in the fragment component; the Hilt base fragment casts its component to this
 * type and calls inject once, on its first attach.
 */
package uk.co.elvorix.ui.cohort.members;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GroupMembersSheetFragment.class
)
public interface GroupMembersSheetFragment_GeneratedInjector {
  void inject(GroupMembersSheetFragment unused);
}
