/*
 * Fetches a shop's order settings, its shop list and chat room data through one Retrofit API, and
 * turns the raw responses into result wrappers for callers. callOrderSetting launches a coroutine
 * on the main dispatcher that collects a single-value flow: the order settings are fetched on the
 * IO dispatcher and converted into a BookingSettingPanel, and shops are fetched only when
 * pickup-anywhere is on. The result then reaches a ResultHandler. Launched jobs are kept in
 * jobHolder so cancelRequests can stop them. The chat calls wrap Retrofit's enqueue callbacks in
 * suspendCoroutine, and a private callback class per call turns the response into a result.
 */
package co.jalmenix.jalmenix.chatting

import app.chat.dialog.ChatMessage
import app.chat.dialog.EasychatDialog
import app.json.ResponseResult
import app.json.ResultHandler
import app.json.ChannelResult
import app.json.ServerErrorParser
import app.json.JsonParser
import co.jalmenix.jalmenix.api.HeadersErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.ErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement.Content.DeliveryMethod
import co.jalmenix.jalmenix.api.struct.response.ShopCamelotElements
import co.jalmenix.jalmenix.util.ApiExceptionName
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.ErrorMessageResourceId
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.quameren.HttpClientFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.net.SocketTimeoutException

class ChattingRepository(ominchatRetrofit: GenericRetrofitService) {

  /**
   * Built once per repository from the BuildConfig base URL, with the authenticated HTTP client
   * and the project's converter factory; every request in this class goes through it.
   */
  private val api: OmniApi =
    Retrofit.Builder()
      .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
      .client(HttpClientFactory.createAuthClient())
      .addConverterFactory(
        RetrofitConverterFactory.create()
      )
      .build()
      .create(OmniApi::class.java)


  /**
   * Every job launched by callOrderSetting is added here, so one cancelRequests call cancels all
   * of them.
   */
  private val jobHolder = CompositeCoroutinesJob()

  /**
   * These two keys are matched against each delivery method's method string, and they are also the
   * keys of the paidList map built in getOrderSettingFlow.
   */
  private val homeDeliveryKey = "home-delivery"
  private val pickupKey = "pickup"
  /**
   * Network calls and the upstream part of the order-setting flow run on IO, so they stay off the
   * main thread.
   */
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO


  /**
   * The flow emits exactly one value and is collected on Dispatchers.Main, so the handler gets one
   * call on the main thread: onError with the throwable or onSuccess with the finished panel.
   */
  fun callOrderSetting(
    lang: String,
    platform: String,
    channelId: String,
    httpStatusCallBack: ResultHandler<BookingSettingPanel, CamelotErrorElement>
  ) {
    jobHolder += CoroutineScope(Dispatchers.Main).launch {
      getOrderSettingFlow(
        lang,
        platform,
        channelId
      ).collect {
        when (it) {
          is ResponseResult.Error -> httpStatusCallBack.onError(it.throwable)
          is ResponseResult.Success -> httpStatusCallBack.onSuccess(it.item)
        }
      }
    }
  }

  fun cancelRequests() {
    jobHolder.cancel()
  }

  /**
   * A 2xx response with a body becomes Success, and a 2xx response with a null body becomes an
   * Error with a fixed message. A non-2xx response has its error body parsed with the response
   * headers. A socket timeout becomes a CamelotErrorElement named "HttpsTimeout", and any other
   * exception keeps its message, or an empty string if it has none.
   */
  private suspend fun getAllShops(): ResponseResult<ShopCamelotElements, CamelotErrorElement> = withContext(dispatcher) {
    try {
      val response = api.getShops()
      if (response.isSuccessful) {
        response.body()?.let {
          ResponseResult.Success(it)
        } ?: ResponseResult.Error(AppException("Get All Shops body is null"))
      } else {
        response.errorBody()?.let { errorBody ->
          val data = HeadersErrorDomain(response.headers()).parse(errorBody.string())
          ResponseResult.Error(AppException(data))
        } ?: ResponseResult.Error(AppException("Get All Shops error string is null"))
      }
    } catch (s: SocketTimeoutException) {
      // This catch has to stay before the generic Exception catch, because SocketTimeoutException
      // is an Exception subclass and would otherwise be handled by the broader branch.
      ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
    } catch (e: Exception) {
      ResponseResult.Error(AppException(e.message ?: ""))
    }
  }


