/*
 * Gives FragmentLogin its ViewModelProvider.Factory by writing the viewModelFactory field.
 * Construction only records the Provider; the factory is requested from it at injection time.
 */
package com.norrevik.merchant.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLogin_MembersInjector implements MembersInjector<FragmentLogin> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentLogin_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentLogin> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentLogin_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FragmentLogin instance) {
    // The provider is consulted on every call, so sharing a factory across fragments depends on
    // how it is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Usable directly when a factory is already available. The field is assigned in place, so it
   * must be visible within this package.
   */
  public static void injectViewModelFactory(FragmentLogin instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
