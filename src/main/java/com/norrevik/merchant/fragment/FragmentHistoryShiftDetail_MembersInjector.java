/*
 * Fills the viewModelFactory field of a FragmentHistoryShiftDetail with a
 * ViewModelProvider.Factory. The injector keeps only a Provider, and it obtains a factory each
 * time injectMembers is called, not when the injector is created.
 */
package com.norrevik.merchant.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHistoryShiftDetail_MembersInjector implements MembersInjector<FragmentHistoryShiftDetail> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentHistoryShiftDetail_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentHistoryShiftDetail> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentHistoryShiftDetail_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FragmentHistoryShiftDetail instance) {
    // Every call asks the provider again, so whether fragments share a factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Can be used on its own when a factory is already in hand. It writes the field directly, so the
   * field must be non-private and reachable from this package.
   */
  public static void injectViewModelFactory(FragmentHistoryShiftDetail instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