  /**
   * Suspends until MessagesCallback resumes the continuation. It asks for pages of 50, and
   * sinceMessageId may be null, in which case it is passed through as a null messageId.
   */
  @JvmSuppressWildcards
  suspend fun getMessages(roomId: String, sinceMessageId: String?): ChannelResult<ArrayList<ChatMessage>> {
    return suspendCoroutine { continuation ->
      api.getMessages(roomId = roomId, messageId = sinceMessageId, pageSize = 50)
        .enqueue(MessagesCallback(roomId = roomId, continuation = continuation))
    }
  }

  /**
   * Follows the same outcome mapping as getAllShops. The one difference is the fallback text when
   * an exception has no message.
   */
  private suspend fun getOrderSetting(
    lang: String,
    platform: String,
    channelId: String
  ): ResponseResult<OrderSettingElement, CamelotErrorElement> =
    withContext(dispatcher) {
      try {
        val response = api.getOrderSettings(
          lang = lang,
          platform = platform,
          channelId = channelId
        )
        if (response.isSuccessful) {
          response.body()?.let {
            ResponseResult.Success(it)
          } ?: ResponseResult.Error(
            AppException(
              "Get Order Setting body is null"
            )
          )
        } else {
          response.errorBody()?.let { errorBody ->
            val data = HeadersErrorDomain(response.headers()).parse(errorBody.string())
            ResponseResult.Error(AppException(data))
          } ?: ResponseResult.Error(AppException("Get Order Setting error string is null"))
        }
      } catch (s: SocketTimeoutException) {
        ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
      } catch (e: Exception) {
        ResponseResult.Error(AppException(e.message ?: "Get Order Setting onFailure"))
      }
    }

