package com.norrevik.merchant.di;

import com.norrevik.merchant.fragment.FragmentShift;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for FragmentShift into the injector map.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeFragmentShift.FragmentShiftSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFragmentShift {

//    Không khởi tạo đối tượng bằng từ khóa new
    private FragmentBuildersModule_ContributeFragmentShift() {}

    /**
     * Keyed by FragmentShift.class in the injector map; a duplicate key for this class fails when
     * the graph is built.
     */
    @Binds
    @ClassKey(FragmentShift.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentShiftSubcomponent.Factory builder);

    /**
     * Subcomponent created per FragmentShift injection, inheriting the bindings of the enclosing
     * graph.
     */
    @Subcomponent
    public interface FragmentShiftSubcomponent extends AndroidInjector<FragmentShift> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentShift> {}

    }

}
