/*
 * Fills FragmentTopup.viewModelFactory with a ViewModelProvider.Factory. The injector keeps the
 * Provider from create or the constructor and requests a factory only when injectMembers is
 * invoked.
 */
package com.norrevik.merchant.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentTopup_MembersInjector implements MembersInjector<FragmentTopup> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentTopup_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentTopup> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentTopup_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FragmentTopup instance) {
    // Each injection requests again from the provider, so sharing a factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Lets a caller with a factory set the field directly. Because it is assigned in place,
   * viewModelFactory must not be private.
   */
  public static void injectViewModelFactory(FragmentTopup instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
