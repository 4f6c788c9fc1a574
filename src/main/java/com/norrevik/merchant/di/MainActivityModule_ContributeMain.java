/*
 * Lets ActivityMain be injected through dagger.android by storing its subcomponent factory in the
 * injector map under ActivityMain.class. Fragment injectors are reached through that activity
 * subcomponent rather than directly.
 */
package com.norrevik.merchant.di;

import com.norrevik.merchant.activity.ActivityMain;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the AndroidInjector factory for ActivityMain; its subcomponent installs FragmentBuildersModule.
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeMain.ActivityMainSubcomponent.class)
public abstract class MainActivityModule_ContributeMain {

    /**
     * The private constructor blocks subclassing, and the class is abstract, so the module is only
     * read for its annotations.
     */
    private MainActivityModule_ContributeMain() {
    }

    /**
     * The lookup matches the activity's exact runtime class against this key.
     */
    @Binds
    @ClassKey(ActivityMain.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityModule_ContributeMain.ActivityMainSubcomponent.Factory builder);

    /**
     * Any subcomponents declared by FragmentBuildersModule become children of this one and can use
     * its bindings and those of its parent.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ActivityMainSubcomponent extends AndroidInjector<ActivityMain> {

        /**
         * Takes the ActivityMain instance and returns its injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ActivityMain> {
        }

    }

}
