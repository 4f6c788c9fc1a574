/*
 * Yields the Api by passing the Retrofit from retrofitProvider to the ServiceModule's providesApi.
 * Each get() asks its given Provider<Retrofit> for a Retrofit first, so this factory depends on
 * how that provider is wired.
 */
package com.norrevik.appbase.di;

import com.norrevik.appbase.api.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesApiFactory implements Factory<Api> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesApiFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    // The Retrofit is fetched before the module call, so a failure in building it surfaces here
    // before providesApi runs.
    return providesApi(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvidesApiFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesApiFactory(module, retrofitProvider);
  }

  public static Api providesApi(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
