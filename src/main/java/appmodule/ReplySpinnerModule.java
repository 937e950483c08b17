package appmodule;

import android.content.Context;

import co.jalmenix.jalmenix.chatting.template_editor.quick.QuickReplyFactory;
import co.jalmenix.jalmenix.chatting.template_editor.quick.ReplySpinnerDataSource;
import co.jalmenix.jalmenix.util.UserManager;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Provides the quick-reply option lists of the template editor, built with the features of the
 * logged-in user (the membership-center action needs the "member_card" feature).
 */
@Module
@InstallIn(ViewModelComponent.class)
public final class ReplySpinnerModule {
    private ReplySpinnerModule() {}

    @Provides
    public static ReplySpinnerDataSource provideReplySpinnerDataSource(@ApplicationContext Context context) {
        return QuickReplyFactory.newInstance(context, UserManager.getInstance().getCurrentUser().getFeatures());
    }
}
