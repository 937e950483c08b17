/*
 * Fetches the order settings, prices a product selection and places an order through OmniApi,
 * running each call on an injected dispatcher and returning a ResponseResult instead of throwing.
 * fetchOrderSetting and the private send helper follow the same result rules: a 2xx body becomes
 * Success, an error body is parsed together with the response headers, a missing body becomes an
 * AppException message, and timeouts and other exceptions become Errors. The panel flow passes one
 * order-setting result through orderSettingTransformFlow, which calls mapDeliveryMethod,
 * addDeliveryMethod and addPaymentMethod for each server entry to build a BookingSettingPanel.
 * createBooking and calculateBookingPrice turn their arguments into request objects, serialise
 * them to JSON with Gson and send them through send.
 */
package co.jalmenix.jalmenix.chatting.booking.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.HeadersErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.api.struct.request.CalculateTotalItem
import co.jalmenix.jalmenix.api.struct.request.CalculateTotalRequest
import co.jalmenix.jalmenix.api.struct.request.CalculateTotalRule
import co.jalmenix.jalmenix.api.struct.request.PlaceAnOrderBuyerRequest
import co.jalmenix.jalmenix.api.struct.request.PlaceAnOrderContactRequest
import co.jalmenix.jalmenix.api.struct.request.PlaceAnOrderDeliveryRequest
import co.jalmenix.jalmenix.api.struct.request.PlaceAnOrderItemRequest
import co.jalmenix.jalmenix.api.struct.request.PlaceAnOrderRequest
import co.jalmenix.jalmenix.api.struct.response.CalculateElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.chatting.booking.order_information.SearchShopInformation
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel
import co.jalmenix.jalmenix.chatting.booking.product_select.UISelectCountProductContent
import com.google.gson.Gson
import java.net.SocketTimeoutException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn

/**
 * Each public entry point moves its work onto dispatcher, through withContext or flowOn, so the
 * network call and the JSON conversion run there rather than on the caller's context.
 */
