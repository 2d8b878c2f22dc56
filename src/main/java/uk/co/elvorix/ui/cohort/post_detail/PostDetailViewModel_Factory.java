/*
 * Builds PostDetailViewModel from eight injected dependencies and three ids supplied by the
 * caller. The constructor stores one provider per dependency; get resolves all eight at call time
 * and passes them after the ids to newInstance, which calls the constructor. create is a static
 * wrapper around the constructor, and the assisted factory implementation is what calls get.
 */
package uk.co.elvorix.ui.cohort.post_detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.managers.content.feeds.FeedMediaPreviewManager;
import uk.co.elvorix.managers.content.feeds.FeedsManager;
import uk.co.elvorix.storage.groups.comments.CommentsStorage;
import uk.co.elvorix.storage.groups.members.MembersStorage;
import uk.co.elvorix.storage.groups.posts.PostMetadataStorage;
import uk.co.elvorix.storage.user.UserStorage;
import uk.co.elvorix.ui.cohort.list.PlayersPool;
import uk.co.elvorix.ui.cohort.utils.MentionTagHandler;

/**
 * Builds PostDetailViewModel from its injected dependencies and the three assisted ids.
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
public final class PostDetailViewModel_Factory {
  // Each provider field feeds one constructor argument; none is resolved before get.
  private final Provider<PostMetadataStorage> postMetadataStorageProvider;

  private final Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<MembersStorage> membersStorageProvider;

  private final Provider<FeedsManager> feedsManagerProvider;

  private final Provider<PlayersPool> playersPoolProvider;

  private final Provider<MentionTagHandler> mentionTagHandlerProvider;

  private final Provider<CommentsStorage> commentsStorageProvider;

  // The constructor only stores providers, so no dependency is created until the first get.
  public PostDetailViewModel_Factory(Provider<PostMetadataStorage> postMetadataStorageProvider,
      Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<MembersStorage> membersStorageProvider,
      Provider<FeedsManager> feedsManagerProvider,
      Provider<PlayersPool> playersPoolProvider,
      Provider<MentionTagHandler> mentionTagHandlerProvider,
      Provider<CommentsStorage> commentsStorageProvider) {
    this.postMetadataStorageProvider = postMetadataStorageProvider;
    this.feedMediaPreviewManagerProvider = feedMediaPreviewManagerProvider;
    this.userStorageProvider = userStorageProvider;
    this.membersStorageProvider = membersStorageProvider;
    this.feedsManagerProvider = feedsManagerProvider;
    this.playersPoolProvider = playersPoolProvider;
    this.mentionTagHandlerProvider = mentionTagHandlerProvider;
    this.commentsStorageProvider = commentsStorageProvider;
  }

  // The ids are forwarded as given, with no null check, so a null focusCommentId reaches the view
  // model unchanged.
  public PostDetailViewModel get(String cohortPostId, String groupPostId, String focusCommentId) {
    // Argument order is the three ids first, then post metadata storage, media preview manager,
    // user storage, members storage, feeds manager, players pool, mention handler and comments
    // storage, matching the constructor.
    return newInstance(cohortPostId, groupPostId, focusCommentId, postMetadataStorageProvider.get(), feedMediaPreviewManagerProvider.get(), userStorageProvider.get(), membersStorageProvider.get(), feedsManagerProvider.get(), playersPoolProvider.get(), mentionTagHandlerProvider.get(), commentsStorageProvider.get());
  }

  public static PostDetailViewModel_Factory create(Provider<PostMetadataStorage> postMetadataStorageProvider,
      Provider<FeedMediaPreviewManager> feedMediaPreviewManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<MembersStorage> membersStorageProvider,
      Provider<FeedsManager> feedsManagerProvider,
      Provider<PlayersPool> playersPoolProvider,
      Provider<MentionTagHandler> mentionTagHandlerProvider,
      Provider<CommentsStorage> commentsStorageProvider) {
    return new PostDetailViewModel_Factory(postMetadataStorageProvider, feedMediaPreviewManagerProvider, userStorageProvider, membersStorageProvider, feedsManagerProvider, playersPoolProvider, mentionTagHandlerProvider, commentsStorageProvider);
  }

  // Every call builds a new view model; since get queries each provider again, whether two view
  // models share a dependency depends on its binding, not on this factory.
  public static PostDetailViewModel newInstance(String cohortPostId, String groupPostId, String focusCommentId, PostMetadataStorage postMetadataStorage, FeedMediaPreviewManager feedMediaPreviewManager, UserStorage userStorage, MembersStorage membersStorage, FeedsManager feedsManager, PlayersPool playersPool, MentionTagHandler mentionTagHandler, CommentsStorage commentsStorage) {
    return new PostDetailViewModel(cohortPostId, groupPostId, focusCommentId, postMetadataStorage, feedMediaPreviewManager, userStorage, membersStorage, feedsManager, playersPool, mentionTagHandler, commentsStorage);
  }
}
