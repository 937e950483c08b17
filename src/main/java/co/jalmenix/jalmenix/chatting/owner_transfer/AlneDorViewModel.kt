/*
 * Fetches a team's members and exposes them as LiveData. Two Retrofit services are built once and
 * passed to BatchAlneDorRepository: one uses the console URL with an auth client, the other the
 * API base URL with a cookie client. loadTeamMembers4AlneDor starts a coroutine in viewModelScope,
 * registers it with the composite job, calls fetchTeammates and publishes only successful results.
 * onCleared cancels the tracked jobs.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorRepository
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.AlneDorService
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch
import net.quameren.HttpClientFactory
import app.json.ChannelResult
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AlneDorViewModel : ViewModel() {

    // console API uses the shared converter; the second API needs the chatbot message adapter and a 60s client
    private val repository: AlneDorService = BatchAlneDorRepository(
            Retrofit.Builder()
                    .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
                    .client(HttpClientFactory.createAuthClient())
                    .addConverterFactory(RetrofitConverterFactory.create())
                    .build()
                    .create(OmniApi::class.java)
            , Retrofit.Builder()
                    .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
                    .client(HttpClientFactory.createCookieClient(60L))
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                            .registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java,
                                    DefaultReplyHistoryChatbotMessageTypeAdapter())
                            .create()))
                    .build()
                    .create(OminchatApi::class.java))

    /**
     * Collects every job launched here so that onCleared can cancel them together.
     */
    private val launcher = CompositeCoroutinesJob()

    /**
     * Written only from the success branch, and each success replaces the whole list rather than
     * merging into it; members is its read-only LiveData view.
     */
    private val mutableMembers: MutableLiveData<ArrayList<Author>> = MutableLiveData()
    var members: LiveData<ArrayList<Author>> = mutableMembers

    fun loadTeamMembers4AlneDor() {
        launcher.add(viewModelScope.launch {

            // The when covers both ChannelResult cases, so an Error ends the coroutine without
            // posting anything.
            when (val value = repository.fetchTeammates()) {

                is ChannelResult.Error -> {
                    // failures leave the member list unchanged
                }

                is ChannelResult.Success -> {
                    // Assigning value instead of calling postValue works because viewModelScope
                    // runs on the main thread.
                    mutableMembers.value = value.item
                }
            }
        })
    }

    public override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared and passes viewModelScope, the scope the jobs were launched
        // in, as the parent.
        launcher.cancel(parent = viewModelScope)
    }

}