  /**
   * The first map builds the BookingSettingPanel from the raw settings. The second map may make
   * another network call for shops. flowOn moves both maps and the emit onto IO, while
   * callOrderSetting collects on Main. Errors pass through both maps unchanged.
   */
  private suspend fun getOrderSettingFlow(
    lang: String,
    platform: String,
    channelId: String
  ): Flow<ResponseResult<BookingSettingPanel, CamelotErrorElement>> =
    flow { emit(getOrderSetting(lang, platform, channelId)) }
      .map<ResponseResult<OrderSettingElement, CamelotErrorElement>, ResponseResult<BookingSettingPanel, CamelotErrorElement>> { result ->
        when (result) {
          is ResponseResult.Error -> ResponseResult.Error(result.throwable)
          is ResponseResult.Success -> {
            // Both lists are filled as a side effect of toBookingDeliveryMethod, one flat-rate
            // entry for each home-delivery or pickup method.
            val homeDeliveryList: MutableList<BookingSettingPanel.DeliveryMethod.FlatRate> =
              mutableListOf()
            val pickUpList: MutableList<BookingSettingPanel.DeliveryMethod.FlatRate> = mutableListOf()
            // These lists only fix the display order; the final lists keep just the entries that
            // were actually collected, in this order.
            val defaultDeliveryMethodList = listOf(
              BookingSettingPanel.DeliveryMethods.CustomerChoose,
              BookingSettingPanel.DeliveryMethods.HomeDelivery,
              BookingSettingPanel.DeliveryMethods.Pickup
            )
            val defaultPaymentList = listOf(
              BookingSettingPanel.PaymentMethods.CustomerChoose,
              BookingSettingPanel.PaymentMethods.CybersourceRedirect,
              BookingSettingPanel.PaymentMethods.CashOnDelivery
            )
            // Each of the three lists starts with CustomerChoose. collectPaymentMethods then
            // appends to them, and CustomerChoose may be removed again once all methods are
            // processed.
            val deliveryMethodList =
              mutableListOf(BookingSettingPanel.DeliveryMethods.CustomerChoose)
            val homeDeliveryPayment = mutableListOf(BookingSettingPanel.PaymentMethods.CustomerChoose)
            val pickUpPayment = mutableListOf(BookingSettingPanel.PaymentMethods.CustomerChoose)
            // toBookingDeliveryMethod returns non-null only for pickup methods, so this ends up
            // holding the last pickup method seen, or null if there is none. It is passed on as
            // pickUpMethods.
            var homeDeliveryFlatRate: BookingSettingPanel.DeliveryMethod? = null
            // Tracks whether each delivery kind has been added yet, so several methods of the same
            // kind add only one entry to deliveryMethodList.
            val paidList = mutableMapOf(homeDeliveryKey to false,
              pickupKey to false)
            result.item.content.deliveryMethods.forEach { method ->
              collectPaymentMethods(paidList, deliveryMethodList, homeDeliveryPayment, pickUpPayment, method)
              toBookingDeliveryMethod(method, homeDeliveryList, pickUpList)?.let { deliveryMethod ->
                homeDeliveryFlatRate = deliveryMethod
              }
            }
            // Several methods of one kind can each add the same payment type, so duplicates are
            // dropped before the lists are counted.
            val homeDeliveryPaymentList = homeDeliveryPayment.distinct().toMutableList()
            val pickUpPaymentList = pickUpPayment.distinct().toMutableList()
            // A size of 2 or less means CustomerChoose plus at most one real option, and then
            // there is no choice to offer. For example, [CustomerChoose, HomeDelivery] becomes
            // [HomeDelivery], while a list with both kinds keeps all three entries. With no
            // methods at all, [CustomerChoose] becomes empty.
            if(deliveryMethodList.size<=2) deliveryMethodList.remove(BookingSettingPanel.DeliveryMethods.CustomerChoose)
            // Same rule for payments. If both OFFLINE and ONLINE are allowed, the result is
            // [CustomerChoose, CybersourceRedirect, CashOnDelivery]. If only OFFLINE is allowed,
            // the result is [CashOnDelivery].
            if(homeDeliveryPaymentList.size<=2) homeDeliveryPaymentList.remove(BookingSettingPanel.PaymentMethods.CustomerChoose)
            if(pickUpPaymentList.size<=2) pickUpPaymentList.remove(BookingSettingPanel.PaymentMethods.CustomerChoose)

            // Keeps the default order, limited to the collected entries
            val mDeliveryMethodList = defaultDeliveryMethodList.intersect(deliveryMethodList.toSet()).toList()
            val mHomeDeliveryPaymentList = defaultPaymentList.intersect(homeDeliveryPaymentList.toSet()).toList()
            val mPickUpPaymentList = defaultPaymentList.intersect(pickUpPaymentList.toSet()).toList()

            // Copies the scalar settings and the discount limit straight from the response content
            // and attaches the derived lists; the shops field is left for the next map to set.
            ResponseResult.Success(
              BookingSettingPanel(
                enabled = result.item.content.enabled,
                currency = result.item.content.currency,
                displayCurrency = result.item.content.displayCurrency,
                deliveryCountries = result.item.content.deliveryCountries,
                enableDiscount = result.item.content.enableDiscount,
                enablePickupAnywhere = result.item.content.enablePickupAnywhere,
                enableRemark = result.item.content.enableRemark,
                productSource = result.item.content.productSource,
                homeDeliveryList = homeDeliveryList,
                pickupList = pickUpList,
                deliveryMethodsSequenceList = mDeliveryMethodList,
                pickUpMethods = homeDeliveryFlatRate,
                deliveryPaymentMethodsSequenceList = mHomeDeliveryPaymentList,
                pickUpPaymentMethodsSequenceList = mPickUpPaymentList,
                discountLimitPanel = BookingSettingPanel.DiscountLimitPanel(
                  enabled = result.item.content.discountLimit.enabled,
                  percentage = result.item.content.discountLimit.percentage,
                  amount = result.item.content.discountLimit.amount
                )
              )

            )
          }
        }
      }
      .map<ResponseResult<BookingSettingPanel, CamelotErrorElement>, ResponseResult<BookingSettingPanel, CamelotErrorElement>> { result ->
        when (result) {
          is ResponseResult.Error -> ResponseResult.Error(result.throwable)
          is ResponseResult.Success -> {
            // Shops are fetched only when pickup-anywhere is on. If that fetch fails, the whole
            // result becomes that Error and the panel built above is dropped.
            if (result.item.enablePickupAnywhere) {
              when (val response = getAllShops()) {
                is ResponseResult.Error -> ResponseResult.Error(response.throwable)
                is ResponseResult.Success -> {
                  // Maps each shop's locationCode to its locationName. If two shops share a code,
                  // the later one overwrites the earlier one.
                  val shops: MutableMap<String, String> = mutableMapOf()
                  response.item.content.forEach {
                    shops[it.locationCode] = it.locationName
                  }
                  // The panel is changed in place, and the same object is returned as the Success.
                  result.item.shops = shops
                  result
                }
              }
            } else {
              result
            }
          }
        }
      }
      .flowOn(dispatcher)

