/*
 * Builds ReplySpinnerDataProvider instances for Dagger from a context provider and a string-list
 * provider. On each call, get() pulls a fresh value from both providers and hands them to
 * newInstance, so nothing is cached here. create() only wraps the two providers for later use.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuickReplyFactory implements Factory<ReplySpinnerDataProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<List<String>> listProvider;

  public QuickReplyFactory(Provider<Context> contextProvider,
      Provider<List<String>> listProvider) {
    this.contextProvider = contextProvider;
    this.listProvider = listProvider;
  }

  @Override
  public ReplySpinnerDataProvider get() {
    // Both providers are read on each call, the context first and then the list.
    return newInstance(contextProvider.get(), listProvider.get());
  }

  public static QuickReplyFactory create(Provider<Context> contextProvider,
      Provider<List<String>> listProvider) {
    return new QuickReplyFactory(contextProvider, listProvider);
  }

  public static ReplySpinnerDataProvider newInstance(Context context, List<String> list) {
    return new ReplySpinnerDataProvider(context, list);
  }
}
