/*
 * Builds PostComposerViewModel from five injected dependencies plus a group id given by the
 * caller. The constructor stores one provider per dependency; get resolves all five at call time
 * and passes them with the id to newInstance, which calls the constructor. create is a static
 * wrapper around the constructor, and the assisted factory implementation calls get.
 */
package uk.co.elvorix.ui.cohort.post_composer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.managers.content.feeds.CreatePostManager;
import uk.co.elvorix.managers.content.feeds.FeedMediaPreviewManager;
import uk.co.elvorix.storage.groups.members.MembersStorage;
import uk.co.elvorix.storage.user.UserStorage;
import uk.co.elvorix.ui.cohort.utils.MentionTagHandler;

/**
 * Builds PostComposerViewModel from its injected dependencies and the assisted group id.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostComposerViewModel_Factory {
  // Providers are held rather than values, so no dependency is built until get runs; each field
  // supplies one constructor argument.
  private final Provider<CreatePostManager> createPostManagerProvider;

  private final Provider<MentionTagHandler> mentionTagHandlerProvider;

  private final Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<MembersStorage> membersStorageProvider;

  public PostComposerViewModel_Factory(Provider<CreatePostManager> createPostManagerProvider,
      Provider<MentionTagHandler> mentionTagHandlerProvider,
      Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<MembersStorage> membersStorageProvider) {
    this.createPostManagerProvider = createPostManagerProvider;
    this.mentionTagHandlerProvider = mentionTagHandlerProvider;
    this.feedMediaPreviewManagerProvider = feedMediaPreviewManagerProvider;
    this.userStorageProvider = userStorageProvider;
    this.membersStorageProvider = membersStorageProvider;
  }

  // Provider order follows newInstance's parameter order: post manager, mention handler, media
  // preview manager, user storage, members storage, then the id.
  public PostComposerViewModel get(String groupId) {
    return newInstance(createPostManagerProvider.get(), mentionTagHandlerProvider.get(), feedMediaPreviewManagerProvider.get(), userStorageProvider.get(), membersStorageProvider.get(), groupId);
  }

  public static PostComposerViewModel_Factory create(Provider<CreatePostManager> createPostManagerProvider,
      Provider<MentionTagHandler> mentionTagHandlerProvider,
      Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<MembersStorage> membersStorageProvider) {
    return new PostComposerViewModel_Factory(createPostManagerProvider, mentionTagHandlerProvider, feedMediaPreviewManagerProvider, userStorageProvider, membersStorageProvider);
  }

  // The id is the final argument, after the five dependencies, and is passed to the constructor as
  // given, including null.
  public static PostComposerViewModel newInstance(CreatePostManager createPostManager, MentionTagHandler mentionTagHandler, FeedMediaPreviewManager feedMediaPreviewManager, UserStorage userStorage, MembersStorage membersStorage, String groupId) {
    return new PostComposerViewModel(createPostManager, mentionTagHandler, feedMediaPreviewManager, userStorage, membersStorage, groupId);
  }
}