  /**
   * Appends a flat-rate entry to the list that matches the method's key and returns a full
   * DeliveryMethod only for pickup. Home-delivery returns null after appending, and an unknown key
   * returns null and appends nothing.
   */
  private fun toBookingDeliveryMethod(
    deliveryMethod: DeliveryMethod,
    homeDeliveryList: MutableList<BookingSettingPanel.DeliveryMethod.FlatRate>,
    pickUpList: MutableList<BookingSettingPanel.DeliveryMethod.FlatRate>
  ): BookingSettingPanel.DeliveryMethod? =
    when (deliveryMethod.method) {
      homeDeliveryKey -> with(deliveryMethod) {
        // When the source rule is disabled, it is replaced by a rule with the fixed values -1 and
        // "0" instead of the source's own values.
        val freeDeliveryRule =
          if (flatRate.freeDeliveryRule.enabled) {
            BookingSettingPanel.DeliveryMethod.FlatRate.FreeDeliveryRule(
              flatRate.freeDeliveryRule.itemTotal,
              flatRate.freeDeliveryRule.orderTotal
            )
          } else {
            BookingSettingPanel.DeliveryMethod.FlatRate.FreeDeliveryRule(
              -1,
              "0"
            )
          }
        homeDeliveryList.add(
          BookingSettingPanel.DeliveryMethod.FlatRate(
            name = deliveryMethod.name,
            freeDeliveryRule = freeDeliveryRule,
            rate = deliveryMethod.flatRate.rate,
            displayType = BookingSettingPanel.DeliveryMethod.FlatRate.Type.Content
          )
        )
        null
      }
      pickupKey -> with(deliveryMethod) {
        val freeDeliveryRule =
          if (flatRate.freeDeliveryRule.enabled) {
            BookingSettingPanel.DeliveryMethod.FlatRate.FreeDeliveryRule(
              flatRate.freeDeliveryRule.itemTotal,
              flatRate.freeDeliveryRule.orderTotal
            )
          } else {
            BookingSettingPanel.DeliveryMethod.FlatRate.FreeDeliveryRule(
              -1,
              "0"
            )
          }
        // The arguments are passed by position here, in the same order as the named arguments in
        // the home-delivery branch: name, rule, rate, display type.
        pickUpList.add(
          BookingSettingPanel.DeliveryMethod.FlatRate(
            name,
            freeDeliveryRule,
            flatRate.rate,
            BookingSettingPanel.DeliveryMethod.FlatRate.Type.Content
          )
        )
        // Builds a second FlatRate with the same content as the one just added to pickUpList, and
        // wraps it together with the method's id, name, rate type and remark.
        BookingSettingPanel.DeliveryMethod(
          flatRate = BookingSettingPanel.DeliveryMethod.FlatRate(
            name = deliveryMethod.name,
            freeDeliveryRule = freeDeliveryRule,
            rate = deliveryMethod.flatRate.rate,
            displayType = BookingSettingPanel.DeliveryMethod.FlatRate.Type.Content
          ),
          id = deliveryMethod.id,
          method = deliveryMethod.method,
          name = deliveryMethod.name,
          rateType = deliveryMethod.rateType,
          remark = deliveryMethod.remark
        )
      }
      else -> {
        null
      }
    }

