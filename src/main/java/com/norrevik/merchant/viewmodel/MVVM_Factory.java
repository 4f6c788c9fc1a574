/*
 * Builds MVVM objects from a Repository and a CacheManager, either through the held pair of
 * providers, queried on each get call, or through newInstance with values the caller already has.
 */
package com.norrevik.merchant.viewmodel;

import com.norrevik.appbase.db.CacheManager;
import com.norrevik.appbase.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MVVM_Factory implements Factory<MVVM> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MVVM_Factory(Provider<Repository> repositoryProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MVVM get() {
    // Repository is fetched before CacheManager, matching the constructor's argument order, and
    // each call returns a new MVVM.
    return new MVVM(repositoryProvider.get(), cacheManagerProvider.get());
  }

  public static MVVM_Factory create(Provider<Repository> repositoryProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MVVM_Factory(repositoryProvider, cacheManagerProvider);
  }

  public static MVVM newInstance(Repository repository, CacheManager cacheManager) {
    return new MVVM(repository, cacheManager);
  }
}
