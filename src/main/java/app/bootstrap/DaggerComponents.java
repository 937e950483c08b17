/*
 * Builds the Dagger component tree behind Hilt injection. ApplicationComponent is the singleton
 * root. GroupSubcomponent (activity-retained) and CaseLogSubcomponent (service) sit beneath it.
 * ActivitySubcomponent and TemplateSubcomponent (view-model) sit beneath GroupSubcomponent,
 * ChatSubcomponent (fragment) and CollaborateSubcomponent (view) beneath ActivitySubcomponent, and
 * FeatureSubcomponent (view with fragment) beneath ChatSubcomponent. A parent reaches a child only
 * through a factory module in its modules list, which declares the child and binds Hilt's generic
 * builder type to the child's builder. Hilt's component managers fetch these builders through the
 * builder entry-point interfaces the parent implements, so the entry point, the factory module and
 * the child must belong to the same parent.
 */
package app.bootstrap;

import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionFragmentComponent;
import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionViewModelModule;
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorViewModelModule;
import co.jalmenix.jalmenix.case_log.FragmentCaseLogInjector;
import co.jalmenix.jalmenix.case_log.CaseLogHiltModule;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListFragmentInjector;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListViewModelHiltModule;
import co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateMemberListBottomSheetFragmentInjector;
import co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateViewModelHiltModule;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationFragmentComponent;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationViewModelModule;
import co.jalmenix.jalmenix.chatting.template_editor.TemplateEditorComponent;
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReplyModule;

import di.AppDependencyModule;
import di.AppModule;
import di.AppServiceModule;
import di.ViewModelDependencyModule;
import di.ViewModelModule;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Dagger components of the application and the factories that bind their subcomponent builders.
 */
public final class DaggerComponents {