  /**
   * For a home-delivery or pickup method, it adds that delivery kind to deliveryMethodList the
   * first time the kind is seen. It also maps each allowed payment type to a panel payment method:
   * OFFLINE becomes CashOnDelivery and ONLINE becomes CybersourceRedirect. Other payment types and
   * unknown method keys add nothing. Duplicates are allowed here and are removed later by
   * distinct.
   */
  private fun collectPaymentMethods(
    paidList: MutableMap<String, Boolean>,
    deliveryMethodList: MutableList<BookingSettingPanel.DeliveryMethods>,
    homeDeliveryPayment: MutableList<BookingSettingPanel.PaymentMethods>,
    pickUpPayment: MutableList<BookingSettingPanel.PaymentMethods>,
    deliveryMethod: DeliveryMethod
  ) {
    when (deliveryMethod.method) {
      homeDeliveryKey -> {
        // paidList starts with false for both keys, so this branch runs only once per kind and
        // then flips the flag to true.
        if (paidList[homeDeliveryKey] == false) {
          paidList[homeDeliveryKey] = true
          deliveryMethodList.add(BookingSettingPanel.DeliveryMethods.HomeDelivery)
        }
        deliveryMethod.allowedPaymentTypes.forEach {
          when (it) {
            DeliveryMethod.AllowedPaymentTypes.OFFLINE ->
              homeDeliveryPayment.add(
                BookingSettingPanel.PaymentMethods.CashOnDelivery
              )
            DeliveryMethod.AllowedPaymentTypes.ONLINE ->
              homeDeliveryPayment.add(
                BookingSettingPanel.PaymentMethods.CybersourceRedirect
              )
            else -> {
            }
          }
        }
      }
      pickupKey -> {
        if (paidList[pickupKey] == false) {
          paidList[pickupKey] = true
          deliveryMethodList.add(BookingSettingPanel.DeliveryMethods.Pickup)
        }
        deliveryMethod.allowedPaymentTypes.forEach {
          when (it) {
            DeliveryMethod.AllowedPaymentTypes.OFFLINE ->
              pickUpPayment.add(
                BookingSettingPanel.PaymentMethods.CashOnDelivery
              )
            DeliveryMethod.AllowedPaymentTypes.ONLINE ->
              pickUpPayment.add(
                BookingSettingPanel.PaymentMethods.CybersourceRedirect
              )
            else -> {
            }
          }
        }
      }
    }
  }

  /**
   * Suspends until GetSingleCaseCallback resumes with either the parsed room detail or an error
   * result.
   */
  @JvmSuppressWildcards
  suspend fun getSingleCase(roomId: String): ResponseResult<EasychatDialog, CamelotErrorElement> {
    return suspendCoroutine { continuation ->
      api.getRoomDetail(roomId = roomId)
          .enqueue(GetSingleCaseCallback(continuation = continuation))
    }
  }

  /**
   * Suspends until RoomReadCallback resumes; success carries Unit only.
   */
  @JvmSuppressWildcards
  suspend fun markRoomAsRead(roomId: String): ChannelResult<Unit> {
    return suspendCoroutine { continuation ->
      api.markRoomAsRead(roomId = roomId).enqueue(RoomReadCallback(continuation = continuation))
    }
  }
  
  
  
  /**
   * Turns the room-detail response into a result. A successful body is parsed by JsonParser, and
   * an error body goes to ServerErrorParser.
   */
  private class GetSingleCaseCallback(private val continuation: Continuation<ResponseResult<EasychatDialog, CamelotErrorElement>>) : Callback<ResponseBody> {
    
