/*
 * Generates ActivityMain's injector subcomponent and installs the fragment injectors beneath it,
 * so those fragments inherit its bindings.
 */
package com.norrevik.merchant.di

import com.norrevik.merchant.activity.ActivityMain
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainActivityModule {
    @ContributesAndroidInjector(modules = [(FragmentBuildersModule::class)])
    abstract fun contributeMain(): ActivityMain
}
