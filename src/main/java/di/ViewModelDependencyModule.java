/*
 * Hilt module in the view-model component made only of abstract @Binds methods, which Dagger reads
 * at build time and never calls: each maps an interface a view model injects to the class that
 * implements it. That class must itself be obtainable from the graph. With @ViewModelScoped, one
 * instance is reused for every injection of that interface within the same component. Binding one
 * interface twice would fail the build.
 */
package di;

import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionDataSource;
import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionRepository;
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.AlneDorService;
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorRepository;
import co.jalmenix.jalmenix.case_log.CaseLogDataSourceUiDomainFlow;
import co.jalmenix.jalmenix.case_log.CaseLogRepository;
import co.jalmenix.jalmenix.case_log.ICaseLogDataSourceUiDomainFlow;
import co.jalmenix.jalmenix.case_log.ICaseLogRepository;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListRepository;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberRepository;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationApiDomain;
import co.jalmenix.jalmenix.chatting.group_information.IGroupInformationApiDomain;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationRepository;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationRepositoryImpl;
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.ChatbotRepository;
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.scopes.ViewModelScoped;

/**
 * Binds each repository the view models ask for by its interface to its implementation; scoped
 * to one view model component, so view models created together share one repository.
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class ViewModelDependencyModule {
    /**
     * Requests for AddGroupConversionDataSource get the scoped AddGroupConversionRepository
     * instance.
     */
    @Binds
    @ViewModelScoped
    public abstract AddGroupConversionDataSource bindAddGroupConversionDataSource(AddGroupConversionRepository repository);

    /**
     * AlneDorService is served by BatchAlneDorRepository, so the service and the repository are
     * one scoped object.
     */
    @Binds
    @ViewModelScoped
    public abstract AlneDorService bindAlneDorService(BatchAlneDorRepository repository);

    /**
     * Case log has two separate bindings, this repository and the data source below; each is
     * scoped on its own, so they are distinct instances.
     */
    @Binds
    @ViewModelScoped
    public abstract ICaseLogRepository bindCaseLogRepository(CaseLogRepository repository);

    @Binds
    @ViewModelScoped
    public abstract ICaseLogDataSourceUiDomainFlow bindCaseLogDataSource(CaseLogDataSourceUiDomainFlow dataSource);

    /**
     * The member repository interface resolves to the list implementation.
     */
    @Binds
    @ViewModelScoped
    public abstract CollaborateMemberRepository bindCollaborateMemberRepository(CollaborateMemberListRepository repository);

    /**
     * Group information is split into an API-domain binding and a repository binding (below), each
     * its own scoped instance.
     */
    @Binds
    @ViewModelScoped
    public abstract IGroupInformationApiDomain bindGroupInformationApiDomain(GroupInformationApiDomain apiDomain);

    @Binds
    @ViewModelScoped
    public abstract GroupInformationRepository bindGroupInformationRepository(GroupInformationRepositoryImpl repository);

    /**
     * The chatbot repository interface resolves to ChatbotRepository.
     */
    @Binds
    @ViewModelScoped
    public abstract IChatbotRepository bindChatbotRepository(ChatbotRepository repository);
}
