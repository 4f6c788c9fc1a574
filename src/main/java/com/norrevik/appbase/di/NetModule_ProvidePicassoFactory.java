/*
 * Supplies a Picasso instance by calling the NetModule's providePicasso on every get(). It takes
 * no other dependencies and keeps no instance of its own.
 */
package com.norrevik.appbase.di;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetModule module;

  public NetModule_ProvidePicassoFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return providePicasso(module);
  }

  public static NetModule_ProvidePicassoFactory create(NetModule module) {
    return new NetModule_ProvidePicassoFactory(module);
  }

  public static Picasso providePicasso(NetModule instance) {
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
