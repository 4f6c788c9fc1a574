/*
 * Registers FragmentCloseShift with dagger.android. The abstract binding puts this subcomponent's
 * factory into a map keyed by the fragment's class. When a FragmentCloseShift is later injected,
 * that key selects the factory, which builds an injector for that one fragment.
 */
package com.norrevik.merchant.di;

import com.norrevik.merchant.fragment.FragmentCloseShift;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for FragmentCloseShift into the injector map.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFragmentCloseShift.FragmentCloseShiftSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFragmentCloseShift {

//    Không khởi tạo đối tượng bằng từ khóa new
    private FragmentBuildersModule_ContributeFragmentCloseShift() {}

    /**
     * The map value is the nested Factory. The key must be the fragment's exact class, because
     * lookup uses the runtime class.
     */
    @Binds
    @ClassKey(FragmentCloseShift.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentCloseShiftSubcomponent.Factory builder);

    /**
     * Listed in the module's subcomponents, so it becomes a child of whichever component installs
     * this module and can use that parent's bindings.
     */
    @Subcomponent
    public interface FragmentCloseShiftSubcomponent extends AndroidInjector<FragmentCloseShift> {

        /**
         * Takes the fragment instance and returns the injector that fills its fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentCloseShift> {}

    }

}
