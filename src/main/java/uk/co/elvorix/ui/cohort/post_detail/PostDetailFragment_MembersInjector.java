package uk.co.elvorix.ui.cohort.post_detail;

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
public final class PostDetailFragment_MembersInjector implements MembersInjector<PostDetailFragment> {
  // Sets nothing on the instance; the method body is empty.
  @Override
  public void injectMembers(PostDetailFragment instance) {
  }
}