class BookingRepository(
    private val jalmenixCamelotServer: OmniApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : IBookingRepository {

    /**
     * These method strings are compared against the server's delivery and payment method values,
     * and they are also the keys of the seen-maps built in orderSettingTransformFlow, so any value
     * not listed here is skipped by every mapping helper.
     */
    private val homeDelivery: String = "home-delivery"
    private val pickup: String = "pickup"
    private val cybersourceRedirect: String = "cybersource_redirect"
    private val cashOnDelivery: String = "cash_on_delivery"

    override suspend fun fetchOrderSetting(
        lang: String,
        platform: String,
        channelId: String
    ): ResponseResult<OrderSettingElement, CamelotErrorElement>  = withContext(dispatcher) {
        try {
            val response = jalmenixCamelotServer.getOrderSettings(
                lang = lang,
                platform = platform,
                channelId = channelId
            )
            // isSuccessful covers 2xx codes; a 2xx with no body still yields an Error with a fixed
            // message, never a Success holding null.
            if (response.isSuccessful) {
                response.body()?.let {
                    val data = it
                    ResponseResult.Success(data)
                } ?: ResponseResult.Error(AppException("Get Order Setting body is null"))
            } else {
                // The raw error text is parsed by HeadersErrorDomain together with the response
                // headers, and the parsed error goes into the AppException; when no error body
                // exists, a fixed message is used instead.
                response.errorBody()?.string()?.let {
                    val errorData = HeadersErrorDomain(response.headers()).parse(it.toString())
                    ResponseResult.Error(AppException(errorData))
                } ?: ResponseResult.Error(AppException("Get Order Setting error string is null"))
            }
        } catch (error: SocketTimeoutException) {
            // A timeout becomes the error code "HttpsTimeout" with an empty message, so callers
            // can tell it apart from other failures.
            ResponseResult.Error(
                AppException(
                    CamelotErrorElement("HttpsTimeout", "")
                )
            )
        } catch (error: Exception) {
            // Any other exception becomes an AppException carrying its message, or an empty
            // message when the exception has none.
            ResponseResult.Error(
                AppException(error.message ?: "")
            )
        }
    }

    /**
     * Cold flow: each collection performs a fresh request and emits exactly one result, either
     * Success or Error.
     */
    override suspend fun fetchOrderSettingFlow(
        lang: String,
        platform: String,
        channelId: String
    ): Flow<ResponseResult<OrderSettingElement, CamelotErrorElement>> =
        flow {
            emit(fetchOrderSetting(lang, platform, channelId))
        }.flowOn(dispatcher)

    /**
     * The map in orderSettingTransformFlow sits before flowOn, so both the request and the panel
     * building run on dispatcher; each collection still emits a single result.
     */
    override suspend fun fetchBookingSettingPanelFlow(
        lang: String,
        platform: String,
        channelId: String
    ): Flow<ResponseResult<BookingSettingPanel, CamelotErrorElement>> =
        flow {
            // The raw order setting result is mapped to a BookingSettingPanel by
            // orderSettingTransformFlow, which receives this repository as its IBookingRepository.
            emit(fetchOrderSetting(lang, platform, channelId))
        }.orderSettingTransformFlow(this@BookingRepository).flowOn(dispatcher)

    /**
     * The subtotal, discount and total sent with the order are copied from calculateElement and
     * not recomputed here, so they match whatever price result the caller passes in.
     */
    override suspend fun createBooking(
        customerUsername: String,
        firstName: String,
        lastName: String?,
        phoneCountryCode: String?,
        phone: String?,
        shopInformation: SearchShopInformation?,
        list: List<UISelectCountProductContent>,
        calculateElement: CalculateElement,
        platform: String,
        channelId: String,
        deliveryMethods: BookingSettingPanel.DeliveryMethods,
        paymentMethods: BookingSettingPanel.PaymentMethods,
        remark: String,
        language: String,
        deliveryMethodFlatRate: BookingSettingPanel.DeliveryMethod?
    ): ResponseResult<Unit, CamelotErrorElement> = withContext(dispatcher) {
        // Delegates to placeAnOrder, passing this repository so the helper can make its calls
        // through IBookingRepository.
        placeAnOrder(
            platform = platform,
            channelID = channelId,
            customerUsername = customerUsername,
            firstName = firstName,
            lastName = lastName,
            phoneCountryCode = phoneCountryCode,
            phone = phone,
            language = language,
            deliveryMethods = deliveryMethods,
            deliveryMethodFlatRate = deliveryMethodFlatRate,
            totalProductList = list,
            calculateElement = calculateElement,
            paymentMethods = paymentMethods,
            remark = remark,
            bookingRepository = this@BookingRepository,
            shopInformation = shopInformation
        )
    }

    /**
     * The currency of the price request comes from the first selected product, and the discount
     * variant picks which of amount or percentage is sent.
     */
    override suspend fun calculateBookingPrice(
        platform: String,
        channelId: String,
        selectProductList: List<UISelectCountProductContent>,
        discount: BookingProductSelectAdapterViewModel.Discount
    ): ResponseResult<CalculateElement, CamelotErrorElement> = withContext(dispatcher) {
        // Delegates the price calculation to calculateTheTotalPriceOfTheOrder with this repository
        // as its IBookingRepository.
        calculateTheTotalPriceOfTheOrder(
            selectProductList = selectProductList,
            discount = discount,
            platform = platform,
            bookingRepository = this@BookingRepository,
            channelID = channelId
        )
    }

    /**
     * Appends a flat rate to one of the two lists as a side effect. Only pickup returns a value;
     * for example, [home, pickup A, pickup B] gives one home rate, two pickup rates and the
     * returns null, A, B.
     */
    private fun mapDeliveryMethod(
        deliveryMethod: OrderSettingElement.Content.DeliveryMethod,
        homeDeliveryList: MutableList<BookingSettingPanel.DeliveryMethod.FlatRate>,
        pickUpList: MutableList<BookingSettingPanel.DeliveryMethod.FlatRate>
    ): BookingSettingPanel.DeliveryMethod? {
        return when (deliveryMethod.method) {
            homeDelivery -> {
                // A home-delivery method always adds its flat rate (a disabled free-delivery rule
                // as itemTotal -1 and orderTotal "0") and returns null, so only pickup methods
                // produce a DeliveryMethod for the caller.
                val flatRate = BookingSettingPanel.DeliveryMethod.FlatRate(
                    name = deliveryMethod.name,
                    freeDeliveryRule = if (deliveryMethod.flatRate.freeDeliveryRule.enabled) BookingSettingPanel.DeliveryMethod.FlatRate.FreeDeliveryRule(
                        deliveryMethod.flatRate.freeDeliveryRule.itemTotal,
                        deliveryMethod.flatRate.freeDeliveryRule.orderTotal
                    ) else BookingSettingPanel.DeliveryMethod.FlatRate.FreeDeliveryRule(-1, "0"),
                    rate = deliveryMethod.flatRate.rate,
                    displayType = BookingSettingPanel.DeliveryMethod.FlatRate.Type.Content
                )
                homeDeliveryList.add(flatRate)
                null
            }

            // Unlike home delivery, pickup copies the server's free-delivery rule as it is,
            // without checking its enabled flag.
            pickup -> {
                val flatRate = BookingSettingPanel.DeliveryMethod.FlatRate(
                    name = deliveryMethod.name,
                    freeDeliveryRule = BookingSettingPanel.DeliveryMethod.FlatRate.FreeDeliveryRule(
                        deliveryMethod.flatRate.freeDeliveryRule.itemTotal,
                        deliveryMethod.flatRate.freeDeliveryRule.orderTotal
                    ),
                    rate = deliveryMethod.flatRate.rate,
                    displayType = BookingSettingPanel.DeliveryMethod.FlatRate.Type.Content
                )
                pickUpList.add(
                    flatRate
                )
                // The returned method holds the same flatRate instance that was just added to
                // pickUpList.
                BookingSettingPanel.DeliveryMethod(
                    flatRate = flatRate,
                    id = deliveryMethod.id,
                    method = deliveryMethod.method,
                    name = deliveryMethod.name,
                    rateType = deliveryMethod.rateType,
                    remark = deliveryMethod.remark
                )
            }

            else -> null
        }
    }


    /**
     * Records each delivery kind once, in order of first appearance; for example, [pickup, home,
     * pickup] produces [Pickup, HomeDelivery].
     */
    private fun addDeliveryMethod(
        map: MutableMap<String, Boolean>,
        list: MutableList<BookingSettingPanel.DeliveryMethods>,
        method: OrderSettingElement.Content.DeliveryMethod
    ) {
        when (method.method) {
            homeDelivery -> {
                // only entries already present and still false are marked and added
                if (map[homeDelivery] == false) {
                    // The flag is set before adding, so any later method of the same kind finds
                    // true and is skipped.
                    map[homeDelivery] = true
                    list.add(
                        BookingSettingPanel.DeliveryMethods.HomeDelivery
                    )
                }
            }

            pickup -> {
                if (map[pickup] == false) {
                    map[pickup] = true
                    list.add(
                        BookingSettingPanel.DeliveryMethods.Pickup
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Works like addDeliveryMethod for payment kinds: [cash_on_delivery, cybersource_redirect,
     * cash_on_delivery] produces [CashOnDelivery, CybersourceRedirect], and unknown methods are
     * ignored.
     */
    private fun addPaymentMethod(
        map: MutableMap<String, Boolean>,
        list: MutableList<BookingSettingPanel.PaymentMethods>,
        method: OrderSettingElement.Content.PaymentMethod
    ) {
        when (method.method) {
            cybersourceRedirect -> {
                if (map[cybersourceRedirect] == false) {
                    map[cybersourceRedirect] = true
                    list.add(
                        BookingSettingPanel.PaymentMethods.CybersourceRedirect
                    )
                }
            }

            cashOnDelivery -> {
                if (map[cashOnDelivery] == false) {
                    map[cashOnDelivery] = true
                    list.add(
                        BookingSettingPanel.PaymentMethods.CashOnDelivery
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Maps each order-setting result to the panel the booking steps read: the delivery methods
     * and payment methods in the server's order (each listed once), the home-delivery and pick-up
     * rates, the pick-up method and the discount limit. Errors pass through unchanged.
     */
    private fun Flow<ResponseResult<OrderSettingElement, CamelotErrorElement>>.orderSettingTransformFlow(
        bookingRepository: IBookingRepository
    ): Flow<ResponseResult<BookingSettingPanel, CamelotErrorElement>> = map { result ->
        when (result) {
            is ResponseResult.Error -> ResponseResult.Error(result.throwable)
            is ResponseResult.Success -> {
                val content = result.item.content
                val homeDeliveryList = mutableListOf<BookingSettingPanel.DeliveryMethod.FlatRate>()
                val pickUpList = mutableListOf<BookingSettingPanel.DeliveryMethod.FlatRate>()
                // Both keys must start at false; a key missing from the map reads as null, fails
                // the == false check and would never be added.
                val deliverySeen = mutableMapOf(homeDelivery to false, pickup to false)
                val deliveryMethods = mutableListOf<BookingSettingPanel.DeliveryMethods>()
                // Each pickup method overwrites this, so the panel keeps the last pickup method in
                // server order, or null when there is none.
                var pickUpMethod: BookingSettingPanel.DeliveryMethod? = null
                // Both helpers see every server method in order, so the rate lists and the kind
                // sequence keep the server's ordering.
                content.deliveryMethods.forEach { method ->
                    mapDeliveryMethod(method, homeDeliveryList, pickUpList)?.let { pickUpMethod = it }
                    addDeliveryMethod(deliverySeen, deliveryMethods, method)
                }
                val paymentMethods = mutableListOf<BookingSettingPanel.PaymentMethods>()
                val paymentSeen = mutableMapOf(cybersourceRedirect to false, cashOnDelivery to false)
                // Payment kinds are collected before allowedFor runs, because allowedFor filters
                // this finished list.
                content.paymentMethods.forEach { addPaymentMethod(paymentSeen, paymentMethods, it) }
                // The payment methods that the delivery methods of one kind allow (all when they
                // name none).
                fun allowedFor(kind: String) = paymentMethods.filter { payment ->
                    content.deliveryMethods.filter { it.method == kind }.any { delivery ->
                        delivery.allowedPaymentTypes.isEmpty() || delivery.allowedPaymentTypes.any {
                            (it == OrderSettingElement.Content.DeliveryMethod.AllowedPaymentTypes.ONLINE) ==
                                (payment == BookingSettingPanel.PaymentMethods.CybersourceRedirect)
                        }
                    }
                }
                // allowedFor keeps a payment when some delivery method of that kind lists no
                // types, or lists a type whose ONLINE status matches whether the payment is
                // CybersourceRedirect. For example, home delivery with [ONLINE] keeps
                // CybersourceRedirect and drops CashOnDelivery. With no delivery method of that
                // kind, the list is empty.
                ResponseResult.Success(
                    BookingSettingPanel(
                        enabled = content.enabled,
                        currency = content.currency,
                        displayCurrency = content.displayCurrency,
                        deliveryCountries = content.deliveryCountries,
                        enableDiscount = content.enableDiscount,
                        enablePickupAnywhere = content.enablePickupAnywhere,
                        enableRemark = content.enableRemark,
                        productSource = content.productSource,
                        homeDeliveryList = homeDeliveryList,
                        pickupList = pickUpList,
                        deliveryMethodsSequenceList = deliveryMethods,
                        pickUpMethods = pickUpMethod,
                        deliveryPaymentMethodsSequenceList = allowedFor(homeDelivery),
                        pickUpPaymentMethodsSequenceList = allowedFor(pickup),
                        discountLimitPanel = BookingSettingPanel.DiscountLimitPanel(
                            content.discountLimit.enabled,
                            content.discountLimit.percentage,
                            content.discountLimit.amount
                        )
                    )
                )
            }
        }
    }

    /**
     * Prices the picked products with the discount on the console (POST /v1/orders/calculate-total):
     * each product with its count, the discount rule and its percentage or amount.
     */
    private suspend fun calculateTheTotalPriceOfTheOrder(
        selectProductList: List<UISelectCountProductContent>,
        discount: BookingProductSelectAdapterViewModel.Discount,
        platform: String,
        bookingRepository: IBookingRepository,
        channelID: String
    ): ResponseResult<CalculateElement, CamelotErrorElement> {
        // The currency is an empty string when no product is selected. amount is set only for
        // Dollar and percentage only for Percentage; the other stays null, and Gson's default
        // settings leave null fields out of the JSON. The when is an expression, so any new
        // Discount subtype needs a rule here.
        val request = CalculateTotalRequest(
            items = selectProductList.map { CalculateTotalItem(it.product.id, it.selectCount) },
            rule = when (discount) {
                is BookingProductSelectAdapterViewModel.Discount.NoDiscount -> CalculateTotalRule.None
                is BookingProductSelectAdapterViewModel.Discount.Percentage -> CalculateTotalRule.Percentage
                is BookingProductSelectAdapterViewModel.Discount.Dollar -> CalculateTotalRule.Fixed
            },
            currency = selectProductList.firstOrNull()?.product?.currency ?: "",
            amount = (discount as? BookingProductSelectAdapterViewModel.Discount.Dollar)?.amount(),
            percentage = (discount as? BookingProductSelectAdapterViewModel.Discount.Percentage)?.percentage()
        )
        // The label becomes part of the fallback messages, for example "Calculate Order Total body
        // is null".
        return send("Calculate Order Total") {
            jalmenixCamelotServer.calculateOrderTotal(jsonBody(request), platform, channelID)
        }
    }

    /**
     * Places the order on the console (POST /v2/orders) for the case's customer: the buyer, the
     * chosen delivery and payment methods, the products with their counts and the calculated
     * subtotal, discount and total. A pick-up order carries the chosen shop as its delivery.
     */
    private suspend fun placeAnOrder(
        platform: String,
        channelID: String,
        customerUsername: String,
        firstName: String,
        lastName: String?,
        phoneCountryCode: String?,
        phone: String?,
        language: String,
        deliveryMethods: BookingSettingPanel.DeliveryMethods,
        deliveryMethodFlatRate: BookingSettingPanel.DeliveryMethod?,
        totalProductList: List<UISelectCountProductContent>,
        calculateElement: CalculateElement,
        paymentMethods: BookingSettingPanel.PaymentMethods,
        remark: String,
        bookingRepository: IBookingRepository,
        shopInformation: SearchShopInformation?
    ): ResponseResult<Unit, CamelotErrorElement> {
        // A delivery block is built only for a pickup with a chosen shop; home delivery, or a
        // pickup without a shop, sends null. Any flat-rate method fields that are missing are sent
        // as empty strings.
        val delivery = if (deliveryMethods == BookingSettingPanel.DeliveryMethods.Pickup && shopInformation != null) {
            PlaceAnOrderDeliveryRequest(
                id = deliveryMethodFlatRate?.id ?: "",
                method = deliveryMethods,
                methodName = deliveryMethodFlatRate?.name ?: "",
                remark = deliveryMethodFlatRate?.remark ?: "",
                firstName = firstName,
                lastName = lastName,
                phoneCountryCode = phoneCountryCode,
                phone = phone,
                pickupShopName = shopInformation.title,
                pickupShopLocationCode = shopInformation.code
            )
        } else null
        // Items and currency come from the same selection as the price request, and the first
        // product again supplies the currency.
        val request = PlaceAnOrderRequest(
            contact = PlaceAnOrderContactRequest(platform, channelID, customerUsername),
            buyer = PlaceAnOrderBuyerRequest(firstName, lastName, phoneCountryCode, phone, null, language),
            allowedDeliveryMethod = deliveryMethods,
            allowedPaymentType = paymentMethods,
            delivery = delivery,
            items = totalProductList.map { PlaceAnOrderItemRequest(it.product.id, it.selectCount) },
            currency = totalProductList.firstOrNull()?.product?.currency ?: "",
            subtotal = calculateElement.content.subtotal,
            discount = calculateElement.content.discount,
            total = calculateElement.content.total,
            remark = remark
        )
        // A successful response body is discarded and only success is reported; on failure, the
        // error's throwable is passed on unchanged.
        return when (val result = send("Place An Order") { jalmenixCamelotServer.createOrder(jsonBody(request)) }) {
            is ResponseResult.Success -> ResponseResult.Success(Unit)
            is ResponseResult.Error -> ResponseResult.Error(result.throwable)
        }
    }

    /**
     * A new Gson instance serialises each request. The media type string is well-formed, so
     * toMediaTypeOrNull yields a JSON media type here.
     */
    private fun jsonBody(request: Any): RequestBody =
        Gson().toJson(request).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /** Runs one console call with the same result rules as fetchOrderSetting. */
    private suspend fun <T> send(
        what: String,
        call: suspend () -> Response<T>
    ): ResponseResult<T, CamelotErrorElement> = try {
        // The call is invoked inside the try, so exceptions thrown while performing it fall into
        // the same catch branches as in fetchOrderSetting.
        val response = call()
        if (response.isSuccessful) {
            // A missing body on a 2xx response becomes an Error labelled with what.
            response.body()?.let { ResponseResult.Success(it) }
                ?: ResponseResult.Error(AppException("$what body is null"))
        } else {
            // The error text is passed to HeadersErrorDomain without the extra toString used in
            // fetchOrderSetting; for a String the two give the same value.
            response.errorBody()?.string()?.let {
                ResponseResult.Error(AppException(HeadersErrorDomain(response.headers()).parse(it)))
            } ?: ResponseResult.Error(AppException("$what error string is null"))
        }
    } catch (error: SocketTimeoutException) {
        // A timeout is reported with the same "HttpsTimeout" code as fetchOrderSetting, so callers
        // handle both paths alike.
        ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
    } catch (error: Exception) {
        // Any other exception keeps only its message, or an empty message when it has none, so the
        // exception type is not kept.
        ResponseResult.Error(AppException(error.message ?: ""))
    }
}
