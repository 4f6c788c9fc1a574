/*
 * Generates an injector subcomponent for each listed fragment. MainActivityModule installs this
 * module under ActivityMain's subcomponent, so these fragments see that subcomponent's bindings as
 * well as the app-wide ones.
 */
package com.norrevik.merchant.di

import com.norrevik.merchant.fragment.FragmentCloseShift
import com.norrevik.merchant.fragment.FragmentHistoryShift
import com.norrevik.merchant.fragment.FragmentHistoryShiftDetail
import com.norrevik.merchant.fragment.FragmentLogin
import com.norrevik.merchant.fragment.FragmentOpenShift
import com.norrevik.merchant.fragment.FragmentRegister
import com.norrevik.merchant.fragment.FragmentShift
import com.norrevik.merchant.fragment.FragmentStore
import com.norrevik.merchant.fragment.FragmentTopup
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentBuildersModule {

    /**
     * A fragment marked Injectable but missing from this list makes its inject call fail at
     * runtime. Each new injectable fragment needs an entry here.
     */
    @ContributesAndroidInjector
    abstract fun contributeFragmentTopup(): FragmentTopup

    @ContributesAndroidInjector
    abstract fun contributeFragmentStore(): FragmentStore

    @ContributesAndroidInjector
    abstract fun contributeFragmentShift(): FragmentShift

    @ContributesAndroidInjector
    abstract fun contributeFragmentRegister(): FragmentRegister

    @ContributesAndroidInjector
    abstract fun contributeFragmentOpenShift(): FragmentOpenShift

    @ContributesAndroidInjector
    abstract fun contributeFragmentLogin(): FragmentLogin

    @ContributesAndroidInjector
    abstract fun contributeFragmentHistoryShiftDetail(): FragmentHistoryShiftDetail

    @ContributesAndroidInjector
    abstract fun contributeFragmentHistoryShift(): FragmentHistoryShift

    @ContributesAndroidInjector
    abstract fun contributeFragmentCloseShift(): FragmentCloseShift
}
