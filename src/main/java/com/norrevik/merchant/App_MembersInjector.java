/*
 * Fills two fields of an App after it exists: injectMembers resolves the activity-dispatching
 * injector and the CacheManager from their providers and assigns them directly. This needs both
 * fields to be visible from this package. The static inject methods let each field be set on its
 * own.
 */
package com.norrevik.merchant;

import android.app.Activity;

import com.norrevik.appbase.db.CacheManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new App_MembersInjector(dispatchingAndroidInjectorProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // The dispatching injector is set before the cache manager. Each get() runs at injection time,
    // so the fields hold whatever the providers return at that moment.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  public static void injectDispatchingAndroidInjector(App instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectCacheManager(App instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