    /**
     * A transport failure is reported as an JalmenixChannelException, not an AppException as on
     * the HTTP error paths.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
      continuation.resume(ResponseResult.Error(JalmenixChannelException(t.message ?: "onFailure response not 200")))
    }
    
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
      // Parsing happens inside the try, so malformed JSON becomes an AppException with the
      // exception's message instead of escaping the callback.
      if(response.isSuccessful) {
        try {
          response.body()?.let{ responseBody ->
            continuation.resume(ResponseResult.Success(JsonParser.parseConversationContent(responseBody.string())))
          } ?: continuation.resume(ResponseResult.Error(AppException("response body is null")))
        } catch (e: Exception) {
          continuation.resume(ResponseResult.Error(AppException(e.message ?: "Failure")))
        }
        
      } else {
        try {
          // Only the "AuthorizationError" name is mapped to a message resource id. On a match, the
          // error also carries the HTTP code and that id. On no match, it carries only the parsed
          // element. A null error body becomes a fixed-message error.
          response.errorBody()?.let { errorBody ->
            ServerErrorParser().handleServerError(errorBody, mapOf("AuthorizationError" to ApiExceptionName.AuthorizationError.errorMessageResourceId),
              onMatch = { errorElement: CamelotErrorElement,
                                errorMessageResourceId: ErrorMessageResourceId ->
                run {
                  continuation.resume(ResponseResult.Error(AppException(errorElement, code = response.code(), errorMessageResourceId = errorMessageResourceId)))
                } },
              onNoMatch = { errorElement: CamelotErrorElement ->
                run {
                  continuation.resume(ResponseResult.Error(AppException(errorElement)))
                }
              })
          } ?: continuation.resume(ResponseResult.Error(AppException("error Body is null")))
        }catch (e: Throwable){
          continuation.resume(ResponseResult.Error(AppException(e.message ?: "Failure")))
        }
      }
    }
  }
  
  /**
   * Only HTTP 204 counts as success here; any other code, including 200, is reported as a
   * JalmenixChannelException.
   */
  private class RoomReadCallback(private val continuation: Continuation<ChannelResult<Unit>>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
      if (response.code() == 204) {
          continuation.resume(ChannelResult.Success(Unit))
      } else {
        // Tries to read the message field of an ErrorElement from the error body. A Gson parse
        // failure, a missing error body or a null message field all fall back to "response not
        // 200", because a null message makes let return null and the elvis applies.
        val errorMessage = response.errorBody()?.string()?.let { errorString ->
          var message: String? = ""
          kotlin.runCatching {
            message = Gson().fromJson<ErrorElement>(errorString, ErrorElement::class.java).message
          }.onFailure {
            message = "response not 200"
          }
          message
        } ?: "response not 200"
        continuation.resume(ChannelResult.Error(JalmenixChannelException(errorMessage)))
      }
    }
  
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
      continuation.resume(ChannelResult.Error(JalmenixChannelException(t.message ?: "response not 200")))
    }
  }

  
  /**
   * Carries roomId so the parser can attach it to each ChatMessage it builds.
   */
  private class MessagesCallback(val roomId: String, private val continuation: Continuation<ChannelResult<ArrayList<ChatMessage>>>): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
      // Any code up to 204 is treated as success, so 200 through 204 all reach the body parser.
      if(response.code() <= 204) {
        try {
          // A null body makes the non-null assertion throw. The catch below turns that, like any
          // parse failure, into a channel error.
          val bodyString = response.body()!!.string()
          val chatMessages: ArrayList<ChatMessage> = JsonParser.parseConversationMessages(bodyString, roomId)
          continuation.resume(ChannelResult.Success(chatMessages))
        } catch (e: Exception) {
          continuation.resume(ChannelResult.Error(JalmenixChannelException(e.message ?: "response not 200")))
        }
        
      } else {
        // Extracts the error message the same way as RoomReadCallback, falling back to "response
        // not 200" when it cannot.
        val errorMessage = response.errorBody()?.string()?.let { errorString ->
          var message: String? = ""
          kotlin.runCatching {
            message = Gson().fromJson<ErrorElement>(errorString, ErrorElement::class.java).message
          }.onFailure {
            message = "response not 200"
          }
          message
        } ?: "response not 200"

        continuation.resume(ChannelResult.Error(JalmenixChannelException(errorMessage)))
      }
    }
    
    /**
     * Transport failures such as network errors end up here and are reported with the throwable's
     * message, or the fallback text if it has none.
     */
    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
      continuation.resume(ChannelResult.Error(JalmenixChannelException(throwable.message ?: "response not 200")))
    }
  }
  
  
}