    @dagger.Subcomponent
    @dagger.hilt.android.scopes.ViewScoped
    public abstract static class FeatureSubcomponent implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
        /**
         * Extends Hilt's ViewWithFragmentComponentBuilder so FeatureSubcomponentFactory can bind
         * it to that type, which is the type Hilt's view managers request.
         */
        @dagger.Subcomponent.Builder
        public interface FeatureSubcomponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {}
    }

    /**
     * Fragment scope; because it implements the feature injector interfaces, Dagger generates
     * their fragment injection methods here, and Hilt can cast this component to each of them. A
     * fragment whose injector interface is not listed cannot be injected this way.
     * FeatureSubcomponentFactory places FeatureSubcomponent beneath it, matching the
     * ViewWithFragmentComponentBuilderEntryPoint it exposes.
     */
    @dagger.Subcomponent(modules = {DaggerComponents.FeatureSubcomponentFactory.class})
    @dagger.hilt.android.scopes.FragmentScoped
    public abstract static class ChatSubcomponent implements AddGroupConversionFragmentComponent, FragmentCaseLogInjector,
            CollaborateMemberListFragmentInjector, EditCollaborateMemberListBottomSheetFragmentInjector, GroupInformationFragmentComponent,
            TemplateEditorComponent, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
        // Bound to FragmentComponentBuilder by ChatSubcomponentFactory, which is installed in
        // ActivitySubcomponent.
        @dagger.Subcomponent.Builder
        public interface ChatSubcomponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {}
    }

    @dagger.Subcomponent
    @dagger.hilt.android.scopes.ViewScoped
    public abstract static class CollaborateSubcomponent implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
        /**
         * Bound to ViewComponentBuilder by CollaborateSubcomponentFactory and reached through
         * ActivitySubcomponent's ViewComponentBuilderEntryPoint.
         */
        @dagger.Subcomponent.Builder
        public interface CollaborateSubcomponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {}
    }

    /**
     * View-model scope beneath GroupSubcomponent, with one component instance per view model under
     * Hilt's scheme. Each feature module listed here has a module with the same outer class listed
     * in GroupSubcomponent, so keep the two lists in step when adding or removing a view model.
     */
    @dagger.Subcomponent(modules = {
            AddGroupConversionViewModelModule.ViewModelBindingModule.class,
            BatchAlneDorViewModelModule.ViewModelBindingModule.class,
            CaseLogHiltModule.CaseLogViewModelBinding.class,
            CollaborateMemberListViewModelHiltModule.CollaborateMemberListViewModelBindsModule.class,
            ViewModelModule.class,
            EditCollaborateViewModelHiltModule.EditCollaborateViewModelBindsModule.class,
            GroupInformationViewModelModule.ViewModelBindingModule.class,
            dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
            ViewModelDependencyModule.class,
            TemplateEditorQuickReplyModule.ViewModelBindingModule.class
    })
    @dagger.hilt.android.scopes.ViewModelScoped
    public abstract static class TemplateSubcomponent implements dagger.hilt.android.components.ViewModelComponent,
            dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
        // Bound to ViewModelComponentBuilder by TemplateSubcomponentFactory in GroupSubcomponent,
        // so ActivitySubcomponent, a sibling, can still inject this builder from their shared
        // parent.
        @dagger.Subcomponent.Builder
        public interface TemplateSubcomponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {}
    }

    /**
     * Implements MainActivityInjector, which InjectableActivity.inject() casts generatedComponent() to; chat and
     * collaborate subcomponents hang beneath it.
     */
    @dagger.Subcomponent(modules = { dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class, dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
            ChatSubcomponentFactory.class,
            CollaborateSubcomponentFactory.class
    })
    @dagger.hilt.android.scopes.ActivityScoped
    public abstract static class ActivitySubcomponent implements MainActivityInjector, dagger.hilt.android.components.ActivityComponent,
            dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
        // Bound to ActivityComponentBuilder by ActivitySubcomponentFactory and reached through
        // GroupSubcomponent's ActivityComponentBuilderEntryPoint.
        @dagger.Subcomponent.Builder
        public interface ActivitySubcomponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {}
    }

    /**
     * Activity-retained scope beneath ApplicationComponent; under Hilt its bindings survive
     * configuration changes and are shared by ActivitySubcomponent and TemplateSubcomponent below
     * it. The saved-state handle module and the retained lifecycle module are installed here so
     * that view models built in TemplateSubcomponent can inject what they provide.
     */
    @dagger.Subcomponent(modules = {
            AddGroupConversionViewModelModule.ViewModelKeyModule.class,
            BatchAlneDorViewModelModule.ViewModelKeyModule.class,
            CaseLogHiltModule.ViewModelEnabledProvider.class,
            CollaborateMemberListViewModelHiltModule.CollaborateMemberListViewModelKeyModule.class,
            EditCollaborateViewModelHiltModule.EditCollaborateViewModelKeyModule.class,
            GroupInformationViewModelModule.ViewModelKeyModule.class,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule.class,
            ActivitySubcomponentFactory.class,
            TemplateSubcomponentFactory.class,
            TemplateEditorQuickReplyModule.ViewModelEnabledModule.class
    })
    @dagger.hilt.android.scopes.ActivityRetainedScoped
    public abstract static class GroupSubcomponent implements
            dagger.hilt.android.components.ActivityRetainedComponent,
            dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
        // Bound to ActivityRetainedComponentBuilder by GroupSubcomponentFactory, which is
        // installed in ApplicationComponent.
        @dagger.Subcomponent.Builder
        public interface GroupSubcomponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {}
    }

    @dagger.Subcomponent
    @dagger.hilt.android.scopes.ServiceScoped
    public abstract static class CaseLogSubcomponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
        /**
         * Reached by Hilt's service manager through ApplicationComponent's
         * ServiceComponentBuilderEntryPoint and the binding in CaseLogSubcomponentFactory.
         */
        @dagger.Subcomponent.Builder
        public interface CaseLogSubcomponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {}
    }

    @javax.inject.Singleton
    @dagger.Component(
            modules = {
                    dagger.hilt.android.internal.modules.ApplicationContextModule.class,
                    dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    GroupSubcomponentFactory.class,
                    CaseLogSubcomponentFactory.class,
                    AppModule.class,
                    AppDependencyModule.class,
                    AppServiceModule.class
            }
    )
    public abstract static class ApplicationComponent implements
            ApplicationInjector,           // members injection
            dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            dagger.hilt.components.SingletonComponent,
            dagger.hilt.internal.GeneratedComponent {
    }

    @dagger.Module(subcomponents = FeatureSubcomponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    public interface FeatureSubcomponentFactory {
        @dagger.Binds
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(FeatureSubcomponent.FeatureSubcomponentBuilder builder);
    }

    /**
     * Listed in ActivitySubcomponent, which makes ChatSubcomponent its child.
     */
    @dagger.Module(subcomponents = ChatSubcomponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    public interface ChatSubcomponentFactory {
        /**
         * Hilt's fragment manager asks for FragmentComponentBuilder, and this alias hands it
         * ChatSubcomponentBuilder.
         */
        @dagger.Binds
        dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(ChatSubcomponent.ChatSubcomponentBuilder builder);
    }

    /**
     * Listed in ActivitySubcomponent beside ChatSubcomponentFactory, so both view and fragment
     * components hang from the activity component.
     */
    @dagger.Module(subcomponents = CollaborateSubcomponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    public interface CollaborateSubcomponentFactory {
        /**
         * Resolves Hilt's ViewComponentBuilder requests to the CollaborateSubcomponent builder.
         */
        @dagger.Binds
        dagger.hilt.android.internal.builders.ViewComponentBuilder bind(CollaborateSubcomponent.CollaborateSubcomponentBuilder builder);
    }

    /**
     * Listed in GroupSubcomponent rather than ActivitySubcomponent, so view-model components
     * descend from the activity-retained scope.
     */
    @dagger.Module(subcomponents = TemplateSubcomponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    public interface TemplateSubcomponentFactory {
        /**
         * Requests for ViewModelComponentBuilder resolve to TemplateSubcomponentBuilder in every
         * descendant of GroupSubcomponent.
         */
        @dagger.Binds
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(TemplateSubcomponent.TemplateSubcomponentBuilder builder);
    }

    /**
     * Listed in GroupSubcomponent, which makes each activity component a child of the retained
     * one.
     */
    @dagger.Module(subcomponents = ActivitySubcomponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    public interface ActivitySubcomponentFactory {
        /**
         * Alias that lets Hilt's activity manager build ActivitySubcomponent through the generic
         * ActivityComponentBuilder.
         */
        @dagger.Binds
        dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivitySubcomponent.ActivitySubcomponentBuilder builder);
    }

    /**
     * Listed in ApplicationComponent, giving the singleton component its activity-retained child.
     */
    @dagger.Module(subcomponents = GroupSubcomponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    public interface GroupSubcomponentFactory {
        /**
         * Resolves ActivityRetainedComponentBuilder to GroupSubcomponentBuilder for the
         * ActivityRetainedComponentBuilderEntryPoint on ApplicationComponent.
         */
        @dagger.Binds
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(GroupSubcomponent.GroupSubcomponentBuilder builder);
    }

    /**
     * Listed in ApplicationComponent, so services take their component directly from the singleton
     * scope rather than from the activity branch.
     */
    @dagger.Module(subcomponents = CaseLogSubcomponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    public interface CaseLogSubcomponentFactory {
        /**
         * Resolves ServiceComponentBuilder to CaseLogSubcomponentBuilder; a second module in the
         * same component binding this builder type would cause a duplicate-binding error in
         * Dagger.
         */
        @dagger.Binds
        dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(CaseLogSubcomponent.CaseLogSubcomponentBuilder builder);
    }
}
