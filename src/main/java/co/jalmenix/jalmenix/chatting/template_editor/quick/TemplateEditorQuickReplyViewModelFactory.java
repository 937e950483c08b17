/*
 * Creates TemplateEditorQuickReplyViewModel instances for Dagger from a ReplySpinnerDataSource
 * provider and an IChatbotRepository provider. Each get() asks both providers for a value and
 * passes them to the constructor through newInstance, so every call yields a new ViewModel.
 * create() only stores the providers, and newInstance lets callers that already hold both
 * dependencies skip the providers.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick;

import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TemplateEditorQuickReplyViewModelFactory implements Factory<TemplateEditorQuickReplyViewModel> {
  public final Provider<ReplySpinnerDataSource> editorDependencyProvider;

  public final Provider<IChatbotRepository> repositoryProvider;

  public TemplateEditorQuickReplyViewModelFactory(
      Provider<ReplySpinnerDataSource> editorDependencyProvider,
      Provider<IChatbotRepository> repositoryProvider) {
    this.editorDependencyProvider = editorDependencyProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TemplateEditorQuickReplyViewModel get() {
    // The data source is fetched before the repository, matching the constructor's argument order.
    return newInstance(editorDependencyProvider.get(), repositoryProvider.get());
  }

  public static TemplateEditorQuickReplyViewModelFactory create(
      Provider<ReplySpinnerDataSource> editorDependencyProvider,
      Provider<IChatbotRepository> repositoryProvider) {
    return new TemplateEditorQuickReplyViewModelFactory(editorDependencyProvider, repositoryProvider);
  }

  public static TemplateEditorQuickReplyViewModel newInstance(ReplySpinnerDataSource editorDependency,
      IChatbotRepository repository) {
    return new TemplateEditorQuickReplyViewModel(editorDependency, repository);
  }
}
