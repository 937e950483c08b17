/*
 * Wires the app's dependency graph as a tree of Hilt component implementations: a root built by
 * newBuilder(), with child components for retained activity state, activities, fragments, views,
 * ViewModels and services. Each child is made by a builder that checks its required inputs. Each
 * child keeps references to its ancestors, so a binding owned higher up, such as the shared
 * OmniApi client, is read from that ancestor's provider. Bindings come from per-component
 * SwitchingProvider classes that switch on an integer id. DoubleCheck wrapping builds a value once
 * per owning component, while bare providers build anew on every get().
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import co.jalmenix.jalmenix.MainActivity;
import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionDataSource;
import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionFragment;
import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionViewModelModule;
import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionRepository;
import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionViewModel;
import co.jalmenix.jalmenix.api.retrofit.OmniApi;
import co.jalmenix.jalmenix.api.retrofit.OminchatApi;
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorRepository;
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorViewModel;
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorViewModelModule;
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.AlneDorService;
import co.jalmenix.jalmenix.case_log.CaseLogDataSourceUiDomainFlow;
import co.jalmenix.jalmenix.case_log.CaseLogHiltModule;
import co.jalmenix.jalmenix.case_log.CaseLogViewModel;
import co.jalmenix.jalmenix.case_log.CaseLogRepository;
import co.jalmenix.jalmenix.case_log.FragmentCaseLog;
import co.jalmenix.jalmenix.case_log.ICaseLogDataSourceUiDomainFlow;
import co.jalmenix.jalmenix.case_log.ICaseLogRepository;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListFragment;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListViewModelHiltModule;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListRepository;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListViewModel;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberRepository;
import co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateMemberListBottomSheetFragment;
import co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateViewModelHiltModule;
import co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateViewModel;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationApiDomain;
import co.jalmenix.jalmenix.chatting.group_information.IGroupInformationApiDomain;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationFragment;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationViewModelModule;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationRepository;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationRepositoryImpl;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationViewModel;
import co.jalmenix.jalmenix.chatting.template_editor.TemplateEditorFragment;
import co.jalmenix.jalmenix.chatting.template_editor.quick.ReplySpinnerDataSource;
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReplyModule;
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReplyViewModel;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.ChatbotRepository;
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository;
import co.jalmenix.jalmenix.util.firebase.AnalyticsTracker;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Holds only the static newBuilder(). All component state lives in the private nested classes, so
 * the only way into the graph is Builder.build().
 */
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
  /**
   * Returns a new, empty Builder on each call. The caller must give it an ApplicationContextModule
   * before build() succeeds.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Collects the single module the root component needs. Each build() returns a new
   * SingletonCImpl, so building twice yields two separate graphs, each with its own cached
   * singletons.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull rather than later at build(). A
     * second call replaces the module stored by the first and returns this for chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails if applicationContextModule was never set. Otherwise it hands the module to a new root
     * component, which creates all its providers inside its constructor.
     */
    public DaggerComponents.ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Root component. It owns the five app-wide providers and makes builders for the
   * retained-activity and service children, passing itself so those children can read these
   * providers directly.
   */
  private static final class SingletonCImpl extends DaggerComponents.ApplicationComponent {
    /**
     * Kept so that SwitchingProvider case 1 and
     * ViewModelCImpl.createTemplateEditorQuickReplyHelper can read the application context from it
     * when they run.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Alias of this. It is passed to each SwitchingProvider and child builder so they can reach
     * the root's provider fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Wrapped in DoubleCheck in initialize, so the Context is computed on the first get() and
     * reused afterwards. Building the AnalyticsTracker reads it.
     */
    private Provider<Context> contextProvider;

    /**
     * A single AnalyticsTracker serves the whole root component. injectMainActivity2 hands this
     * same instance to every MainActivity it injects.
     */
    private Provider<AnalyticsTracker> firebaseHelperProvider;

    /**
     * Read by AddGroupConversionRepository (ViewModel case 1), which also receives the root's
     * OmniApi.
     */
    private Provider<ArrayList<Channel>> channelListProvider;

    /**
     * Cached once per root. The repositories and domain objects built in ViewModel cases 1, 3, 6,
     * 8, 12 and 14 all receive this same OmniApi instance.
     */
    private Provider<OmniApi> retrofitApiServiceProvider;

    /**
     * Cached once per root and shared by BatchAlneDorRepository (case 3) and ChatbotRepository
     * (case 14).
     */
    private Provider<OminchatApi> retrofitChatbotApiServiceProvider;

    /**
     * Stores the module before calling initialize. Every provider must exist before any get()
     * runs, because each SwitchingProvider reads these fields lazily.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Assigns every provider field. The order among these lines does not affect the result:
     * SwitchingProvider reads contextProvider and the other fields only inside get(), and nothing
     * here calls get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Id 1 is the Context case. With DoubleCheck, the first get() computes the Context and later
      // calls return the same object.
      this.contextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 1));
      // Id 0 builds AnalyticsTracker from contextProvider, so the first analytics request also
      // triggers the first Context lookup if none has happened yet.
      this.firebaseHelperProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(singletonCImpl, 0));
      // Unscoped, as ChannelListModule declares it: every get() copies the current user's channels.
      this.channelListProvider = new SwitchingProvider<ArrayList<Channel>>(singletonCImpl, 2);
      // Id 3. The OmniApi is created lazily on the first get() and then cached for the life of
      // this root.
      this.retrofitApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<OmniApi>(singletonCImpl, 3));
      // Id 4. The OminchatApi follows the same lazy, cache-once pattern as OmniApi.
      this.retrofitChatbotApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<OminchatApi>(singletonCImpl, 4));
    }

    /**
     * Sets nothing on the application. The empty override satisfies the ApplicationComponent
     * contract.
     */
    @Override
    public void inject(JalmenixApplication arg0) {
    }

    /**
     * Returns an empty set, so no binding in this graph contributes a value for this Hilt flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call returns a fresh builder. The caller supplies a SavedStateHandleHolder and receives
     * a new ActivityRetainedCImpl attached to this root.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a fresh ServiceCBuilder tied to this root. The resulting ServiceCImpl
     * reads only root-level state.
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One class serves all five root bindings: the id selects which construction get() performs. A
     * provider's type parameter must match the id it was created with, or the unchecked cast in
     * get() fails later at the caller with a ClassCastException.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Ranges from 0 to 4, as assigned in initialize. Any other value falls into the default
       * branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // For example, contextProvider wraps id 1, so its first get() lands in case 1.
        // firebaseHelperProvider wraps id 0 and lands in case 0, which in turn calls
        // contextProvider.get().
        switch (id) {
          case 0: // co.jalmenix.jalmenix.util.firebase.AnalyticsTracker 
          // Runs at most once, because firebaseHelperProvider is wrapped in DoubleCheck. It pulls
          // the shared, cached Context.
          return (T) new AnalyticsTracker(singletonCImpl.contextProvider.get());

          case 1: // android.content.Context 
          // Takes the Context held by ApplicationContextModule and passes it through
          // appmodule.ContextModule.provideContext. The result is what contextProvider caches.
          return (T) appmodule.ContextModule.provideContext(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // java.util.ArrayList<co.jalmenix.jalmenix.data.bean.Channel> 
          return (T) appmodule.ChannelListModule.provideChannelList();

          case 3: // co.jalmenix.jalmenix.api.retrofit.OmniApi 
          return (T) appmodule.ApiServiceModule.provideApiService();

          case 4: // co.jalmenix.jalmenix.api.retrofit.OminchatApi 
          return (T) appmodule.ChatbotApiServiceModule.provideChatbotApiService();

          // Reached only if a SwitchingProvider was built with an id outside 0–4. The
          // AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the retained-activity level. savedStateHandleHolder must be set before build().
   */
  private static final class ActivityRetainedCBuilder implements DaggerComponents.GroupSubcomponent.GroupSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolderParam) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolderParam);
      return this;
    }

    @Override
    public DaggerComponents.GroupSubcomponent build() {
      // Fails when the holder was never supplied. Otherwise it creates the child component using
      // this builder's root.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Component for retained activity state. It owns the retained lifecycle and makes
   * ActivityCBuilder instances; through ActivityCImpl, it also makes ViewModelCBuilder instances
   * that point back to it.
   */
  private static final class ActivityRetainedCImpl extends DaggerComponents.GroupSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so getActivityRetainedLifecycle returns the same object for the life
     * of this component.
     */
    private Provider<dagger.hilt.android.ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
      // The root must be stored before initialize runs, because initialize passes the
      // singletonCImpl field to its SwitchingProvider; reversing these steps would hand it null.
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * The first call builds the lifecycle through Hilt's lifecycle module factory. Later calls
     * return the cached object.
     */
    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Each call gives a new ActivityCBuilder that carries both the root and this retained
     * component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Uses the same id-dispatch scheme as the root's SwitchingProvider and holds both ancestors.
     * Only id 0 is defined here.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 is rejected, with the id in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Activity for an ActivitySubcomponent. build() fails if it was never set.
   */
  private static final class ActivityCBuilder implements DaggerComponents.ActivitySubcomponent.ActivitySubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activityParam) {
      // Null is rejected here rather than at build().
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public DaggerComponents.ActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component with no providers of its own. It answers with ViewModel keys,
   * builders for views, fragments and ViewModels, and MainActivity injection, all of which read
   * ancestor state.
   */
  private static final class ActivityCImpl extends DaggerComponents.ActivitySubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new map on every call, keyed by the class-name strings in ActivityViewModelHolder.
     * LazyClassKeyMap turns lookups by Class into lookups by those names. Each Boolean comes from
     * the matching module's key method, and the expected size of 7 matches the seven put calls.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(7).put(ActivityViewModelHolder.addGroupConversionViewModelKey, AddGroupConversionViewModelModule.ViewModelKeyModule.provideViewModelKey()).put(ActivityViewModelHolder.batchAlneDorViewModelKey, BatchAlneDorViewModelModule.ViewModelKeyModule.providesViewModelEnabled()).put(ActivityViewModelHolder.caseLogViewModelKey, CaseLogHiltModule.ViewModelEnabledProvider.isEnabled()).put(ActivityViewModelHolder.collaborateMemberListViewModelKey, CollaborateMemberListViewModelHiltModule.CollaborateMemberListViewModelKeyModule.provideViewModelKey()).put(ActivityViewModelHolder.editCollaborateViewModelKey, EditCollaborateViewModelHiltModule.EditCollaborateViewModelKeyModule.provideViewModelKey()).put(ActivityViewModelHolder.groupInformationViewModelKey, GroupInformationViewModelModule.ViewModelKeyModule.provideViewModelKeyEnabled()).put(ActivityViewModelHolder.templateEditorQuickReplyViewModelKey, TemplateEditorQuickReplyModule.ViewModelEnabledModule.isViewModelEnabled()).build());
    }

    /**
     * Creates a new factory on each call from a fresh key map and a fresh ViewModelCBuilder.
     * Because that builder is bound to this activity's retained component, the ViewModels it
     * yields read retained-level and root-level ancestors.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Views attached directly to the activity get a builder carrying all three ancestors.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Delegates to injectMainActivity2, which does the actual field setting.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Sets the analytics field through the members injector, using the root's cached
     * AnalyticsTracker, so all MainActivity instances share one tracker. It returns the same
     * instance, and callers may ignore it.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivityMembersInjector.injectJalmenixAnalytics(instance, singletonCImpl.firebaseHelperProvider.get());
      return instance;
    }

    /**
     * Returns a new builder on each call. The caller must still give it both a SavedStateHandle
     * and a ViewModelLifecycle before build().
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Fragment builders carry the activity and its ancestors so that FragmentCImpl can delegate
     * ViewModel work back to ActivityCImpl.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @IdentifierNameString
    private static final class ActivityViewModelHolder {
      private static String collaborateMemberListViewModelKey = "co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListViewModel";

      private static String groupInformationViewModelKey = "co.jalmenix.jalmenix.chatting.group_information.GroupInformationViewModel";

      private static String editCollaborateViewModelKey = "co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateViewModel";

      private static String addGroupConversionViewModelKey = "co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionViewModel";

      private static String batchAlneDorViewModelKey = "co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorViewModel";

      private static String caseLogViewModelKey = "co.jalmenix.jalmenix.case_log.CaseLogViewModel";

      private static String templateEditorQuickReplyViewModelKey = "co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReplyViewModel";

      @KeepFieldType
      private CollaborateMemberListViewModel collaborateMemberListViewModel;

      @KeepFieldType
      private GroupInformationViewModel groupInformationViewModel;

      @KeepFieldType
      private EditCollaborateViewModel editCollaborateViewModel;

      @KeepFieldType
      private AddGroupConversionViewModel addGroupConversionViewModel;

      @KeepFieldType
      private BatchAlneDorViewModel batchAlneDorViewModel;

      @KeepFieldType
      private CaseLogViewModel caseLogViewModel;

      @KeepFieldType
      private TemplateEditorQuickReplyViewModel templateEditorQuickReplyViewModel;
    }
  }

  /**
   * Implements ChatSubcomponentBuilder. The fragment is required, and the resulting FragmentCImpl
   * shares this activity's ancestors.
   */
  private static final class FragmentCBuilder implements DaggerComponents.ChatSubcomponent.ChatSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragmentParam) {
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public DaggerComponents.ChatSubcomponent build() {
      // Fails if fragment was never set. Otherwise it builds a component that carries all three
      // ancestors.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fragment-level component with no providers. ViewModel creation goes through the activity
   * component, and its inject methods set no fields.
   */
  private static final class FragmentCImpl extends DaggerComponents.ChatSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so a fragment's ViewModels use the same key set and are built
     * against the same retained component as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Builder for views inside this fragment. It carries the fragment component as well as the
     * three ancestors above it.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * This override and the five inject or injectFragment overrides below have empty bodies. They
     * satisfy ChatSubcomponent's methods and set no fields on the fragment.
     */
    @Override
    public void inject(EditCollaborateMemberListBottomSheetFragment fragment) {
    }

    @Override
    public void inject(CollaborateMemberListFragment fragment) {
    }

    @Override
    public void injectFragment(AddGroupConversionFragment fragment) {
    }

    @Override
    public void injectFragment(GroupInformationFragment fragment) {
    }

    @Override
    public void injectFragment(TemplateEditorFragment fragment) {
    }

    @Override
    public void inject(FragmentCaseLog fragment) {
    }
  }

  /**
   * Builder for FeatureSubcomponent. build() requires the View to be set first.
   */
  private static final class ViewWithFragmentCBuilder implements DaggerComponents.FeatureSubcomponent.FeatureSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public DaggerComponents.FeatureSubcomponent build() {
      // Fails if view was never set. Otherwise it creates the component with all four ancestors.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds references to the root, retained, activity and fragment components and defines no
   * bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends DaggerComponents.FeatureSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Builder for CollaborateSubcomponent views attached to an activity without a fragment. The view
   * is required.
   */
  private static final class ViewCBuilder implements DaggerComponents.CollaborateSubcomponent.CollaborateSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public DaggerComponents.CollaborateSubcomponent build() {
      // Fails if view was never set. Otherwise it creates a ViewCImpl with the three ancestors.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Holds the root, retained and activity components and defines no bindings.
   */
  private static final class ViewCImpl extends DaggerComponents.CollaborateSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Builder for the per-ViewModel TemplateSubcomponent. Both the SavedStateHandle and the
   * ViewModelLifecycle must be set, in either order, before build().
   */
  private static final class ViewModelCBuilder implements DaggerComponents.TemplateSubcomponent.TemplateSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once. A second call replaces the earlier handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycleParam);
      return this;
    }

    @Override
    public DaggerComponents.TemplateSubcomponent build() {
      // Checks savedStateHandle first, so when both inputs are missing the error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Per-ViewModel component that owns the repositories and data sources behind the seven
   * ViewModels. Repositories and data sources are cached per instance through DoubleCheck, but
   * ViewModel providers are not, so each get() on a ViewModel provider builds a new ViewModel over
   * the cached dependencies.
   */
  private static final class ViewModelCImpl extends DaggerComponents.TemplateSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Cached wrapper over the id 1 provider. AddGroupConversionViewModel reads this field, so the
     * repository is built at most once per ViewModelCImpl.
     */
    private Provider<AddGroupConversionDataSource> addGroupConversionDataSourceProvider;

    /**
     * Uncached id 1 provider. It is read only when the cached wrapper above is built.
     */
    private Provider<AddGroupConversionRepository> addGroupConversionRepositoryProvider;

    private Provider<AddGroupConversionViewModel> addGroupConversionViewModelProvider;

    /**
     * Typed as AlneDorService but wraps the BatchAlneDorRepository provider. ViewModel cases 2 and
     * 9 both read it.
     */
    private Provider<AlneDorService> batchAlneDorDataSourceProvider;

    private Provider<BatchAlneDorRepository> batchAlneDorRepositoryProvider;

    private Provider<BatchAlneDorViewModel> batchAlneDorViewModelProvider;

    /**
     * Typed as ICaseLogDataSourceUiDomainFlow. It is the cached wrapper over the
     * CaseLogDataSourceUiDomainFlow provider (id 5) and is read by case 4.
     */
    private Provider<ICaseLogDataSourceUiDomainFlow> caseLogLocalDataSourceProvider;

    private Provider<CaseLogDataSourceUiDomainFlow> caseLogDataSourceUiDomainFlowProvider;

    /**
     * Typed as ICaseLogRepository. It is the cached wrapper over the CaseLogRepository provider
     * (id 6) and is read by case 5.
     */
    private Provider<ICaseLogRepository> caseLogDataSourceProvider;

    private Provider<CaseLogRepository> caseLogRepositoryProvider;

    /**
     * Uncached id 4. Each get() returns a new CaseLogViewModel.
     */
    private Provider<CaseLogViewModel> caseLogDomainProvider;

    /**
     * Typed as CollaborateMemberRepository and cached over the CollaborateMemberListRepository
     * provider (id 8). Cases 7 and 9 both read it, so those two ViewModels share one repository
     * within a ViewModelCImpl.
     */
    private Provider<CollaborateMemberRepository> collaborateMemberListDataSourceProvider;

    private Provider<CollaborateMemberListRepository> collaborateMemberListRepositoryProvider;

    private Provider<CollaborateMemberListViewModel> collaborateMemberListViewModelProvider;

    private Provider<EditCollaborateViewModel> editCollaborateViewModelProvider;

    /**
     * Uncached id 12, which builds the API-level object. It is reached only through
     * groupInformationDataSourceProvider.
     */
    private Provider<GroupInformationApiDomain> groupInformationApiDomainProvider;

    /**
     * Cached. It supplies GroupInformationRepositoryImpl in case 11.
     */
    private Provider<IGroupInformationApiDomain> groupInformationDataSourceProvider;

    private Provider<GroupInformationRepositoryImpl> groupInformationRepositoryProvider;

    /**
     * Typed as GroupInformationRepository and cached over the implementation provider (id 11).
     * GroupInformationViewModel in case 10 reads it.
     */
    private Provider<GroupInformationRepository> groupInformationLocalDataSourceProvider;

    private Provider<GroupInformationViewModel> groupInformationViewModelProvider;

    private Provider<ChatbotRepository> chatbotRepositoryProvider;

    /**
     * Typed as IChatbotRepository and cached over ChatbotRepository (id 14). It is passed to
     * TemplateEditorQuickReplyViewModel.
     */
    private Provider<IChatbotRepository> chatbotSelectorRepositoryProvider;

    private Provider<TemplateEditorQuickReplyViewModel> templateEditorQuickReplyViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      // Runs after both ancestor fields are set, because the SwitchingProviders created in
      // initialize capture those fields; running it earlier would capture null.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each dependency pair is created as a raw SwitchingProvider and then wrapped in DoubleCheck.
     * The raw (Provider) cast lets a provider of an implementation fill a field typed by its bound
     * type, for example id 3's BatchAlneDorRepository provider becoming Provider<AlneDorService>.
     * The ViewModel providers stay unwrapped.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.addGroupConversionRepositoryProvider = new SwitchingProvider<AddGroupConversionRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      // Must follow the assignment above, because DoubleCheck.provider receives the field's
      // current value; wrapping it earlier would pass null.
      this.addGroupConversionDataSourceProvider = DoubleCheck.provider((Provider) this.addGroupConversionRepositoryProvider);
      // Uncached, so every get() builds a new AddGroupConversionViewModel, but all of them in this
      // component share the cached repository.
      this.addGroupConversionViewModelProvider = new SwitchingProvider<AddGroupConversionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.batchAlneDorRepositoryProvider = new SwitchingProvider<BatchAlneDorRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      // EditCollaborateViewModel (case 9) also reads this scoped provider. So within one
      // ViewModelCImpl, it and BatchAlneDorViewModel share a single
      // BatchAlneDorRepository instance.
      this.batchAlneDorDataSourceProvider = DoubleCheck.provider((Provider) this.batchAlneDorRepositoryProvider);
      this.batchAlneDorViewModelProvider = new SwitchingProvider<BatchAlneDorViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.caseLogRepositoryProvider = new SwitchingProvider<CaseLogRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      // The case log chain runs CaseLogRepository (6), then CaseLogDataSourceUiDomainFlow (5),
      // then CaseLogViewModel (4). Each link reads the scoped provider of the link before it, so each is
      // built at most once per ViewModelCImpl.
      this.caseLogDataSourceProvider = DoubleCheck.provider((Provider) this.caseLogRepositoryProvider);
      this.caseLogDataSourceUiDomainFlowProvider = new SwitchingProvider<CaseLogDataSourceUiDomainFlow>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.caseLogLocalDataSourceProvider = DoubleCheck.provider((Provider) this.caseLogDataSourceUiDomainFlowProvider);
      this.caseLogDomainProvider = new SwitchingProvider<CaseLogViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.collaborateMemberListRepositoryProvider = new SwitchingProvider<CollaborateMemberListRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.collaborateMemberListDataSourceProvider = DoubleCheck.provider((Provider) this.collaborateMemberListRepositoryProvider);
      this.collaborateMemberListViewModelProvider = new SwitchingProvider<CollaborateMemberListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      // Uncached id 9. It has no repository chain of its own and draws on two cached providers
      // built for other ViewModels.
      this.editCollaborateViewModelProvider = new SwitchingProvider<EditCollaborateViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.groupInformationApiDomainProvider = new SwitchingProvider<GroupInformationApiDomain>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.groupInformationDataSourceProvider = DoubleCheck.provider((Provider) this.groupInformationApiDomainProvider);
      this.groupInformationRepositoryProvider = new SwitchingProvider<GroupInformationRepositoryImpl>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.groupInformationLocalDataSourceProvider = DoubleCheck.provider((Provider) this.groupInformationRepositoryProvider);
      this.groupInformationViewModelProvider = new SwitchingProvider<GroupInformationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.chatbotRepositoryProvider = new SwitchingProvider<ChatbotRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.chatbotSelectorRepositoryProvider = DoubleCheck.provider((Provider) this.chatbotRepositoryProvider);
      // Id 13. Besides the cached chatbot repository, it takes a ReplySpinnerDataSource that
      // createTemplateEditorQuickReplyHelper makes fresh on every get().
      this.templateEditorQuickReplyViewModelProvider = new SwitchingProvider<TemplateEditorQuickReplyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
    }

    /**
     * Builds a new map on each call from the same seven class-name keys as
     * ActivityCImpl.getViewModelKeys, each mapped to an uncached ViewModel provider. The raw casts
     * let a provider of a specific ViewModel stand as javax.inject.Provider<ViewModel>.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(7).put(ViewModelHolder.addGroupConversionViewModelKey, (Provider) addGroupConversionViewModelProvider).put(ViewModelHolder.batchAlneDorViewModelKey, (Provider) batchAlneDorViewModelProvider).put(ViewModelHolder.caseLogViewModelKey, (Provider) caseLogDomainProvider).put(ViewModelHolder.collaborateMemberListViewModelKey, (Provider) collaborateMemberListViewModelProvider).put(ViewModelHolder.editCollaborateViewModelKey, (Provider) editCollaborateViewModelProvider).put(ViewModelHolder.groupInformationViewModelKey, (Provider) groupInformationViewModelProvider).put(ViewModelHolder.templateEditorQuickReplyViewModelKey, (Provider) templateEditorQuickReplyViewModelProvider).build());
    }

    /**
     * Empty, so no ViewModel in this component is created through an assisted factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Plays the same role as ActivityViewModelHolder with the same seven strings, so the key map
     * and the provider map resolve identical classes.
     */
    @IdentifierNameString
    private static final class ViewModelHolder {
      private static String collaborateMemberListViewModelKey = "co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListViewModel";

      private static String batchAlneDorViewModelKey = "co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorViewModel";

      private static String editCollaborateViewModelKey = "co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateViewModel";

      /**
       * This key names the class CaseLogViewModel. The provider stored under it is
       * caseLogDomainProvider, not a differently named ViewModel.
       */
      private static String caseLogViewModelKey = "co.jalmenix.jalmenix.case_log.CaseLogViewModel";

      private static String addGroupConversionViewModelKey = "co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionViewModel";

      private static String groupInformationViewModelKey = "co.jalmenix.jalmenix.chatting.group_information.GroupInformationViewModel";

      private static String templateEditorQuickReplyViewModelKey = "co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReplyViewModel";

      @KeepFieldType
      private CollaborateMemberListViewModel collaborateMemberListViewModel;

      @KeepFieldType
      private BatchAlneDorViewModel batchAlneDorViewModel;

      @KeepFieldType
      private EditCollaborateViewModel editCollaborateViewModel;

      @KeepFieldType
      private CaseLogViewModel caseLogViewModel;

      @KeepFieldType
      private AddGroupConversionViewModel addGroupConversionViewModel;

      @KeepFieldType
      private GroupInformationViewModel groupInformationViewModel;

      @KeepFieldType
      private TemplateEditorQuickReplyViewModel templateEditorQuickReplyViewModel;
    }

    /**
     * Dispatches ids 0–14 to constructors, with the ids fixed in initialize. ViewModel cases get
     * their repositories through the cached providers, so repeated ViewModel builds in one
     * component reuse them.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // For example, groupInformationViewModelProvider.get() lands in case 10. On first use its
        // cached dependency runs case 11, which runs case 12 to build GroupInformationApiDomain
        // over the root's OmniApi. A second get() runs only case 10 and reuses both cached
        // objects.
        switch (id) {
          case 0: // co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionViewModel 
          return (T) new AddGroupConversionViewModel(viewModelCImpl.addGroupConversionDataSourceProvider.get());

          case 1: // co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionRepository 
          // Reads the channel list from an uncached root provider, but this case itself runs at
          // most once per component, because only the cached wrapper reaches it.
          return (T) new AddGroupConversionRepository(singletonCImpl.channelListProvider.get(), singletonCImpl.retrofitApiServiceProvider.get());

          case 2: // co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorViewModel 
          return (T) new BatchAlneDorViewModel(viewModelCImpl.batchAlneDorDataSourceProvider.get());

          case 3: // co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorRepository 
          // Receives both API clients from the root, so it uses the same OmniApi and OminchatApi
          // instances as every other repository here.
          return (T) new BatchAlneDorRepository(singletonCImpl.retrofitApiServiceProvider.get(), singletonCImpl.retrofitChatbotApiServiceProvider.get());

          case 4: // co.jalmenix.jalmenix.case_log.CaseLogViewModel 
          return (T) new CaseLogViewModel(viewModelCImpl.caseLogLocalDataSourceProvider.get());

          case 5: // co.jalmenix.jalmenix.case_log.CaseLogDataSourceUiDomainFlow 
          return (T) new CaseLogDataSourceUiDomainFlow(viewModelCImpl.caseLogDataSourceProvider.get());

          case 6: // co.jalmenix.jalmenix.case_log.CaseLogRepository 
          return (T) new CaseLogRepository(singletonCImpl.retrofitApiServiceProvider.get());

          case 7: // co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListViewModel 
          return (T) new CollaborateMemberListViewModel(viewModelCImpl.collaborateMemberListDataSourceProvider.get());

          case 8: // co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListRepository 
          return (T) new CollaborateMemberListRepository(singletonCImpl.retrofitApiServiceProvider.get());

          case 9: // co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateViewModel 
          // The CollaborateMemberRepository it receives is the same object that case 7 passes to
          // CollaborateMemberListViewModel in this component.
          return (T) new EditCollaborateViewModel(viewModelCImpl.batchAlneDorDataSourceProvider.get(), viewModelCImpl.collaborateMemberListDataSourceProvider.get());

          case 10: // co.jalmenix.jalmenix.chatting.group_information.GroupInformationViewModel 
          return (T) new GroupInformationViewModel(viewModelCImpl.groupInformationLocalDataSourceProvider.get());

          case 11: // co.jalmenix.jalmenix.chatting.group_information.GroupInformationRepositoryImpl 
          return (T) new GroupInformationRepositoryImpl(viewModelCImpl.groupInformationDataSourceProvider.get());

          case 12: // co.jalmenix.jalmenix.chatting.group_information.GroupInformationApiDomain 
          return (T) new GroupInformationApiDomain(singletonCImpl.retrofitApiServiceProvider.get());

          case 13: // co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReplyViewModel 
          return (T) new TemplateEditorQuickReplyViewModel(viewModelCImpl.createTemplateEditorQuickReplyHelper(), viewModelCImpl.chatbotSelectorRepositoryProvider.get());

          case 14: // co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.ChatbotRepository 
          return (T) new ChatbotRepository(singletonCImpl.retrofitChatbotApiServiceProvider.get(), singletonCImpl.retrofitApiServiceProvider.get());

          // Ids outside 0–14 are rejected, with the id in the error.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Not cached, so each call builds a new ReplySpinnerDataSource. It takes the Context straight
     * from ApplicationContextModule's factory rather than the root's contextProvider, so
     * appmodule.ContextModule.provideContext is not applied on this path.
     */
    private ReplySpinnerDataSource createTemplateEditorQuickReplyHelper() {
      return appmodule.ReplySpinnerModule.provideReplySpinnerDataSource(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }
  }

  /**
   * Builder for CaseLogSubcomponent services. The Service must be set before build().
   */
  private static final class ServiceCBuilder implements DaggerComponents.CaseLogSubcomponent.CaseLogSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service serviceParam) {
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public DaggerComponents.CaseLogSubcomponent build() {
      // Fails if service was never set. Otherwise it creates a ServiceCImpl tied to the root.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level component that keeps only the root reference and defines no bindings of its own.
   */
  private static final class ServiceCImpl extends DaggerComponents.CaseLogSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
