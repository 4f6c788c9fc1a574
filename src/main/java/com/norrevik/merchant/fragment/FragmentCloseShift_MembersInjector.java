/*
 * Assigns a ViewModelProvider.Factory to a FragmentCloseShift's viewModelFactory field. The
 * constructor and create only keep the Provider; a factory is first requested when injectMembers
 * runs.
 */
package com.norrevik.merchant.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentCloseShift_MembersInjector implements MembersInjector<FragmentCloseShift> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentCloseShift_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentCloseShift> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentCloseShift_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FragmentCloseShift instance) {
    // The provider is queried on each call, so repeated injection can assign a different factory
    // when the provider is unscoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so a caller already holding a factory can set the field without a Provider.
   * The direct assignment needs viewModelFactory to be non-private within this package.
   */
  public static void injectViewModelFactory(FragmentCloseShift instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
