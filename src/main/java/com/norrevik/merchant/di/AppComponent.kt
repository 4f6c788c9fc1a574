/*
 * Root singleton Dagger component that joins Android support injection with the network, service,
 * cache, view model and main activity modules. Its builder binds the Application instance into the
 * graph and takes a NetModule supplied by the caller. The two inject methods fill the fields of
 * App and of the Firebase service.
 */
package com.norrevik.merchant.di

import android.app.Application
import com.norrevik.appbase.di.CacheModule
import com.norrevik.appbase.di.NetModule
import com.norrevik.appbase.di.ServiceModule
import com.norrevik.merchant.App
import com.norrevik.merchant.service.MyFirebaseInstanceIDService
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [(AndroidSupportInjectionModule::class), (NetModule::class), (ServiceModule::class), (CacheModule::class), (ViewModelModule::class), (MainActivityModule::class)])
interface AppComponent {

    fun inject(application: App)
    fun inject(firebase: MyFirebaseInstanceIDService)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun netModule(netModule: NetModule): Builder

        fun build(): AppComponent
    }
}
