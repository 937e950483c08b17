package app.bootstrap;

import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionComponent;
import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionModule;
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorViewModelModule;
import co.jalmenix.jalmenix.case_log.CaseLogCreateFormComponent;
import co.jalmenix.jalmenix.case_log.CaseLogCreateFormModule;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateComponent;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateModule;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateWrapperComponent;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateWrapperModule;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationComponent;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationModule;
import co.jalmenix.jalmenix.chatting.template_editor.TemplateEditorComponent;
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReplyModule;

import di.AppDependencyModule;
import di.AppModule;
import di.AppServiceModule;
import di.ViewModelDependencyModule;
import di.ViewModelModule;

import gw.p_2;

/**
 * Dagger components of the application and the factories that bind their subcomponent builders.
 */
public final class DaggerComponents {

    /**
     * Subcomponent installed through FeatureSubcomponentFactory; it declares no modules of its
     * own.
     */
    @wv.k_2
    @lw.f_2
    public abstract static class FeatureSubcomponent implements aw.g_2, ow.b_2 {
        @wv.k_2.a_2
        public interface FeatureSubcomponentBuilder extends dw.g_2 {}
    }

    /**
     * Its modules add FeatureSubcomponentFactory, so feature subcomponents are created beneath
     * chat subcomponents.
     */
    @wv.k_2(modules = {DaggerComponents.FeatureSubcomponentFactory.class})
    @lw.c_2
    public abstract static class ChatSubcomponent implements AddGroupConversionComponent, CaseLogCreateFormComponent,
            CollaborateComponent, CollaborateWrapperComponent, GroupInformationComponent,
            TemplateEditorComponent, aw.c_2, dagger.hilt.android.internal.lifecycle.a_2.c_2, p_2.c_2, ow.b_2 {
        @wv.k_2.a_2
        public interface ChatSubcomponentBuilder extends dw.c_2 {}
    }

    @wv.k_2
    @lw.f_2
    public abstract static class CollaborateSubcomponent implements aw.e_2, ow.b_2 {
        @wv.k_2.a_2
        public interface CollaborateSubcomponentBuilder extends dw.e_2 {}
    }

    /**
     * Collects the view-model binding modules of each feature; a feature left out here has no
     * view-model bindings in this subcomponent.
     */
    @wv.k_2(modules = {
            AddGroupConversionModule.ViewModelBindingModule.class,
            BatchAlneDorViewModelModule.ViewModelBindingModule.class,
            CaseLogCreateFormModule.ViewModelBindingModule.class,
            CollaborateModule.ViewModelBindingModule.class,
            ViewModelModule.class,
            CollaborateWrapperModule.ViewModelBindingModule.class,
            GroupInformationModule.ViewModelBindingModule.class,
            dagger.hilt.android.internal.lifecycle.i_2.class,
            ViewModelDependencyModule.class,
            TemplateEditorQuickReplyModule.ViewModelBindingModule.class
    })
    @lw.e_2
    public abstract static class TemplateSubcomponent implements aw.f_2,
            dagger.hilt.android.internal.lifecycle.d_2.d_3, ow.b_2 {
        @wv.k_2.a_2
        public interface TemplateSubcomponentBuilder extends dw.f_2 {}
    }

    /**
     * Implements MainActivityInjector, which InjectableActivity.inject() casts k4() to; chat and
     * collaborate subcomponents hang beneath it.
     */
    @wv.k_2(modules = { iw.f_2.class, dagger.hilt.android.internal.lifecycle.g_2.class,
            ChatSubcomponentFactory.class,
            CollaborateSubcomponentFactory.class
    })
    @lw.b_2
    public abstract static class ActivitySubcomponent implements MainActivityInjector, aw.a_2,
            dagger.hilt.android.internal.lifecycle.a_2.a_3, dagger.hilt.android.internal.lifecycle.h_2,
            gw.g_2.a_2, p_2.b_2, ow.b_2 {
        @wv.k_2.a_2
        public interface ActivitySubcomponentBuilder extends dw.a_2 {}
    }

