/*
 * Runs TeammateRepository against the mock web server from the LocalServer rule: each test queues
 * canned responses first, then makes its calls and reads the recorded requests back in the same
 * order. The first test goes through TeammateRepositoryFlow to check how the system-users JSON
 * becomes Author objects. The second calls the account methods directly and checks the method,
 * path and JSON body of each request. The server answers in the order responses were enqueued, so
 * calls must be made in that order too.
 */
package co.jalmenix.jalmenix.teammate

import app.chat.JalmenixRepository
import app.json.ChannelResult
import app.json.ResponseResult
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer

/**
 * The teammate screen's repository against a local server: loading the team into Authors, and the
 * enable / disable / delete account calls each reaching its own endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class TeammateRepositoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var repository: TeammateRepository

    @Before
    fun start() {
        // Built fresh for each test from the console and chat APIs made by RetrofitApiFactory,
        // with a JalmenixRepository given a NoOpDataSource for both of its sources.
        repository = TeammateRepository(
            RetrofitApiFactory.createConsoleApi(GenericRetrofitService),
            RetrofitApiFactory.createEasyChatApi(GenericRetrofitService),
            JalmenixRepository.getInstance(NoOpDataSource.getInstance(), NoOpDataSource.getInstance()))
    }

    @Test
    fun loadsTeammatesAsAuthorsAndAMissingStatusCountsAsDeactivated() = runBlocking {
        // Ann carries every field, with status "1" and a null email. Bob leaves out status, email
        // and shops, so the test covers how missing fields are mapped.
        server.enqueue(MockResponse().setBody("""{"content":[
            {"available":true,"email":null,"employeeCode":"E7","name":"Ann","phone":"0912","profilePicture":null,
             "role":2,"shops":[{"categories":["shoes"],"code":"S1","id":"1","name":"Main"}],"status":"1","team":"t","username":"ann"},
            {"available":false,"name":"Bob","role":3,"team":"t","username":"bob"}]}"""))

        // toList waits for the flow to complete, and single() below fails if it emitted more than
        // one result.
        val results = TeammateRepositoryFlow(repository).observeTeammates().toList()

        assertEquals("GET /v1/system-users/", server.takeRequest().let { "${it.method} ${it.path}" })
        val authors = (results.single() as ResponseResult.Success).item
        assertEquals(listOf("ann", "bob"), authors.map { it.id })
        // Ann, with status "1", is active. Bob has no status, so he maps to deactivated.
        assertEquals(listOf(false, true), authors.map { it.isDeactivated })
        // A null email comes out as an empty string, not null.
        assertEquals("", authors[0].email)
        assertEquals("Main", authors[0].shopInformations.single().name)
    }

    @Test
    fun enableDisableAndDeleteEachCallTheirOwnEndpoint() = runBlocking {
        // The two empty-object bodies answer enable and disable in turn. The third response, a 400
        // carrying a message, answers delete.
        repeat(2) { server.enqueue(MockResponse().setBody("{}")) }
        server.enqueue(MockResponse().setResponseCode(400)
            .setBody("""{"message":"last admin","code":400,"name":null,"data":null}"""))

        assertEquals(ChannelResult.Success(Unit), repository.enableAccount("ann"))
        assertEquals(ChannelResult.Success(Unit), repository.disableAccount("bob"))
        // The cast fails the test if the 400 was reported as a success.
        val refused = repository.deleteAccount("cid") as ChannelResult.Error

        // takeRequest returns requests in arrival order, so the three strings pair with the three
        // calls above.
        val paths = List(3) { server.takeRequest().let { "${it.method} ${it.path} ${it.body.readUtf8()}" } }
        assertEquals(listOf(
            "PUT /restapi/v1/admin/users/activate {\"username\":\"ann\"}",
            "PUT /restapi/v1/admin/users/deactivate {\"username\":\"bob\"}",
            "PUT /restapi/v1/admin/users/deleteUser {\"username\":\"cid\"}"), paths)
        // The server's message field becomes the error's throwable message.
        assertEquals("last admin", refused.throwable.message)
    }
}
