/*
 * Hooks FragmentHistoryShiftDetail into dagger.android injection. The binding method stores this
 * subcomponent's factory in the injector map, keyed by FragmentHistoryShiftDetail.class. Injecting
 * that fragment finds the factory by its class, creates a subcomponent for the instance, and
 * injects it.
 */
package com.norrevik.merchant.di;

import com.norrevik.merchant.fragment.FragmentHistoryShiftDetail;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for FragmentHistoryShiftDetail into the injector map.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFragmentHistoryShiftDetail.FragmentHistoryShiftDetailSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFragmentHistoryShiftDetail {

//    Không khởi tạo đối tượng bằng từ khóa new
    private FragmentBuildersModule_ContributeFragmentHistoryShiftDetail() {}

    /**
     * The factory type given here is what the map holds. The ClassKey must equal the fragment's
     * actual runtime class for lookup to succeed.
     */
    @Binds
    @ClassKey(FragmentHistoryShiftDetail.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentHistoryShiftDetailSubcomponent.Factory builder);

    /**
     * Declared in this module's subcomponents attribute, so it is a child of the installing
     * component and inherits its bindings.
     */
    @Subcomponent
    public interface FragmentHistoryShiftDetailSubcomponent extends AndroidInjector<FragmentHistoryShiftDetail> {

        /**
         * Creates the injector for a given FragmentHistoryShiftDetail instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentHistoryShiftDetail> {}

    }

}
