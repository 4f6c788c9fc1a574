/*
 * Supplies a CacheManager by passing the Application from appProvider to the CacheModule's
 * provideDb. Each get() resolves the provider and calls the module again, so no instance is kept
 * here.
 */
package com.norrevik.appbase.di;

import android.app.Application;

import com.norrevik.appbase.db.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideDbFactory implements Factory<CacheManager> {
  private final CacheModule module;

  private final Provider<Application> appProvider;

  public CacheModule_ProvideDbFactory(CacheModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public CacheManager get() {
    return provideDb(module, appProvider.get());
  }

  public static CacheModule_ProvideDbFactory create(
      CacheModule module, Provider<Application> appProvider) {
    return new CacheModule_ProvideDbFactory(module, appProvider);
  }

  public static CacheManager provideDb(CacheModule instance, Application app) {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of being handed to the caller.
    return Preconditions.checkNotNull(instance.provideDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
