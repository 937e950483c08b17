package di;

import appmodule.ReplySpinnerModule;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Objects the view models are built with that come from outside them: the quick-reply option
 * lists.
 */
@Module(includes = {ReplySpinnerModule.class})
@InstallIn(ViewModelComponent.class)
public final class ViewModelModule {
    private ViewModelModule() {}
}
