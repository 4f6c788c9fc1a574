/*
 * Writes a ViewModelProvider.Factory into FragmentRegister.viewModelFactory. The Provider given at
 * creation is kept as is, and it is queried for a factory only when injectMembers runs.
 */
package com.norrevik.merchant.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentRegister_MembersInjector implements MembersInjector<FragmentRegister> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentRegister_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentRegister> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentRegister_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FragmentRegister instance) {
    // Queried anew per call, so whether injected fragments share one factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static for callers that already have a factory. It assigns the field directly, so
   * the field cannot be private.
   */
  public static void injectViewModelFactory(FragmentRegister instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
