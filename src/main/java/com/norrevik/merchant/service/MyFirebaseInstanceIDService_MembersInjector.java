/*
 * Supplies a MyFirebaseInstanceIDService with its Repository by assigning the service's
 * mRepository field directly, taking the value from the held provider on each injectMembers call.
 */
package com.norrevik.merchant.service;

import com.norrevik.appbase.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseInstanceIDService_MembersInjector
    implements MembersInjector<MyFirebaseInstanceIDService> {
  private final Provider<Repository> mRepositoryProvider;

  public MyFirebaseInstanceIDService_MembersInjector(Provider<Repository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<MyFirebaseInstanceIDService> create(
      Provider<Repository> mRepositoryProvider) {
    return new MyFirebaseInstanceIDService_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIDService instance) {
    // The provider is asked again for every instance injected, so whether services share one
    // Repository depends on how that provider is scoped.
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMRepository(MyFirebaseInstanceIDService instance,
      Repository mRepository) {
    instance.mRepository = mRepository;
  }
}
