/*
 * Assembles the teammate editor's view model factory from network-backed repositories, building
 * every client and repository anew on each invoke call. Four Retrofit instances feed them: two on
 * the console URL with the auth client and RetrofitConverterFactory, and two on the API base URL
 * with the cookie client. The console clients back the default reply domain and the admin user
 * data. The API base clients back photos and shops, which PersonalRepositoryFlow combines with the
 * current user. Nothing is cached between calls, so each factory gets its own clients.
 */
package co.jalmenix.jalmenix.teammate.editor

import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyRepository
import co.jalmenix.jalmenix.personal_profile_editor.AdminSystemUserData
import co.jalmenix.jalmenix.personal_profile_editor.PersonalRepositoryFlow
import co.jalmenix.jalmenix.personal_profile_editor.PhotoRepository
import co.jalmenix.jalmenix.personal_profile_editor.ShopsRepository
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.UserManager
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the factory for the teammate editor's view model.
 */

internal object ViewModelInitializer : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {

        // This console-host client's OmniApi is used only by the default reply repository.
        val retrofit = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()

        val omniApi = retrofit.create(OmniApi::class.java)

        val defaultReplyRepositoryDomain = DefaultReplyRepositoryDomain(
            DefaultReplyRepository(omniApi)
        )

        // Client with a 60 second setting and a Gson converter that handles chatbot history messages
        val OminchatService60M = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
            .client(HttpClientFactory.createCookieClient(60))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().registerTypeAdapter(
                        QuaroVikHistoryContractElement.Data.Message::class.java,
                        DefaultReplyHistoryChatbotMessageTypeAdapter()
                    ).create()
                )
            )
            .build().create(OminchatApi::class.java)

        // Photo calls go through the client whose Gson registers the chatbot history message
        // adapter; the shops client below uses RetrofitConverterFactory instead.
        val photoRepository = PhotoRepository(OminchatService60M)



        // This uses the same base URL, client and converter as the first console client, but it is
        // a separate instance serving only the admin user data.
        val adminRetrofit = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()

        val adminApi = adminRetrofit.create(OmniApi::class.java)
        val adminSystemUserData = AdminSystemUserData(
            adminApi
        )

        // Messaging host and cookie client for OminchatApi, so shop calls go to the messaging host.
        val shopsRetrofit = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
            .client(HttpClientFactory.createCookieClient(60))
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()

        val shopsApi = shopsRetrofit.create(OminchatApi::class.java)
        val shopsRepository = ShopsRepository(shopsApi)

        // UserManager's currentUser is read when invoke runs, alongside the photo, admin and shop
        // sources built above.
        val personalRepositoryFlow = PersonalRepositoryFlow(
            photoRepository,adminSystemUserData,
            shopsRepository,UserManager.instance.currentUser
        )

        val errorMessageResolver = DefaultErrorMessageResolver()


        // The three collaborators are passed positionally, so their order must match the factory
        // constructor's parameter order.
        return TeammateEditorViewModelFactory(defaultReplyRepositoryDomain, personalRepositoryFlow, errorMessageResolver)
    }

}
