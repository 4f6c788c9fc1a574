/*
 * Lets FragmentHistoryShift be injected through dagger.android by adding its subcomponent factory
 * to the injector map under FragmentHistoryShift.class. At injection time, the fragment's runtime
 * class is looked up in that map to create a subcomponent for that instance.
 */
package com.norrevik.merchant.di;

import com.norrevik.merchant.fragment.FragmentHistoryShift;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for FragmentHistoryShift into the injector map.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFragmentHistoryShift.FragmentHistoryShiftSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFragmentHistoryShift {

//    Không khởi tạo đối tượng bằng từ khóa new
    private FragmentBuildersModule_ContributeFragmentHistoryShift() {}

    /**
     * Binds the nested Factory as the map value. A fragment whose runtime class differs from the
     * key, such as a subclass, finds no entry.
     */
    @Binds
    @ClassKey(FragmentHistoryShift.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentHistoryShiftSubcomponent.Factory builder);

    /**
     * Becomes a child of any component that installs this module, so it can see that component's
     * bindings.
     */
    @Subcomponent
    public interface FragmentHistoryShiftSubcomponent extends AndroidInjector<FragmentHistoryShift> {

        /**
         * Receives the fragment and produces its AndroidInjector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentHistoryShift> {}

    }

}
