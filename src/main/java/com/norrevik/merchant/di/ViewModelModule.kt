/*
 * Puts MVVM into the map of ViewModel bindings, keyed by its class. It also exposes
 * ViewModelFactory as the ViewModelProvider.Factory that screens request.
 */
package com.norrevik.merchant.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norrevik.merchant.viewmodel.MVVM
import com.norrevik.merchant.viewmodel.ViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(MVVM::class)
    abstract fun bindMVVM(mvViewModel: MVVM): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
