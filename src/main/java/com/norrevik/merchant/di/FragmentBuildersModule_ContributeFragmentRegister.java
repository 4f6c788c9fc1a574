/*
 * Adds FragmentRegister to dagger.android's injector map. The subcomponent factory is stored under
 * FragmentRegister.class. Injecting a fragment of that exact class retrieves the factory, builds a
 * subcomponent for that instance, and injects its fields.
 */
package com.norrevik.merchant.di;

import com.norrevik.merchant.fragment.FragmentRegister;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for FragmentRegister into the injector map.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFragmentRegister.FragmentRegisterSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFragmentRegister {

//    Không khởi tạo đối tượng bằng từ khóa new
    private FragmentBuildersModule_ContributeFragmentRegister() {}

    /**
     * The Factory parameter is bound as the map value. The key must match the fragment's runtime
     * class, or no injector is found.
     */
    @Binds
    @ClassKey(FragmentRegister.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentRegisterSubcomponent.Factory builder);

    /**
     * A child of whichever component installs this module, so it can draw on that component's
     * bindings.
     */
    @Subcomponent
    public interface FragmentRegisterSubcomponent extends AndroidInjector<FragmentRegister> {

        /**
         * Produces the injector for one FragmentRegister instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentRegister> {}

    }

}
