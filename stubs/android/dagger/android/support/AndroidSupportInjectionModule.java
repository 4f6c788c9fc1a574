// Stand-in for dagger-android-support (dagger.android.support), whose 2.23.2 build is made for the old
// support library. AppComponent lists this module; the checked-in DaggerAppComponent is generated code
// that needs no binding from it, so it declares none.
package dagger.android.support;

import dagger.Module;

/** The module AppComponent includes for androidx fragment injection. */
@Module
public abstract class AndroidSupportInjectionModule {

    private AndroidSupportInjectionModule() {
    }
}
