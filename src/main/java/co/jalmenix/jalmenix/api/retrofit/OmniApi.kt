/*
 * Declares the HTTP endpoints the app calls for chat rooms, messages, coupons, orders, default
 * replies, AI content, groups, team members, shops, image maps and sticker packs. Retrofit builds
 * the implementation at runtime. Each method's annotation fixes the verb and the path template.
 * @Path arguments are substituted into the template and @Query arguments are appended to the URL,
 * with null ones dropped. Every @Body is a prebuilt RequestBody sent as is, so callers choose its
 * media type. The interface keeps no state and needs no call order; five methods return a Call and
 * the rest are suspend functions returning a Response.
 */
package co.jalmenix.jalmenix.api.retrofit

import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.response.AvailableTimesElement
import co.jalmenix.jalmenix.api.struct.response.CalculateElement
import co.jalmenix.jalmenix.api.struct.response.CollaboratorsResponse
import co.jalmenix.jalmenix.api.struct.response.ContactDetailElement
import co.jalmenix.jalmenix.api.struct.response.CouponCaseElement
import co.jalmenix.jalmenix.api.struct.response.CouponSettingByIdElement
import co.jalmenix.jalmenix.api.struct.response.CustomerServiceUsersElement
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.api.struct.response.DeliveryMethodsElement
import co.jalmenix.jalmenix.api.struct.response.GenerateContentElement
import co.jalmenix.jalmenix.api.struct.response.GetDefaultReplyLabelsElement
import co.jalmenix.jalmenix.api.struct.response.GroupResponse
import co.jalmenix.jalmenix.api.struct.response.ImageMapElement
import co.jalmenix.jalmenix.api.struct.response.OmniAi1On1RephraseElement
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.api.struct.response.OrderElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateCounterElement
import co.jalmenix.jalmenix.api.struct.response.ProductListElement
import co.jalmenix.jalmenix.api.struct.response.ShopCamelotElements
import co.jalmenix.jalmenix.api.struct.response.StatusChangeLogsElement
import co.jalmenix.jalmenix.api.struct.response.StickElement
import co.jalmenix.jalmenix.api.struct.response.StickPackElement
import co.jalmenix.jalmenix.api.struct.response.TaggingLogsElement
import co.jalmenix.jalmenix.api.struct.response.TeamMembersElement

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OmniApi {
    /**
     * The roomId is URL-encoded into the path. Nothing is sent until the caller runs execute or
     * enqueue on the returned Call. The raw ResponseBody must then be closed by whoever reads it.
     */
    @PUT("/v1/rooms/{roomId}/mark-as-read")
    fun markRoomAsRead(
        @Path(value = "roomId") roomId: String
    ): Call<ResponseBody>

    /**
     * Only status is required. The other filters are omitted from the URL when null. Because
     * pageSize defaults to 20 rather than null, it is sent unless a caller passes null explicitly.
     * For example, getRooms("s") requests /v1/rooms?status=s&pageSize=20.
     */
    @GET("/v1/rooms")
    fun getRooms(
        @Query("status") status: String,
        @Query("roomId") roomId: String? = null,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = 20,
        @Query("platform") platform: String? = null,
        @Query("channelId") channelId: String? = null,
        @Query("sort") sort: String? = null,
        @Query("hasUnread") hasUnread: Boolean? = null
    ): Call<ResponseBody>

    @GET("/v1/rooms/{roomId}")
    fun getRoom(
        @Path("roomId") roomId: String
    ): Call<ResponseBody>

    /**
     * Builds exactly the same request as getRoom, since the method and path template are
     * identical; only the Kotlin name differs.
     */
    @GET("/v1/rooms/{roomId}")
    fun getRoomDetail(
        @Path("roomId") roomId: String
    ): Call<ResponseBody>

    /**
     * Sends messageId only when it is non-null, while pageSize falls back to 50. A call with just
     * a roomId therefore asks for 50 messages.
     */
    @GET("/v1/messages")
    fun getMessages(
        @Query("roomId") roomId: String,
        @Query("messageId") messageId: String? = null,
        @Query("pageSize") pageSize: Int? = 50
    ): Call<ResponseBody>

    /**
     * Like every suspend method here, an HTTP error status does not throw. The caller checks
     * isSuccessful and finds body() null on failure, with the details in errorBody(). Network and
     * conversion failures surface as exceptions from the suspend call.
     */
    @GET("/v1/coupons/coupon-counts")
    suspend fun getCouponCounts(
        @Query("caseId") caseId: String
    ): Response<CouponCaseElement>

    @GET("/v1/coupons/{couponId}")
    suspend fun getCouponSetting(
        @Path(value = "couponId") couponId: String
    ): Response<CouponSettingByIdElement>

    @GET("/v1/system-users/cs-users")
    suspend fun getCustomerServiceUsers(
    ): Response<CustomerServiceUsersElement>

    /**
     * Page and pageSize are strings defaulting to "1" and "10". The two tagged bounds are required
     * Longs written as decimal text. omniCustomerId is the only argument dropped when null.
     */
    @GET("/v1/tagging-logs")
    suspend fun getTaggingLogs(
        @Query("page") page: String = "1",
        @Query("pageSize") pageSize: String = "10",
        @Query("sort") sort: String = "",
        @Query("taggedAfter") taggedAfter: Long,
        @Query("taggedBefore") taggedBefore: Long,
        @Query("username") username: String,
        @Query("platform") platform: String,
        @Query("channelId") channelId: String,
        @Query("omniCustomerId") omniCustomerId: String? = null,
    ): Response<TaggingLogsElement>


    /**
     * Reads a single order from the v2 route into OrderElement, while the order action endpoints
     * below return OrderElementOld.
     */
    @GET("/v2/orders/{id}")
    suspend fun getOrder(
        @Path(value = "id") id: String
    ): Response<OrderElement>

    @GET("/v2/orders/settings/delivery-methods")
    @ResponseSerializer(type = ResponseSerializersType.KotlinxSerializers)
    suspend fun getDeliveryMethods(
        @Query("platform") platform: String,
        @Query("channelId") channelId: String,
        @Query("method") method: String? = null,
        @Query("lang") lang: String,
    ): Response<DeliveryMethodsElement>

    /**
     * Every filter is omitted when null, but page and pageSize are always sent. The two sorts
     * arguments use encoded = true, so their values go into the URL unescaped and must already be
     * percent-encoded. If both are non-null, two sorts pairs appear, sort first.
     */
    @GET("/v2/orders/state-counts")
    suspend fun getOrderStateCounter(
        @Query("createdAfter") createdAfter: String? = null,
        @Query("createdBefore") createdBefore: String? = null,
        @Query("modifiedAfter") modifiedAfter: String? = null,
        @Query("modifiedBefore") modifiedBefore: String? = null,
        @Query("paidAfter") paidAfter: String? = null,
        @Query("paidBefore") paidBefore: String? = null,
        @Query("state") state: String? = null,
        @Query("deliveryMethod") deliveryMethod: String? = null,
        @Query("deliveryMethodId") deliveryMethodId: String? = null,
        @Query("source") source: Int? = null,
        @Query("creator") creator: String? = null,
        @Query("buyerInfo") buyerInfo: String? = null,
        @Query("recipientInfo") recipientInfo: String? = null,
        @Query("shopLocationCodes") shopLocationCodes: String? = null,
        @Query("bindingShopLocationCodes") bindingShopLocationCodes: String? = null,
        @Query("id") id: String? = null,
        @Query("paymentState") paymentState: String? = null,
        @Query("platform") platform: String? = null,
        @Query("channelId") channelId: String? = null,
        // Both sort and sorts are sent as the "sorts" query parameter
        @Query("sorts", encoded = true) sort: String? = null,
        @Query("sorts", encoded = true) sorts: String? = null,
        @Query("page") page: String = "1",
        @Query("pageSize") pageSize: String = "10",
    ): Response<OrderStateCounterElement>

    @GET("/v2/orders/settings")
    suspend fun getOrderSettings(
        @Query("lang") lang: String,
        @Query("platform") platform: String,
        @Query("channelId") channelId: String
    ): Response<OrderSettingElement>

    /**
     * Takes the same query list as getOrderStateCounter. A filter added to one method is not added
     * to the other, so the counts and the list can use different criteria unless both are edited.
     */
    @GET("/v2/orders")
    @ResponseSerializer(type = ResponseSerializersType.KotlinxSerializers)
    suspend fun getOrderList(
        @Query("createdAfter") createdAfter: String? = null,
        @Query("createdBefore") createdBefore: String? = null,
        @Query("modifiedAfter") modifiedAfter: String? = null,
        @Query("modifiedBefore") modifiedBefore: String? = null,
        @Query("paidAfter") paidAfter: String? = null,
        @Query("paidBefore") paidBefore: String? = null,
        @Query("state") state: String? = null,
        @Query("deliveryMethod") deliveryMethod: String? = null,
        @Query("deliveryMethodId") deliveryMethodId: String? = null,
        @Query("source") source: Int? = null,
        @Query("creator") creator: String? = null,
        @Query("buyerInfo") buyerInfo: String? = null,
        @Query("recipientInfo") recipientInfo: String? = null,
        @Query("shopLocationCodes") shopLocationCodes: String? = null,
        @Query("bindingShopLocationCodes") bindingShopLocationCodes: String? = null,
        @Query("id") id: String? = null,
        @Query("paymentState") paymentState: String? = null,
        @Query("platform") platform: String? = null,
        @Query("channelId") channelId: String? = null,
        // Both sort and sorts are sent as the "sorts" query parameter
        @Query("sorts", encoded = true) sort: String? = null,
        @Query("sorts", encoded = true) sorts: String? = null,
        @Query("page") page: String = "1",
        @Query("pageSize") pageSize: String = "10",
    ): Response<OrderDetailsElement>

    @GET("/v1/contacts")
    suspend fun getContactDetail(
        @Query("platform") platform: String,
        @Query("channelId") channelId: String? = null,
        @Query("username") userName: String,
        @Query("currentRoomId") currentRoomId: String? = null
    ): Response<ContactDetailElement>

    @POST("/v1/orders/{id}/checkout-pickup")
    suspend fun checkoutPickupOrder(
        @Path(value = "id") id: String,
    ): Response<OrderElementOld>

    @POST("/v1/orders/{id}/ship")
    suspend fun shipOrder(
        @Path(value = "id") id: String,
    ): Response<OrderElementOld>

    @POST("/v1/orders/{id}/complete")
    suspend fun completeOrder(
        @Path(value = "id") id: String,
    ): Response<OrderElementOld>

    /**
     * Refund uses the v2 route while cancel, ship, complete and checkout use v1. All five parse
     * the result as OrderElementOld.
     */
    @POST("/v2/orders/{id}/refund")
    suspend fun refundOrder(
        @Path(value = "id") id: String,
        @Body refundOrderRequest: RequestBody,
    ): Response<OrderElementOld>

    @POST("/v1/orders/{id}/cancel")
    suspend fun cancelOrder(
        @Path(value = "id") id: String,
        @Body cancelOrderRequest: RequestBody,
    ): Response<OrderElementOld>

    /**
     * With a Unit result the response body is discarded, so success can only be judged from
     * isSuccessful or the status code.
     */
    @POST("/v1/default-replies")
    suspend fun createDefaultReply(
        @Body defaultReplyEditRequest: RequestBody
    ): Response<Unit>

    @PUT("/v1/default-replies/{id}")
    suspend fun updateDefaultReply(
        @Path(value = "id") id: String,
        @Body defaultReplyEditRequest: RequestBody,
    ): Response<Unit>

    /**
     * This path has no leading slash, so it resolves against the base URL's path. Paths starting
     * with "/" replace that path instead. The two styles produce the same URL only when the base
     * URL has no path segment.
     */
    @GET("v1/default-replies/labels")
    suspend fun getDefaultReplyLabels(
        @Query("labelKeyword") labelKeyword: String? = null,
    ): Response<GetDefaultReplyLabelsElement>

    /**
     * Editable is always sent and defaults to false, and page and pageSize default to 1 and 10.
     * Filter, label and platform are left out when null.
     */
    @GET("v1/default-replies")
    suspend fun getDefaultReplies(
        @Query("filter") filter: String? = null,
        @Query("label") label: String? = null,
        @Query("editable") editable: Boolean = false,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("platform") platform: String? = null,
    ): Response<DefaultReplyMessageElement>

    @DELETE("/v1/default-replies/{defaultReplyId}")
    suspend fun deleteDefaultReply(
        @Path("defaultReplyId") defaultReplyId: String
    ): Response<Unit>

    /**
     * Combines a JSON-style body with the platform and channelId query parameters, both of which
     * are required.
     */
    @POST("/v1/orders/calculate-total")
    suspend fun calculateOrderTotal(
        @Body calculateTotalRequest: RequestBody,
        @Query("platform") platform: String,
        @Query("channelId") channelId: String
    ): Response<CalculateElement>

    /**
     * The body is read as plain text (the raw body) rather than a structured element.
     */
    @POST("/v2/orders")
    suspend fun createOrder(
        @Body placeAnOrderRequest: RequestBody
    ): Response<ResponseBody>

    /**
     * Uses the v2 order route but parses the reply as OrderElementOld, unlike getOrder, which uses
     * OrderElement.
     */
    @PUT("/v2/orders/{id}")
    suspend fun updateOrder(
        @Path(value = "id") id: String,
        @Body updateOrderRequest: RequestBody
    ): Response<OrderElementOld>

    @GET("/v2/orders/address-options")
    suspend fun getAddressOptions(
        @Query("id") id: String,
        @Query("lang") lang: String
    ): Response<AddressOptionsElement>

    @POST("/v1/ai-assistant/rephrase-content")
    suspend fun rephraseContent(
        @Body rephraseContentBody: RequestBody
    ): Response<OmniAi1On1RephraseElement>

    @POST("/v1/ai-assistant/generate-content")
    suspend fun generateContent(
        @Body generateContentRequest: RequestBody
    ): Response<GenerateContentElement>

    /**
     * All six string filters are non-null, so each is always present in the URL. Page and pageSize
     * default to 1 and 10.
     */
    @GET("/v1/order-products")
    suspend fun getProductList(
        @Query("productTitle") productTitle: String,
        @Query("platform") platform: String,
        @Query("channelId") channelId: String,
        @Query("lang") lang: String,
        @Query("sort") sort: String,
        @Query("availability") availability: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
    ): Response<ProductListElement>

    /**
     * Takes no arguments and returns whatever times the server reports.
     */
    @GET("/v1/ai-assistant/available-times")
    suspend fun getAvailableTimes(
    ): Response<AvailableTimesElement>

    @ResponseSerializer(type = ResponseSerializersType.KotlinxSerializers)
    @GET("/v1/groups/{groupId}")
    suspend fun getGroup(
        @Path(value = "groupId") groupId: String
    ): Response<GroupResponse>

    /**
     * Returns only a status. The caller learns nothing about the created group from the body and
     * must fetch it with getGroup if needed.
     */
    @POST("/v1/groups")
    @ResponseSerializer(type = ResponseSerializersType.KotlinxSerializers)
    suspend fun createGroup(
        @Body createGroupRequest: RequestBody
    ): Response<Unit>

    @ResponseSerializer(type = ResponseSerializersType.KotlinxSerializers)
    @PUT("/v1/groups/{groupId}/member")
    suspend fun addGroupMember(
        @Path(value = "groupId") groupId: String,
        @Body groupMemberRequest: RequestBody
    ): Response<Unit>

    /**
     * Removes members through a POST with a body naming them, whereas deleteDefaultReply
     * identifies its target by path alone.
     */
    @ResponseSerializer(type = ResponseSerializersType.KotlinxSerializers)
    @POST("/v1/groups/{groupId}/delete-member")
    suspend fun deleteGroupMember(
        @Path(value = "groupId") groupId: String,
        @Body groupMemberRequest: RequestBody
    ): Response<Unit>

    /**
     * The template keeps its trailing slash, so the request goes to /v1/system-users/ exactly as
     * written.
     */
    @GET("/v1/system-users/")
    suspend fun getTeamMembers(
    ): Response<TeamMembersElement>

    /**
     * The username is URL-encoded into the path, and the body carries the fields to change.
     */
    @PUT("/v1/system-users/{username}")
    suspend fun updateTeamMember(
        @Path("username") username: String,
        @Body personalRequest: RequestBody,
    ): Response<Unit>

    @GET("/v1/shops")
    suspend fun getShops(
    ): Response<ShopCamelotElements>

    /**
     * Reads the collaborators of one room. updateCollaborators writes to the same path with PUT.
     */
    @GET("/v1/rooms/{roomId}/collaborators")
    @ResponseSerializer(type = ResponseSerializersType.KotlinxSerializers)
    suspend fun getCollaborators(
        @Path("roomId") roomId: String,
    ): Response<CollaboratorsResponse>

    @PUT("/v1/rooms/{roomId}/collaborators")
    @ResponseSerializer(type = ResponseSerializersType.KotlinxSerializers)
    suspend fun updateCollaborators(
        @Path(value = "roomId") roomId: String,
        @Body updateCollaboratorsRequest: RequestBody
    ): Response<Unit>

    /**
     * Page and pageSize have no defaults, so every caller must pass them; passing null leaves that
     * parameter out of the URL.
     */
    @GET("/v1/rooms/{roomId}/status-change-logs")
    suspend fun getStatusChangeLogs(
        @Path(value = "roomId") roomId: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Response<StatusChangeLogsElement>

    @GET("/v1/imagemaps/{id}")
    suspend fun getImageMap(
        @Path(value = "id") id: String
    ): Response<ImageMapElement>

    /**
     * Lists the LINE sticker packs. getLineStickerPack then fetches one pack by its id and parses
     * it as StickElement.
     */
    @GET("/v1/line-sticker-packs/")
    suspend fun getLineStickerPacks(
    ): Response<StickPackElement>

    @GET("/v1/line-sticker-packs/{stickerPackId}")
    suspend fun getLineStickerPack(
        @Path(value = "stickerPackId") stickerPackId: String
    ): Response<StickElement>

    /**
     * Mirrors the LINE pair for WhatsApp, reusing the same StickPackElement and StickElement
     * response types.
     */
    @GET("/v1/whatsapp-sticker-packs/")
    suspend fun getWhatsappStickerPacks(
    ): Response<StickPackElement>

    @GET("/v1/whatsapp-sticker-packs/{stickerPackId}")
    suspend fun getWhatsappStickerPack(
        @Path(value = "stickerPackId") stickerPackId: String
    ): Response<StickElement>
}
