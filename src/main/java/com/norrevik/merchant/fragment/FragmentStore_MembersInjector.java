/*
 * Sets FragmentStore's viewModelFactory field to a ViewModelProvider.Factory taken from a
 * Provider. Nothing is fetched until injectMembers runs; construction only keeps the Provider.
 */
package com.norrevik.merchant.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentStore_MembersInjector implements MembersInjector<FragmentStore> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentStore_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentStore> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentStore_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FragmentStore instance) {
    // Asks the provider on every call, so repeated or separate injections may get different
    // factories if it is unscoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Usable without a Provider when a factory is already held. The direct write requires a
   * non-private field in this package.
   */
  public static void injectViewModelFactory(FragmentStore instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
