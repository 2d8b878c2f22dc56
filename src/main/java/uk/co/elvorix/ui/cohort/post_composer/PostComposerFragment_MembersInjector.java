package uk.co.elvorix.ui.cohort.post_composer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostComposerFragment_MembersInjector implements MembersInjector<PostComposerFragment> {
  // The body is empty, so no fields are set on the instance.
  @Override
  public void injectMembers(PostComposerFragment instance) {
  }
}
