/*
 * Wires the merchant app's object graph. A root component holds memoized providers for the cache,
 * executors, JSON parser, HTTP client, API, repository and view-model factory. Two nested layers
 * of subcomponents hand those shared objects to one activity and nine fragments. Construction goes
 * through the Builder, which needs an Application and a NetModule and makes the other two modules
 * itself. initialize links each provider to the ones it depends on, but nothing is built until
 * some provider's get() runs, so the graph fills in lazily on first injection; the App reaches
 * ActivityMain through one injector map, and ActivityMain reaches its fragments through a second.
 */
package com.norrevik.merchant.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.ahamove.sdk.repository.AppExecutors;
import com.ahamove.sdk.repository.AppExecutors_Factory;
import com.google.gson.Gson;
import com.norrevik.appbase.api.Api;
import com.norrevik.appbase.db.CacheManager;
import com.norrevik.appbase.di.CacheModule;
import com.norrevik.appbase.di.CacheModule_ProvideDbFactory;
import com.norrevik.appbase.di.NetModule;
import com.norrevik.appbase.di.NetModule_ProvideGsonFactory;
import com.norrevik.appbase.di.NetModule_ProvideRetrofitFactory;
import com.norrevik.appbase.di.ServiceModule;
import com.norrevik.appbase.di.ServiceModule_ProvidesApiFactory;
import com.norrevik.appbase.repository.Repository;
import com.norrevik.appbase.repository.Repository_Factory;
import com.norrevik.merchant.App;
import com.norrevik.merchant.App_MembersInjector;
import com.norrevik.merchant.activity.ActivityMain;
import com.norrevik.merchant.activity.ActivityMain_MembersInjector;
import com.norrevik.merchant.fragment.FragmentCloseShift;
import com.norrevik.merchant.fragment.FragmentCloseShift_MembersInjector;
import com.norrevik.merchant.fragment.FragmentHistoryShift;
import com.norrevik.merchant.fragment.FragmentHistoryShiftDetail;
import com.norrevik.merchant.fragment.FragmentHistoryShiftDetail_MembersInjector;
import com.norrevik.merchant.fragment.FragmentHistoryShift_MembersInjector;
import com.norrevik.merchant.fragment.FragmentLogin;
import com.norrevik.merchant.fragment.FragmentLogin_MembersInjector;
import com.norrevik.merchant.fragment.FragmentOpenShift;
import com.norrevik.merchant.fragment.FragmentOpenShift_MembersInjector;
import com.norrevik.merchant.fragment.FragmentRegister;
import com.norrevik.merchant.fragment.FragmentRegister_MembersInjector;
import com.norrevik.merchant.fragment.FragmentShift;
import com.norrevik.merchant.fragment.FragmentShift_MembersInjector;
import com.norrevik.merchant.fragment.FragmentStore;
import com.norrevik.merchant.fragment.FragmentStore_MembersInjector;
import com.norrevik.merchant.fragment.FragmentTopup;
import com.norrevik.merchant.fragment.FragmentTopup_MembersInjector;
import com.norrevik.merchant.service.MyFirebaseInstanceIDService;
import com.norrevik.merchant.service.MyFirebaseInstanceIDService_MembersInjector;
import com.norrevik.merchant.viewmodel.MVVM;
import com.norrevik.merchant.viewmodel.MVVM_Factory;
import com.norrevik.merchant.viewmodel.ViewModelFactory;
import com.norrevik.merchant.viewmodel.ViewModelFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The injector and view-model maps store providers through raw casts, which need unchecked
 * conversions, so those warnings are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application handed to the Builder; each get() returns that same object.
   */
  private Provider<Application> applicationProvider;

  /**
   * CacheManager built from the cache module and the application on first use, then shared by the
   * App, the repository and MVVM.
   */
  private Provider<CacheManager> provideDbProvider;

  private Provider<AppExecutors> appExecutorsProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Retrofit is built by the net module from the Gson provider above, so the HTTP client and any
   * other Gson user share one parser instance.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> providesApiProvider;

  /**
   * One repository per component; the Firebase service gets it directly and each MVVM gets it
   * through MVVM's factory.
   */
  private Provider<Repository> repositoryProvider;

  /**
   * Unlike its neighbours this provider is not wrapped in DoubleCheck, so the component itself
   * keeps no MVVM between calls.
   */
  private Provider<MVVM> mVVMProvider;

  /**
   * View-model class to provider map with MVVM as its single key; the view-model factory looks
   * requested types up here.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * One ViewModelFactory per component, handed to every fragment subcomponent below.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Lets the Android injector build an ActivityMain subcomponent; each get() yields a fresh
   * factory object.
   */
  private Provider<MainActivityModule_ContributeMain.ActivityMainSubcomponent.Factory>
      activityMainSubcomponentFactoryProvider;

  /**
   * Private, so the Builder is the only way in; all providers are wired before the constructor
   * returns.
   */
  private DaggerAppComponent(NetModule netModule, ServiceModule serviceModule,
      CacheModule cacheModule, Application application) {
    initialize(netModule, serviceModule, cacheModule, application);
  }

  /**
   * Callers set application and netModule on the returned builder, then call build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * ActivityMain is the only key, so the App's injector finds a factory for that activity class
   * and for no other; the raw cast fits the narrower provider type into the map's value type.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(
        ActivityMain.class, (Provider) activityMainSubcomponentFactoryProvider);
  }

  /**
   * A new dispatching injector is made on every call; the empty string-keyed map means lookups go
   * by class alone.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Assignment order matters: each create() captures the provider fields passed to it at that
   * moment, so a provider must be assigned before any provider that takes it, or the dependant
   * would hold null. For example, provideRetrofitProvider comes after provideGsonProvider, and
   * repositoryProvider after the executors, API and cache providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetModule netModule, final ServiceModule serviceModule,
      final CacheModule cacheModule, final Application application) {
    // An anonymous provider defers making the factory; the factory is an inner class and needs
    // this component as its enclosing instance.
    this.activityMainSubcomponentFactoryProvider =
        new Provider<MainActivityModule_ContributeMain.ActivityMainSubcomponent.Factory>() {
          @Override
          public MainActivityModule_ContributeMain.ActivityMainSubcomponent.Factory get() {
            return new ActivityMainSubcomponentFactory();
          }
        };
    this.applicationProvider = InstanceFactory.create(application);
    // DoubleCheck makes the first get() build the CacheManager and every later get() return that
    // same object, locking so two threads cannot both build it.
    this.provideDbProvider =
        DoubleCheck.provider(
            CacheModule_ProvideDbFactory.create(cacheModule, applicationProvider));
    // Executors need no module and no inputs, so they come straight from their own factory.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
    this.provideGsonProvider =
        DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModule));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(netModule, provideGsonProvider));
    this.providesApiProvider =
        DoubleCheck.provider(
            ServiceModule_ProvidesApiFactory.create(serviceModule, provideRetrofitProvider));
    // The first repositoryProvider.get() walks the chain: it builds the executors, then the API,
    // which forces Retrofit, which forces Gson, then the CacheManager, which reads the
    // application. A second get() returns the stored repository and touches none of them.
    this.repositoryProvider =
        DoubleCheck.provider(
            Repository_Factory.create(appExecutorsProvider, providesApiProvider, provideDbProvider));
    // Both inputs are the memoized repository and cache manager, so every MVVM shares them even
    // though MVVM itself is not cached here.
    this.mVVMProvider = MVVM_Factory.create(repositoryProvider, provideDbProvider);
    // builder(1) sizes the map for its one entry; the raw cast lets the MVVM provider sit in a
    // ViewModel-typed slot.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
            .put(MVVM.class, (Provider) mVVMProvider)
            .build();
    // Comes last because it reads the map built just above.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Fills the application's fields from this component.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Fills the service's fields from this component.
   */
  @Override
  public void inject(MyFirebaseInstanceIDService myFirebaseInstanceIDService) {
    injectMyFirebaseInstanceIDService(myFirebaseInstanceIDService);
  }

  /**
   * Sets the injector that resolves ActivityMain, then the shared CacheManager, and returns the
   * instance it was given.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    // If nothing has asked for the cache yet, this get() is the one that builds it.
    App_MembersInjector.injectCacheManager(instance, provideDbProvider.get());
    return instance;
  }

  private MyFirebaseInstanceIDService injectMyFirebaseInstanceIDService(
      MyFirebaseInstanceIDService instance) {
    // On first use this get() can build the whole network and cache chain before the service
    // receives the repository.
    MyFirebaseInstanceIDService_MembersInjector.injectMRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs that have no default; both stay null until their setters run.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private NetModule netModule;

    @Override
    public Builder application(Application application) {
      // Rejects null at the setter with a NullPointerException rather than waiting for build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder netModule(NetModule netModule) {
      // Same early null rejection as the application setter.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws if application was never set, naming the missing type.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      // ServiceModule and CacheModule are made here with no-arg constructors, so callers cannot
      // supply their own.
      return new DaggerAppComponent(netModule, new ServiceModule(), new CacheModule(), application);
    }
  }

  /**
   * Non-static so each subcomponent it creates can reach the root's providers through
   * DaggerAppComponent.this.
   */
  private final class ActivityMainSubcomponentFactory
      implements MainActivityModule_ContributeMain.ActivityMainSubcomponent.Factory {
    @Override
    public MainActivityModule_ContributeMain.ActivityMainSubcomponent create(ActivityMain main) {
      // A null activity throws NullPointerException; otherwise each call returns a new
      // subcomponent.
      Preconditions.checkNotNull(main);
      return new ActivityMainSubcomponentImpl(main);
    }
  }

  /**
   * Per-activity layer: one factory provider per fragment type, all reading shared objects from
   * the enclosing root component.
   */
  private final class ActivityMainSubcomponentImpl
      implements MainActivityModule_ContributeMain.ActivityMainSubcomponent {
    /**
     * This and the eight fields below follow one pattern: a provider whose get() returns a new
     * factory for one fragment's subcomponent.
     */
    private Provider<FragmentBuildersModule_ContributeFragmentLogin.FragmentLoginSubcomponent.Factory>
        fragmentLoginSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFragmentHistoryShift.FragmentHistoryShiftSubcomponent.Factory>
        fragmentHistoryShiftSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFragmentCloseShift.FragmentCloseShiftSubcomponent.Factory>
        fragmentCloseShiftSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFragmentOpenShift.FragmentOpenShiftSubcomponent.Factory>
        fragmentOpenShiftSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFragmentShift.FragmentShiftSubcomponent.Factory>
        fragmentShiftSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFragmentTopup.FragmentTopupSubcomponent.Factory>
        fragmentTopupSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFragmentStore.FragmentStoreSubcomponent.Factory>
        fragmentStoreSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFragmentHistoryShiftDetail.FragmentHistoryShiftDetailSubcomponent.Factory>
        fragmentHistoryShiftDetailSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFragmentRegister.FragmentRegisterSubcomponent.Factory>
        fragmentRegisterSubcomponentFactoryProvider;

    /**
     * Wiring happens once for each activity subcomponent, at construction.
     */
    private ActivityMainSubcomponentImpl(ActivityMain main) {

      initialize(main);
    }

    /**
     * Ten entries, nine fragments plus ActivityMain, whose entry points back to the root's
     * provider; newMapBuilder(10) matches that count. Injecting a FragmentTopup, for instance,
     * looks up FragmentTopup.class and reaches fragmentTopupSubcomponentFactoryProvider.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(10)
          .put(
              ActivityMain.class,
              (Provider) DaggerAppComponent.this.activityMainSubcomponentFactoryProvider)
          .put(FragmentLogin.class, (Provider) fragmentLoginSubcomponentFactoryProvider)
          .put(FragmentHistoryShift.class, (Provider) fragmentHistoryShiftSubcomponentFactoryProvider)
          .put(FragmentCloseShift.class, (Provider) fragmentCloseShiftSubcomponentFactoryProvider)
          .put(FragmentOpenShift.class, (Provider) fragmentOpenShiftSubcomponentFactoryProvider)
          .put(FragmentShift.class, (Provider) fragmentShiftSubcomponentFactoryProvider)
          .put(FragmentTopup.class, (Provider) fragmentTopupSubcomponentFactoryProvider)
          .put(FragmentStore.class, (Provider) fragmentStoreSubcomponentFactoryProvider)
          .put(FragmentHistoryShiftDetail.class, (Provider) fragmentHistoryShiftDetailSubcomponentFactoryProvider)
          .put(FragmentRegister.class, (Provider) fragmentRegisterSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Builds a fresh injector per call, keyed by class only, with the map above as its source.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * These providers take nothing from each other, so unlike the root's initialize their order
     * carries no constraint.
     */
    private void initialize(final ActivityMain main) {
      this.fragmentLoginSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeFragmentLogin.FragmentLoginSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeFragmentLogin
                    .FragmentLoginSubcomponent.Factory
                get() {
              return new FragmentLoginSubcomponentFactory();
            }
          };
      this.fragmentHistoryShiftSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeFragmentHistoryShift.FragmentHistoryShiftSubcomponent.Factory>
              () {
            @Override
            public FragmentBuildersModule_ContributeFragmentHistoryShift
                    .FragmentHistoryShiftSubcomponent.Factory
                get() {
              return new FragmentHistoryShiftSubcomponentFactory();
            }
          };
      this.fragmentCloseShiftSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeFragmentCloseShift.FragmentCloseShiftSubcomponent.Factory>
              () {
            @Override
            public FragmentBuildersModule_ContributeFragmentCloseShift
                    .FragmentCloseShiftSubcomponent.Factory
                get() {
              return new FragmentCloseShiftSubcomponentFactory();
            }
          };
      this.fragmentOpenShiftSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeFragmentOpenShift.FragmentOpenShiftSubcomponent.Factory>
              () {
            @Override
            public FragmentBuildersModule_ContributeFragmentOpenShift
                    .FragmentOpenShiftSubcomponent.Factory
                get() {
              return new FragmentOpenShiftSubcomponentFactory();
            }
          };
      this.fragmentShiftSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeFragmentShift.FragmentShiftSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeFragmentShift
                    .FragmentShiftSubcomponent.Factory
                get() {
              return new FragmentShiftSubcomponentFactory();
            }
          };
      this.fragmentTopupSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeFragmentTopup.FragmentTopupSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeFragmentTopup
                    .FragmentTopupSubcomponent.Factory
                get() {
              return new FragmentTopupSubcomponentFactory();
            }
          };
      this.fragmentStoreSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeFragmentStore.FragmentStoreSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeFragmentStore
                    .FragmentStoreSubcomponent.Factory
                get() {
              return new FragmentStoreSubcomponentFactory();
            }
          };
      this.fragmentHistoryShiftDetailSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeFragmentHistoryShiftDetail.FragmentHistoryShiftDetailSubcomponent.Factory>
              () {
            @Override
            public FragmentBuildersModule_ContributeFragmentHistoryShiftDetail
                    .FragmentHistoryShiftDetailSubcomponent.Factory
                get() {
              return new FragmentHistoryShiftDetailSubcomponentFactory();
            }
          };
      this.fragmentRegisterSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeFragmentRegister.FragmentRegisterSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeFragmentRegister
                    .FragmentRegisterSubcomponent.Factory
                get() {
              return new FragmentRegisterSubcomponentFactory();
            }
          };
    }

    /**
     * Called for one ActivityMain after its subcomponent exists.
     */
    @Override
    public void inject(ActivityMain main) {
      injectActivityMain(main);
    }

    private ActivityMain injectActivityMain(ActivityMain instance) {
      // Only the fragment injector is set on the activity; the view-model factory reaches
      // fragments, not the activity, in this component.
      ActivityMain_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * A null fragment throws NullPointerException; otherwise a new subcomponent per call.
     */
    private final class FragmentLoginSubcomponentFactory
        implements FragmentBuildersModule_ContributeFragmentLogin.FragmentLoginSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeFragmentLogin.FragmentLoginSubcomponent create(
          FragmentLogin login) {
        Preconditions.checkNotNull(login);
        return new FragmentLoginSubcomponentImpl(login);
      }
    }

    /**
     * Holds no state; inject writes the root's shared ViewModelFactory into the fragment.
     */
    private final class FragmentLoginSubcomponentImpl
        implements FragmentBuildersModule_ContributeFragmentLogin.FragmentLoginSubcomponent {

      private FragmentLoginSubcomponentImpl(FragmentLogin login) {
      }

      @Override
      public void inject(FragmentLogin login) {
        injectFragmentLogin(login);
      }

      private FragmentLogin injectFragmentLogin(FragmentLogin instance) {
        // If this is the first fragment injected, this get() builds the ViewModelFactory; later
        // fragments receive the same object.
        FragmentLogin_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same shape as the login factory: null check, then a new subcomponent for the history-shift
     * fragment.
     */
    private final class FragmentHistoryShiftSubcomponentFactory
        implements FragmentBuildersModule_ContributeFragmentHistoryShift
            .FragmentHistoryShiftSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeFragmentHistoryShift.FragmentHistoryShiftSubcomponent
          create(FragmentHistoryShift shift) {
        Preconditions.checkNotNull(shift);
        return new FragmentHistoryShiftSubcomponentImpl(shift);
      }
    }

    /**
     * Stateless, like the login subcomponent; the constructor argument is not kept.
     */
    private final class FragmentHistoryShiftSubcomponentImpl
        implements FragmentBuildersModule_ContributeFragmentHistoryShift
            .FragmentHistoryShiftSubcomponent {

      private FragmentHistoryShiftSubcomponentImpl(FragmentHistoryShift shift) {
      }

      @Override
      public void inject(FragmentHistoryShift shift) {
        injectFragmentHistoryShift(shift);
      }

      private FragmentHistoryShift injectFragmentHistoryShift(FragmentHistoryShift instance) {
        // The factory handed over here is the root component's single instance, not one per
        // fragment.
        FragmentHistoryShift_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null close-shift fragment before building its subcomponent.
     */
    private final class FragmentCloseShiftSubcomponentFactory
        implements FragmentBuildersModule_ContributeFragmentCloseShift
            .FragmentCloseShiftSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeFragmentCloseShift.FragmentCloseShiftSubcomponent
          create(FragmentCloseShift shift) {
        Preconditions.checkNotNull(shift);
        return new FragmentCloseShiftSubcomponentImpl(shift);
      }
    }

    private final class FragmentCloseShiftSubcomponentImpl
        implements FragmentBuildersModule_ContributeFragmentCloseShift
            .FragmentCloseShiftSubcomponent {

      private FragmentCloseShiftSubcomponentImpl(FragmentCloseShift shift) {
      }

      @Override
      public void inject(FragmentCloseShift shift) {
        injectFragmentCloseShift(shift);
      }

      private FragmentCloseShift injectFragmentCloseShift(FragmentCloseShift instance) {
        // Close-shift fragments share the same ViewModelFactory as every other fragment type.
        FragmentCloseShift_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null open-shift fragment before building its subcomponent.
     */
    private final class FragmentOpenShiftSubcomponentFactory
        implements FragmentBuildersModule_ContributeFragmentOpenShift
            .FragmentOpenShiftSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeFragmentOpenShift.FragmentOpenShiftSubcomponent
          create(FragmentOpenShift shift) {
        Preconditions.checkNotNull(shift);
        return new FragmentOpenShiftSubcomponentImpl(shift);
      }
    }

    private final class FragmentOpenShiftSubcomponentImpl
        implements FragmentBuildersModule_ContributeFragmentOpenShift
            .FragmentOpenShiftSubcomponent {

      private FragmentOpenShiftSubcomponentImpl(FragmentOpenShift shift) {
      }

      @Override
      public void inject(FragmentOpenShift shift) {
        injectFragmentOpenShift(shift);
      }

      private FragmentOpenShift injectFragmentOpenShift(FragmentOpenShift instance) {
        // Open-shift fragments receive the root's one ViewModelFactory.
        FragmentOpenShift_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null shift fragment before building its subcomponent.
     */
    private final class FragmentShiftSubcomponentFactory
        implements FragmentBuildersModule_ContributeFragmentShift.FragmentShiftSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeFragmentShift.FragmentShiftSubcomponent create(
          FragmentShift shift) {
        Preconditions.checkNotNull(shift);
        return new FragmentShiftSubcomponentImpl(shift);
      }
    }

    private final class FragmentShiftSubcomponentImpl
        implements FragmentBuildersModule_ContributeFragmentShift.FragmentShiftSubcomponent {

      private FragmentShiftSubcomponentImpl(FragmentShift shift) {
      }

      @Override
      public void inject(FragmentShift shift) {
        injectFragmentShift(shift);
      }

      private FragmentShift injectFragmentShift(FragmentShift instance) {
        // Each shift fragment instance gets the same factory object, however many times it is
        // re-injected.
        FragmentShift_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null top-up fragment before building its subcomponent.
     */
    private final class FragmentTopupSubcomponentFactory
        implements FragmentBuildersModule_ContributeFragmentTopup.FragmentTopupSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeFragmentTopup.FragmentTopupSubcomponent create(
          FragmentTopup topup) {
        Preconditions.checkNotNull(topup);
        return new FragmentTopupSubcomponentImpl(topup);
      }
    }

    private final class FragmentTopupSubcomponentImpl
        implements FragmentBuildersModule_ContributeFragmentTopup.FragmentTopupSubcomponent {

      private FragmentTopupSubcomponentImpl(FragmentTopup topup) {
      }

      @Override
      public void inject(FragmentTopup topup) {
        injectFragmentTopup(topup);
      }

      private FragmentTopup injectFragmentTopup(FragmentTopup instance) {
        // Top-up fragments draw their factory from the root, like the rest.
        FragmentTopup_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null store fragment before building its subcomponent.
     */
    private final class FragmentStoreSubcomponentFactory
        implements FragmentBuildersModule_ContributeFragmentStore.FragmentStoreSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeFragmentStore.FragmentStoreSubcomponent create(
          FragmentStore store) {
        Preconditions.checkNotNull(store);
        return new FragmentStoreSubcomponentImpl(store);
      }
    }

    private final class FragmentStoreSubcomponentImpl
        implements FragmentBuildersModule_ContributeFragmentStore.FragmentStoreSubcomponent {

      private FragmentStoreSubcomponentImpl(FragmentStore store) {
      }

      @Override
      public void inject(FragmentStore store) {
        injectFragmentStore(store);
      }

      private FragmentStore injectFragmentStore(FragmentStore instance) {
        // Store fragments receive the shared ViewModelFactory and nothing else.
        FragmentStore_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null history-detail fragment before building its subcomponent.
     */
    private final class FragmentHistoryShiftDetailSubcomponentFactory
        implements FragmentBuildersModule_ContributeFragmentHistoryShiftDetail
            .FragmentHistoryShiftDetailSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeFragmentHistoryShiftDetail.FragmentHistoryShiftDetailSubcomponent
          create(FragmentHistoryShiftDetail detail) {
        Preconditions.checkNotNull(detail);
        return new FragmentHistoryShiftDetailSubcomponentImpl(detail);
      }
    }

    private final class FragmentHistoryShiftDetailSubcomponentImpl
        implements FragmentBuildersModule_ContributeFragmentHistoryShiftDetail
            .FragmentHistoryShiftDetailSubcomponent {

      private FragmentHistoryShiftDetailSubcomponentImpl(FragmentHistoryShiftDetail detail) {
      }

      @Override
      public void inject(FragmentHistoryShiftDetail detail) {
        injectFragmentHistoryShiftDetail(detail);
      }

      private FragmentHistoryShiftDetail injectFragmentHistoryShiftDetail(
          FragmentHistoryShiftDetail instance) {
        // History-detail fragments receive the same shared factory as the history list.
        FragmentHistoryShiftDetail_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Rejects a null register fragment before building its subcomponent.
     */
    private final class FragmentRegisterSubcomponentFactory
        implements FragmentBuildersModule_ContributeFragmentRegister.FragmentRegisterSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeFragmentRegister.FragmentRegisterSubcomponent create(
          FragmentRegister register) {
        Preconditions.checkNotNull(register);
        return new FragmentRegisterSubcomponentImpl(register);
      }
    }

    private final class FragmentRegisterSubcomponentImpl
        implements FragmentBuildersModule_ContributeFragmentRegister.FragmentRegisterSubcomponent {

      private FragmentRegisterSubcomponentImpl(FragmentRegister register) {
      }

      @Override
      public void inject(FragmentRegister register) {
        injectFragmentRegister(register);
      }

      private FragmentRegister injectFragmentRegister(FragmentRegister instance) {
        // Register fragments receive the same shared ViewModelFactory; this is the last fragment
        // type in the activity's injector map.
        FragmentRegister_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }
}
