/*
 * Creates a Repository from an AppExecutors, an Api and a CacheManager, each drawn from its own
 * provider. get() builds a new Repository on every call, while newInstance lets callers that
 * already hold the three values skip the providers.
 */
package com.norrevik.appbase.repository;

import com.ahamove.sdk.repository.AppExecutors;
import com.norrevik.appbase.api.Api;
import com.norrevik.appbase.db.CacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory<Repository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Api> userApiProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public Repository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<Api> userApiProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.userApiProvider = userApiProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public Repository get() {
    // Providers are read in constructor argument order (executors, Api, then cache), so any side
    // effects of resolving them happen in that order. Results are passed straight through with no
    // null check here.
    return new Repository(appExecutorsProvider.get(), userApiProvider.get(), cacheManagerProvider.get());
  }

  public static Repository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<Api> userApiProvider, Provider<CacheManager> cacheManagerProvider) {
    return new Repository_Factory(appExecutorsProvider, userApiProvider, cacheManagerProvider);
  }

  public static Repository newInstance(AppExecutors appExecutors, Api userApi,
      CacheManager cacheManager) {
    return new Repository(appExecutors, userApi, cacheManager);
  }
}
