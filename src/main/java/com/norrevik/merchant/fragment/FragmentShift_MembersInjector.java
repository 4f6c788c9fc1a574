/*
 * Injects FragmentShift's viewModelFactory field with a ViewModelProvider.Factory. The Provider is
 * stored at construction and asked for a value each time injectMembers is called.
 */
package com.norrevik.merchant.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentShift_MembersInjector implements MembersInjector<FragmentShift> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentShift_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentShift> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentShift_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FragmentShift instance) {
    // A fresh request goes to the provider per injection, so the result depends on its scoping.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Sets the field directly for callers holding a factory. The field therefore needs package
   * visibility rather than private access.
   */
  public static void injectViewModelFactory(FragmentShift instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
