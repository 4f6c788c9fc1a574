/*
 * Exposes one shared Api implementation, generated by Retrofit from the interface using the
 * singleton Retrofit instance.
 */
package com.norrevik.appbase.di

import com.norrevik.appbase.api.Api
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ServiceModule {
    @Provides @Singleton
    fun providesApi(retrofit: Retrofit) = retrofit.create(Api::class.java)!!
}
