// Stand-in for the Dagger factory that dagger-compiler would generate for the AppExecutors stand-in
// (the Ahamove SDK that ships both can't be had here). DaggerAppComponent calls create() and wraps it
// in DoubleCheck; the shape follows the repo's other *_Factory classes.
package com.ahamove.sdk.repository;

import dagger.internal.Factory;

/** Builds AppExecutors through its @Inject constructor; each get() returns a new instance. */
public final class AppExecutors_Factory implements Factory<AppExecutors> {

    private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();

    @Override
    public AppExecutors get() {
        return new AppExecutors();
    }

    public static AppExecutors_Factory create() {
        return INSTANCE;
    }

    public static AppExecutors newInstance() {
        return new AppExecutors();
    }
}
