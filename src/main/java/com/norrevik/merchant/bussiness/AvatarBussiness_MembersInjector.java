/*
 * Sets the Repository field on an existing AvatarBussiness, asking a Provider for the value only
 * when injection runs, not when this injector is built.
 */
package com.norrevik.merchant.bussiness;

import com.norrevik.appbase.repository.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarBussiness_MembersInjector implements MembersInjector<AvatarBussiness> {
  private final Provider<Repository> mRepositoryProvider;

  public AvatarBussiness_MembersInjector(Provider<Repository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<AvatarBussiness> create(Provider<Repository> mRepositoryProvider) {
    return new AvatarBussiness_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(AvatarBussiness instance) {
    // The provider is asked again on every call, so whether two instances share one Repository
    // depends on the provider's scoping.
    injectMRepository(instance, mRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so mRepository must not be private and must be reachable from this
   * package.
   */
  public static void injectMRepository(AvatarBussiness instance, Repository mRepository) {
    instance.mRepository = mRepository;
  }
}
