package com.norrevik.merchant.di;

import com.norrevik.merchant.fragment.FragmentLogin;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for FragmentLogin into the injector map.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFragmentLogin.FragmentLoginSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFragmentLogin {

//    Không khởi tạo đối tượng bằng từ khóa new
    private FragmentBuildersModule_ContributeFragmentLogin() {}

    /**
     * Keyed by FragmentLogin.class so the injector map returns this factory; duplicate class keys
     * in the same map fail at graph build.
     */
    @Binds
    @ClassKey(FragmentLogin.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentLoginSubcomponent.Factory builder);

    /**
     * Subcomponent created per FragmentLogin injection, reading bindings such as the view model
     * factory from its parent.
     */
    @Subcomponent
    public interface FragmentLoginSubcomponent extends AndroidInjector<FragmentLogin> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentLogin> {}

    }

}
