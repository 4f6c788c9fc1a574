package com.norrevik.merchant.di;

import com.norrevik.merchant.fragment.FragmentStore;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for FragmentStore into the injector map.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFragmentStore.FragmentStoreSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFragmentStore {

//    Không khởi tạo đối tượng bằng từ khóa new
    private FragmentBuildersModule_ContributeFragmentStore() {}

    /**
     * Keyed by FragmentStore.class so the injector map returns this factory; duplicate class keys
     * are rejected at graph build.
     */
    @Binds
    @ClassKey(FragmentStore.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentStoreSubcomponent.Factory builder);

    /**
     * Subcomponent created per FragmentStore injection, reading shared bindings from its parent
     * graph.
     */
    @Subcomponent
    public interface FragmentStoreSubcomponent extends AndroidInjector<FragmentStore> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentStore> {}

    }

}
