/*
 * Supplies FragmentOpenShift with a ViewModelProvider.Factory through its viewModelFactory field.
 * The injector stores just the Provider and calls get on it each time a fragment is injected.
 */
package com.norrevik.merchant.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentOpenShift_MembersInjector implements MembersInjector<FragmentOpenShift> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentOpenShift_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentOpenShift> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentOpenShift_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FragmentOpenShift instance) {
    // Calling get here, not in the constructor, delays obtaining a factory until injection. Each
    // call may yield a different instance if the provider is unscoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field assignment, so viewModelFactory must be non-private and in this package. Callers
   * holding a factory may use it without a Provider.
   */
  public static void injectViewModelFactory(FragmentOpenShift instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
