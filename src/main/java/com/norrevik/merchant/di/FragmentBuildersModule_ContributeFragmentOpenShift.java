/*
 * Makes FragmentOpenShift injectable through dagger.android. Its subcomponent factory is bound
 * into the injector map under FragmentOpenShift.class. When the fragment asks to be injected, that
 * entry creates a subcomponent for the instance and fills its fields.
 */
package com.norrevik.merchant.di;

import com.norrevik.merchant.fragment.FragmentOpenShift;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for FragmentOpenShift into the injector map.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFragmentOpenShift.FragmentOpenShiftSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFragmentOpenShift {

//    Không khởi tạo đối tượng bằng từ khóa new
    private FragmentBuildersModule_ContributeFragmentOpenShift() {}

    /**
     * The map value is the nested Factory. Lookup matches the fragment's exact runtime class
     * against this key.
     */
    @Binds
    @ClassKey(FragmentOpenShift.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentOpenShiftSubcomponent.Factory builder);

    /**
     * Parented by any component that installs this module, so it can use that component's
     * bindings.
     */
    @Subcomponent
    public interface FragmentOpenShiftSubcomponent extends AndroidInjector<FragmentOpenShift> {

        /**
         * Given a FragmentOpenShift, returns the injector used for it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentOpenShift> {}

    }

}
