package com.norrevik.merchant.di;

import com.norrevik.merchant.fragment.FragmentTopup;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for FragmentTopup into the injector map.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFragmentTopup.FragmentTopupSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFragmentTopup {

//    Không khởi tạo đối tượng bằng từ khóa new
    private FragmentBuildersModule_ContributeFragmentTopup() {}

    /**
     * Keyed by FragmentTopup.class in the injector map; repeating the key in the same graph fails
     * the map binding.
     */
    @Binds
    @ClassKey(FragmentTopup.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentTopupSubcomponent.Factory builder);

    /**
     * Subcomponent created per FragmentTopup injection; its bindings come from the parent that
     * installs this module.
     */
    @Subcomponent
    public interface FragmentTopupSubcomponent extends AndroidInjector<FragmentTopup> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentTopup> {}

    }

}
