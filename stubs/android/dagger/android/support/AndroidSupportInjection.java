// Stand-in for dagger-android-support (dagger.android.support), whose 2.23.2 build is made for the old
// support library (android.support.v4.app.Fragment); this one injects androidx fragments.
// Written from AppInjector, which calls inject(Fragment) from onFragmentCreated.
package dagger.android.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** Injects an androidx fragment through the nearest {@link HasSupportFragmentInjector}. */
public final class AndroidSupportInjection {

    private AndroidSupportInjection() {
    }

    /**
     * Injects {@code fragment} with the injector of the first {@link HasSupportFragmentInjector} found
     * among its parent fragments (innermost first), then its activity, then the application.
     *
     * @throws IllegalArgumentException when none of them implements {@link HasSupportFragmentInjector}
     */
    public static void inject(@NonNull Fragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        HasSupportFragmentInjector holder = findHasSupportFragmentInjector(fragment);
        AndroidInjector<Fragment> injector = holder.supportFragmentInjector();
        if (injector == null) {
            throw new NullPointerException(
                    holder.getClass().getName() + ".supportFragmentInjector() returned null");
        }
        injector.inject(fragment);
    }

    private static HasSupportFragmentInjector findHasSupportFragmentInjector(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null;
                parent = parent.getParentFragment()) {
            if (parent instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector) parent;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity;
        }
        Application application = null;
        if (activity != null) {
            application = activity.getApplication();
        } else {
            Context context = fragment.getContext();
            if (context != null && context.getApplicationContext() instanceof Application) {
                application = (Application) context.getApplicationContext();
            }
        }
        if (application instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) application;
        }
        throw new IllegalArgumentException(
                "No injector was found for " + fragment.getClass().getName());
    }
}