    /**
     * Pairs with the template subcomponent: each feature's view-model key module here should match
     * its binding module there.
     */
    @wv.k_2(modules = {
            AddGroupConversionModule.ViewModelKeyModule.class,
            BatchAlneDorViewModelModule.ViewModelKeyModule.class,
            CaseLogCreateFormModule.ViewModelKeyModule.class,
            CollaborateModule.ViewModelKeyModule.class,
            CollaborateWrapperModule.ViewModelKeyModule.class,
            GroupInformationModule.ViewModelKeyModule.class,
            gw.j_2.class,
            gw.k_2.class,
            ActivitySubcomponentFactory.class,
            TemplateSubcomponentFactory.class,
            TemplateEditorQuickReplyModule.ViewModelEnabledModule.class
    })
    @lw.a_2
    public abstract static class GroupSubcomponent implements
            aw.b_2,
            gw.a_2.a_3,
            gw.i_2, ow.b_2 {
        @wv.k_2.a_2
        public interface GroupSubcomponentBuilder extends dw.b_2 {}
    }

    @wv.k_2
    @lw.d_2
    public abstract static class CaseLogSubcomponent implements aw.d_2, ow.b_2 {
        @wv.k_2.a_2
        public interface CaseLogSubcomponentBuilder extends dw.d_2 {}
    }

    /**
     * Root component: holds the application modules and is the parent of the group and case-log
     * subcomponents.
     */
    @vx.f_2
    @wv.d_2(
            modules = {
                    iw.c_2.class,
                    bw.b_2.class,
                    GroupSubcomponentFactory.class,
                    CaseLogSubcomponentFactory.class,
                    AppModule.class,
                    AppDependencyModule.class,
                    AppServiceModule.class
            }
    )
    public abstract static class ApplicationComponent implements
            ApplicationInjector,           // members injection
            bw.a_2.b_2,
            gw.h_2,
            gw.o_2.a_2,
            nw.a_2,
            ow.b_2 {
    }

    /**
     * Each factory below ties one subcomponent builder to the component whose modules list the
     * factory; removing a factory from those lists detaches its subcomponent.
     */
    @wv.h_2(subcomponents = FeatureSubcomponent.class)
    @xw.b_2
    public interface FeatureSubcomponentFactory {
        @wv.a_2
        dw.g_2 bind(FeatureSubcomponent.FeatureSubcomponentBuilder builder);
    }

    @wv.h_2(subcomponents = ChatSubcomponent.class)
    @xw.b_2
    public interface ChatSubcomponentFactory {
        @wv.a_2
        dw.c_2 bind(ChatSubcomponent.ChatSubcomponentBuilder builder);
    }

    @wv.h_2(subcomponents = CollaborateSubcomponent.class)
    @xw.b_2
    public interface CollaborateSubcomponentFactory {
        @wv.a_2
        dw.e_2 bind(CollaborateSubcomponent.CollaborateSubcomponentBuilder builder);
    }

    @wv.h_2(subcomponents = TemplateSubcomponent.class)
    @xw.b_2
    public interface TemplateSubcomponentFactory {
        @wv.a_2
        dw.f_2 bind(TemplateSubcomponent.TemplateSubcomponentBuilder builder);
    }

    @wv.h_2(subcomponents = ActivitySubcomponent.class)
    @xw.b_2
    public interface ActivitySubcomponentFactory {
        @wv.a_2
        dw.a_2 bind(ActivitySubcomponent.ActivitySubcomponentBuilder builder);
    }

    @wv.h_2(subcomponents = GroupSubcomponent.class)
    @xw.b_2
    public interface GroupSubcomponentFactory {
        @wv.a_2
        dw.b_2 bind(GroupSubcomponent.GroupSubcomponentBuilder builder);
    }

    @wv.h_2(subcomponents = CaseLogSubcomponent.class)
    @xw.b_2
    public interface CaseLogSubcomponentFactory {
        @wv.a_2
        dw.d_2 bind(CaseLogSubcomponent.CaseLogSubcomponentBuilder builder);
    }
}
