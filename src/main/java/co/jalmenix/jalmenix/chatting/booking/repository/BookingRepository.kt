package co.jalmenix.jalmenix.chatting.booking.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.HeadersErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.api.struct.response.CalculateElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.chatting.booking.order_information.SearchShopInformation
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel
import co.jalmenix.jalmenix.chatting.booking.product_select.UISelectCountProductContent
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BookingRepository(
    private val jalmenixCamelotServer: OmniApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BookingRepository2 {

    /**
     * These strings must match the method values sent by the server exactly; any other value is
     * ignored by the mapping and add helpers.
     */
    private val homeDelivery: String = "home-delivery"
    private val pickup: String = "pickup"
    private val cybersourceRedirect: String = "cybersource_redirect"
    private val cashOnDelivery: String = "cash_on_delivery"

    override suspend fun getOrderSetting(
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
            if (response.isSuccessful) {
                // A successful response with an empty body is reported as an error rather than a
                // success with no data.
                response.body()?.let {
                    val data = it
                    ResponseResult.Success(data)
                } ?: ResponseResult.Error(AppException("Get Order Setting body is null"))
            } else {
                // An error body can be read only once, so it is taken as a string here and handed
                // to the header-aware parser; a missing body becomes a plain message error.
                response.errorBody()?.string()?.let {
                    val errorData = HeadersErrorDomain(response.headers()).parse(it.toString())
                    ResponseResult.Error(AppException(errorData))
                } ?: ResponseResult.Error(AppException("Get Order Setting error string is null"))
            }
        } catch (error: SocketTimeoutException) {
            ResponseResult.Error(
                AppException(
                    CamelotErrorElement("HttpsTimeout", "")
                )
            )
        } catch (error: Exception) {
            // Any other exception becomes an error carrying its message, or an empty string when
            // the message is null, so this method returns a result instead of throwing.
            ResponseResult.Error(
                AppException(error.message ?: "")
            )
        }
    }

    override suspend fun getOrderSettingFlow(
        lang: String,
        platform: String,
        channelId: String
    ): Flow<ResponseResult<OrderSettingElement, CamelotErrorElement>> =
        flow {
            // Emits exactly one result and completes; errors arrive as ResponseResult.Error
            // values, not as flow exceptions.
            emit(getOrderSetting(lang, platform, channelId))
        }.flowOn(dispatcher)

    override suspend fun getOrderSettingTransformFlow(
        lang: String,
        platform: String,
        channelId: String
    ): Flow<ResponseResult<BookingSettingPanel, CamelotErrorElement>> =
        flow {
            // The raw order setting result is mapped to a BookingSettingPanel by
            // orderSettingTransformFlow, which receives this repository as its BookingRepository2.
            emit(getOrderSetting(lang, platform, channelId))
        }.orderSettingTransformFlow(this@BookingRepository).flowOn(dispatcher)

    override suspend fun getPlaceAnOrder(
        customerUsername: String,
        firstName: String,
        lastName: String?,
        phoneCountryCode: String?,
        phone: String?,
        shopInformation: SearchShopInformation?,
        totalProductList: List<UISelectCountProductContent>,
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
        // through BookingRepository2.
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
            totalProductList = totalProductList,
            calculateElement = calculateElement,
            paymentMethods = paymentMethods,
            remark = remark,
            bookingRepository2 = this@BookingRepository,
            shopInformation = shopInformation
        )
    }

    override suspend fun getCalculateTheTotalPriceOfTheOrder(
        platform: String,
        channelId: String,
        selectProductList: List<UISelectCountProductContent>,
        discount: BookingProductSelectAdapterViewModel.Discount
    ): ResponseResult<CalculateElement, CamelotErrorElement> = withContext(dispatcher) {
        // Delegates the price calculation to calculateTheTotalPriceOfTheOrder with this repository
        // as its BookingRepository2.
        calculateTheTotalPriceOfTheOrder(
            selectProductList = selectProductList,
            discount = discount,
            platform = platform,
            bookingRepository2 = this@BookingRepository,
            channelID = channelId
        )
    }

    private fun mapDeliveryMethod(
        deliveryMethod: OrderSettingElement.Content.DeliveryMethod,
        homeDeliveryList: MutableList<BookingSettingPanel.DeliveryMethod.FlatRate>,
        pickUpList: MutableList<BookingSettingPanel.DeliveryMethod.FlatRate>
    ): BookingSettingPanel.DeliveryMethod? {
        // Methods other than home delivery and pickup return null and touch neither list.
        return when (deliveryMethod.method) {
            homeDelivery -> {
                // A home-delivery method adds a flat rate only when its free-delivery rule is
                // enabled, and always returns null, so only pickup methods produce a
                // DeliveryMethod for the caller.
                if (deliveryMethod.flatRate.freeDeliveryRule.enabled) {
                    val flatRate = BookingSettingPanel.DeliveryMethod.FlatRate(
                        name = deliveryMethod.name,
                        freeDeliveryRule = BookingSettingPanel.DeliveryMethod.FlatRate.FreeDeliveryRule(
                            deliveryMethod.flatRate.freeDeliveryRule.itemTotal,
                            deliveryMethod.flatRate.freeDeliveryRule.orderTotal
                        ),
                        rate = deliveryMethod.flatRate.rate,
                        type = BookingSettingPanel.DeliveryMethod.FlatRate.Type.Content
                    )
                    homeDeliveryList.add(flatRate)
                }
                null
            }

            pickup -> {
                val flatRate = BookingSettingPanel.DeliveryMethod.FlatRate(
                    name = deliveryMethod.name,
                    freeDeliveryRule = BookingSettingPanel.DeliveryMethod.FlatRate.FreeDeliveryRule(
                        deliveryMethod.flatRate.freeDeliveryRule.itemTotal,
                        deliveryMethod.flatRate.freeDeliveryRule.orderTotal
                    ),
                    rate = deliveryMethod.flatRate.rate,
                    type = BookingSettingPanel.DeliveryMethod.FlatRate.Type.Content
                )
                // The pickup rate is collected in pickUpList and also wrapped in the returned
                // DeliveryMethod, so the same FlatRate instance appears in both places.
                pickUpList.add(
                    flatRate
                )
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


    private fun addDeliveryMethod(
        map: MutableMap<String, Boolean>,
        list: MutableList<BookingSettingPanel.DeliveryMethods>,
        method: OrderSettingElement.Content.DeliveryMethod
    ) {
        when (method.method) {
            homeDelivery -> {
                // only entries already present and still false are marked and added
                if (map[homeDelivery] == false) {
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

    private fun addPaymentMethod(
        map: MutableMap<String, Boolean>,
        list: MutableList<BookingSettingPanel.PaymentMethods>,
        method: OrderSettingElement.Content.PaymentMethod
    ) {
        when (method.method) {
            cybersourceRedirect -> {
                // Same seeding rule as addDeliveryMethod: a payment method is listed at most once,
                // and only if its key was put in the map as false beforehand.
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
}
