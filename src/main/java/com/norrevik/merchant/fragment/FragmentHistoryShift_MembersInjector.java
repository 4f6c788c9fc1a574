/*
 * Injects a ViewModelProvider.Factory into FragmentHistoryShift.viewModelFactory. The Provider
 * passed to create or the constructor is stored unchanged and asked for a factory only when
 * injectMembers runs.
 */
package com.norrevik.merchant.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHistoryShift_MembersInjector implements MembersInjector<FragmentHistoryShift> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentHistoryShift_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentHistoryShift> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentHistoryShift_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FragmentHistoryShift instance) {
    // A new request is made to the provider on each injection, so an unscoped provider may give
    // each fragment its own factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Lets a caller with an existing factory set the field directly. It writes the field without a
   * setter, so viewModelFactory cannot be private.
   */
  public static void injectViewModelFactory(FragmentHistoryShift instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
