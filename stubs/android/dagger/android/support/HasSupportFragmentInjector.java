// Stand-in for dagger-android-support (dagger.android.support), whose 2.23.2 build is made for the old
// support library (android.support.v4.app.Fragment) and whose later versions dropped this type; this one
// works on androidx fragments. Written from ActivityMain and AppInjector.
package dagger.android.support;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** Implemented by a fragment, activity or application that can inject androidx fragments. */
public interface HasSupportFragmentInjector {

    /** The injector used for the androidx fragments this holder hosts. */
    @NonNull
    AndroidInjector<Fragment> supportFragmentInjector();
}
