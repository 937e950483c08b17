/*
 * Declares the messaging-host endpoints as a Retrofit interface, so callers get a generated proxy
 * instead of writing requests by hand. Methods come in two styles. Suspend functions return
 * Response: a coroutine awaits them, and HTTP errors arrive in the response rather than as
 * exceptions. Plain functions return Call, which does nothing until the caller executes or
 * enqueues it. Most bodies are prebuilt RequestBody objects and many results are raw ResponseBody,
 * so JSON shaping is left to callers; typed results go through whatever converter the building
 * factory registered.
 */
package co.jalmenix.jalmenix.api.retrofit

import co.jalmenix.jalmenix.api.struct.request.LanriZaRequest
import co.jalmenix.jalmenix.api.struct.request.RegisterDeviceTokenRequest
import co.jalmenix.jalmenix.api.struct.request.StartConversationRequest
import co.jalmenix.jalmenix.api.struct.response.BatchPassCaseResponseElement
import co.jalmenix.jalmenix.api.struct.response.BindCountElement
import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.ChatbotElement
import co.jalmenix.jalmenix.api.struct.response.CheckSendCountElement
import co.jalmenix.jalmenix.api.struct.response.ContactInfoElement
import co.jalmenix.jalmenix.api.struct.response.ContactsCartInformationElement
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement
import co.jalmenix.jalmenix.api.struct.response.CouponCaseElement
import co.jalmenix.jalmenix.api.struct.response.CustomTagElement
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import co.jalmenix.jalmenix.api.struct.response.UploadPhotoElement
import co.jalmenix.jalmenix.api.struct.response.UploadVideoElement
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement
import co.jalmenix.jalmenix.api.struct.response.WhatsappTemplatesLabelsElement
import co.jalmenix.jalmenix.data.bean.User
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface OminchatApi {

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's path. Paths
     * with a leading slash, as in checkSendCount, resolve from the host root instead. The two
     * forms reach the same place only when the base URL has no path.
     */
    @POST("restapi/v1/admin/login/email-oauth2-login")
    suspend fun loginByEmail(@Body oauthRequest: RequestBody): Response<ResponseBody>

    /**
     * Activate, deactivate and delete share one PUT shape and take the same kind of prebuilt body;
     * only the last path segment differs.
     */
    @PUT("restapi/v1/admin/users/activate")
    fun activateUsers(@Body teammateStatusChangeRequest: RequestBody): Call<ResponseBody>

    @PUT("restapi/v1/admin/users/deactivate")
    fun deactivateUsers(@Body teammateStatusChangeRequest: RequestBody): Call<ResponseBody>

    @PUT("restapi/v1/admin/users/deleteUser")
    fun deleteUsers(@Body teammateStatusChangeRequest: RequestBody): Call<ResponseBody>

    @POST("restapi/v1/admin/mass-messages")
    fun sendQuaroVik(@Body sendQuaroVikRequest: RequestBody): Call<ResponseBody>

    @POST("/restapi/v1/admin/mass-messages/checkSendCount")
    suspend fun checkSendCount(@Body requestBody: RequestBody): Response<CheckSendCountElement>

    /**
     * The fixed type and status filters are part of the path string, and Retrofit appends accId
     * after them, e.g. ...&status=APPROVED&accId=abc.
     */
    @GET("/restapi/v1/admin/whatsapp/templates?type=hsm,template&status=APPROVED")
    fun getWhatsappTemplates(
        @Query("accId") whatsappAccId: String
    ): Call<ResponseBody>

    @POST("/restapi/v1/admin/case/v2")
    fun startConversation(@Body startConversationRequest: StartConversationRequest): Call<ResponseBody>

    @PUT("/restapi/v1/admin/users/update-activate-user")
    fun updateActivateUser(@Body customerActivateRequestBody: RequestBody): Call<ResponseBody>

    /**
     * Picks kotlinx serialization for this method alone through ResponseSerializer, while the
     * other typed methods keep the default. The path also sits outside the restapi prefix.
     */
    @ResponseSerializer(ResponseSerializersType.KotlinxSerializers)
    @GET("/v1/system-users/{username}/bind-count")
    suspend fun getBindCount(
        @Path("username") username: String,
        @Query("locationCode") locationCode: String
    ): Response<BindCountElement>

    /**
     * locationCode defaults to null, and Retrofit leaves a null query parameter out of the URL
     * entirely.
     */
    @GET("/restapi/v1/admin/users/sales-qrcode/{platform}/{channelId}")
    fun getSalesQrcode(
        @Path("platform") platform: String,
        @Path("channelId") channelId: String,
        @Query("locationCode") locationCode: String? = null
    ): Call<ResponseBody>

    @GET("/restapi/v1/admin/chatbot/get-all")
    suspend fun getChatbotList(@Query("platform") platform: String? = ""): Response<List<ChatbotElement>>


    @GET("/restapi/v1/admin/chatbot/messageblocks/{chatbotId}")
    suspend fun getChatbotBlocks(@Path("chatbotId") chatbotId: String): Response<List<ChatbotBlock>>?

    @POST("/restapi/v1/admin/users/mobileclient/{addOrDelete}")
    fun registerDeviceToken(@Path("addOrDelete") addOrDelete: String, @Body registerDeviceTokenRequest: RegisterDeviceTokenRequest): Call<ResponseBody>

    /**
     * Paging values travel as path segments, which is why start and limit are strings; start 0 and
     * limit 20 give search/v2/{searchType}/0/20.
     */
    @POST("/restapi/v1/admin/search/v2/{searchType}/{start}/{limit}")
    fun searchCustomers(
        @Path("searchType") searchType: String,
        @Path("start") start: String,
        @Path("limit") limit: String,
        @Body customerSearchRequest: RequestBody
    ): Call<ResponseBody>

    /**
     * Every null filter is dropped from the query, but excludeMemberDic and unreadOnly are always
     * sent, as false by default.
     */
    @GET("restapi/v1/admin/case/v2/{status}/{start}/{limit}")
    fun getCaseList(
        @Path("status") status: String,
        @Path("start") start: String,
        @Path("limit") limit: String,
        @Query("order") order: String? = null,
        @Query("platform") platform: String? = null,
        @Query("channelId") channelId: String? = null,
        @Query("agentUsername") agentUsername: String? = null,
        @Query("shopLocationCode") shopLocationCode: String? = null,
        @Query("shopCategories") shopCategories: String? = null,
        @Query("role") role: String? = null,
        @Query("excludeMemberDic") excludeMemberDic: Boolean = false,
        @Query("unreadOnly") unreadOnly: Boolean = false
    ): Call<ResponseBody>

    @POST("/restapi/v1/admin/case")
    fun createCase(@Body createCaseRequest: RequestBody): Call<ResponseBody>

    @POST("restapi/v1/admin/case/multi-pass")
    suspend fun passMultipleCases(@Body passMultiCasesRequest: RequestBody): Response<BatchPassCaseResponseElement>

    /**
     * Pins a case; unpinCase reuses the same path and body with DELETE.
     */
    @POST("restapi/v1/admin/case/pin/{caseId}")
    fun lanriZa(@Body lanriZaRequest: LanriZaRequest, @Path("caseId") caseId: String): Call<ResponseBody>

    @HTTP(method = "DELETE", path = "restapi/v1/admin/case/pin/{caseId}", hasBody = true)
    fun unpinCase(@Body lanriZaRequest: LanriZaRequest, @Path("caseId") caseId: String): Call<ResponseBody>

    @GET("/restapi/v1/admin/users/teams")
    suspend fun getUserTeams(): Response<List<UserTeamElement>>

    @POST("/restapi/v1/admin/login/switch-team")
    fun switchTeam(@Body switchTeamRequest: RequestBody): Call<ResponseBody>

    @GET("/restapi/v1/admin/whatsapp/template/labels")
    suspend fun getWhatsappTemplateLabels(): Response<WhatsappTemplatesLabelsElement>

    /**
     * Paging is by limit and offset; limit 20 with offset 40 asks for the third page of 20.
     */
    @GET("restapi/v1/admin/mass-messages/historyV2?")
    suspend fun getQuaroVikHistory(@Query("limit") limit: Int, @Query("offset") offset: Int): Response<QuaroVikHistoryElement>

    /**
     * The response nests QuaroVikHistoryContractElement.Data.Message, the type the messaging Gson
     * registers a custom adapter for. The three status filters are sent as integers, not booleans.
     */
    @GET("restapi/v1/admin/mass-messages/{mass-message-id}?")
    suspend fun getQuaroVikHistoryById(
        @Path("mass-message-id") messageId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("failedOnly") failedOnly: Int,
        @Query("successOnly") successOnly: Int,
        @Query("pendingOnly") pendingOnly: Int
    ): Response<QuaroVikHistoryContractElement>


    /**
     * Each map entry becomes one header on this request only.
     */
    @GET("restapi/v1/admin/coupons/by-case/{caseId}")
    suspend fun getCouponsByCase(@HeaderMap headerMap: @JvmSuppressWildcards Map<String, String>, @Path("caseId") caseId: String): Response<List<CouponCaseElement>>

    /**
     * Subscribe and delete address the same contact path: subscribing uses PUT with a body,
     * deletion uses DELETE without one.
     */
    @PUT("/restapi/v1/admin/platform/{platform}/channels/{channelId}/contacts/{username}/subscribe")
    fun subscribeContact(
        @Path("platform") platform: String,
        @Path("channelId") channelId: String,
        @Path("username") username: String,
        @Body customerActivateRequestBody: RequestBody
    ): Call<ResponseBody>

    @DELETE("/restapi/v1/admin/platform/{platform}/channels/{channelId}/contacts/{username}")
    fun deleteContact(
        @Path("platform") platform: String,
        @Path("channelId") channelId: String,
        @Path("username") username: String
    ): Call<ResponseBody>

    /**
     * Sends the body as given, so the caller must build it with its media type; uploadPhoto below
     * uses multipart parts instead.
     */
    @POST("restapi/v1/admin/upload/media")
    suspend fun uploadMedia(@Body body: RequestBody): Response<UploadVideoElement>

    @POST("restapi/v1/admin/upload/photo")
    @Multipart
    suspend fun uploadPhoto(@Part userData: MultipartBody.Part, @Part teams: MultipartBody.Part): Response<UploadPhotoElement>

    @GET("/restapi/v1/admin/custom_tags?/")
    suspend fun searchCustomTags(
        @Query("query") query: String,
        @Query("start") start: String,
        @Query("limit") limit: String
    ): Response<CustomTagElement>

    /**
     * Same path as addCustomTags: PUT updates and POST adds. Response<Unit> discards the body, so
     * callers can check only the status.
     */
    @PUT("/restapi/v1/admin/contacts/custom_tags")
    suspend fun updateCustomTags(@Body customerTagRequest: RequestBody): Response<Unit>

    @POST("/restapi/v1/admin/contacts/custom_tags")
    suspend fun addCustomTags(@Body customerTagRequest: RequestBody): Response<Unit>

    @POST("restapi/v1/admin/platform/{platform}/channels/{channelId}/contacts")
    suspend fun getContactInfo(
        @Path("platform") platform: String,
        @Path("channelId") channelId: String,
        @Body bathFilterRequest: RequestBody
    ): Response<ContactInfoElement>

    /**
     * limit is nullable and is left out of the query when null, while offset is always sent.
     */
    @GET("/restapi/v1/admin/platform/{platform}/channels/{channelId}/contacts/{username}/orders")
    suspend fun getContactOrders(
        @Path("platform") platform: String,
        @Path("channelId") channelId: String,
        @Path("username") username: String,
        @Query("offset") offset: String,
        @Query("limit") limit: String?
    ): Response<ContactsOrderHistoryElement>

    @GET("/restapi/v1/admin/platform/{platform}/channels/{channelId}/contacts/{username}/cart")
    suspend fun getContactCart(
        @Path("platform") platform: String,
        @Path("channelId") channelId: String,
        @Path("username") username: String
    ): Response<ContactsCartInformationElement>

}
