/*
 * Builds a Retrofit by handing the Gson from gsonProvider to the NetModule's provideRetrofit.
 * get() pulls a Gson on each call, so whether one Gson is shared depends on that provider.
 */
package com.norrevik.appbase.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideRetrofitFactory(NetModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get());
  }

  public static NetModule_ProvideRetrofitFactory create(NetModule module, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideRetrofitFactory(module, gsonProvider);
  }

  public static Retrofit provideRetrofit(NetModule instance, Gson gson) {
    // Fails with a NullPointerException and this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRetrofit(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
