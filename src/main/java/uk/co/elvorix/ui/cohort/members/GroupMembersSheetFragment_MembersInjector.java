/*
 * Fills the two setter-injected dependencies of GroupMembersSheetFragment. injectMembers takes one
 * value from each provider and passes it to the matching static helper, which calls the fragment's
 * setter. The helpers can also be called directly with values already in hand.
 */
package uk.co.elvorix.ui.cohort.members;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import uk.co.elvorix.bus.WindowInsetsBus;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupMembersSheetFragment_MembersInjector implements MembersInjector<GroupMembersSheetFragment> {
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  private final Provider<GroupMembersViewModel.GroupMembersViewModelFactory> viewModelFactoryProvider;

  public GroupMembersSheetFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider,
      Provider<GroupMembersViewModel.GroupMembersViewModelFactory> viewModelFactoryProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Only stores the providers; no dependency is requested from them until injectMembers runs.
  public static MembersInjector<GroupMembersSheetFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider,
      Provider<GroupMembersViewModel.GroupMembersViewModelFactory> viewModelFactoryProvider) {
    return new GroupMembersSheetFragment_MembersInjector(windowInsetsBusProvider, viewModelFactoryProvider);
  }

  // Sets the window-insets bus and the ViewModel's assisted factory.
  @Override
  public void injectMembers(GroupMembersSheetFragment instance) {
    // Both providers are queried here, at injection time, once per injected fragment, and the bus
    // is set before the view model factory.
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation names the fragment field this helper fills; the value reaches it through
  // setWindowInsetsBus, not by direct field access.
  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.members.GroupMembersSheetFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(GroupMembersSheetFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }

  @InjectedFieldSignature("uk.co.elvorix.ui.cohort.members.GroupMembersSheetFragment.viewModelFactory")
  public static void injectViewModelFactory(GroupMembersSheetFragment instance, GroupMembersViewModel.GroupMembersViewModelFactory viewModelFactory) {
    instance.setViewModelFactory(viewModelFactory);
  }
}
