/*
 * Loads, updates and changes the state of orders through the OmniApi client, and turns each reply
 * into an OrderDetailUiBundle for the order detail screen. Each public method wraps a private cold
 * flow that makes one Retrofit call and emits a ResponseResult. That result is either Success with
 * the body, or Error holding a parsed error body, a HttpsTimeout element or an exception message.
 * Most wrappers move the request onto the injected dispatcher with flowOn and then convert the
 * body. toOrderDetailUiBundle handles the current OrderElement shape and
 * toLegacyOrderDetailUiBundle handles the older OrderElementOld shape. fetchOrderDetail then runs
 * processDeliveryAddressConversion, which may send a second request for address options and writes
 * the formatted address into the bundle.
 */
package co.jalmenix.jalmenix.pick_up.repository

import co.jalmenix.jalmenix.api.HeadersErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.CancelOrderRequest
import co.jalmenix.jalmenix.api.struct.request.RefundOrderRequest
import com.google.gson.Gson
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import co.jalmenix.jalmenix.api.struct.request.UpdateOrderRequest
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentStateElement
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentTypeElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.util.DateUtils
import address.conversion.AddressConversionFactory
import app.json.ResponseResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response

/**
 * Implements OrderDetailRepository on top of the OmniApi client. Every Retrofit call happens
 * inside a cold flow, so nothing is sent until a caller collects the returned Flow, and each new
 * collection sends the request again. The dispatcher defaults to Dispatchers.Default and is used
 * only by the flowOn calls below.
 */
class PickUpRepository(
    internal val jalmenixCamelotServer: OmniApi, private val dispatchers: CoroutineDispatcher = Dispatchers.Default
) : OrderDetailRepository {

    /**
     * Holds the address conversion companion and is used only by processDeliveryAddressConversion
     * to build the formatted delivery address. Because it is a var, it can be reassigned to
     * another instance of the same companion type.
     */
    private var addressFormatter: AddressConversionFactory.Companion = AddressConversionFactory

    /**
     * Chains two steps. getTheOrder runs on the dispatcher, and a success with content becomes a
     * bundle through toOrderDetailUiBundle. The second map may then fetch address options. That
     * map sits after flowOn, so the address request runs in the collector's context, not on the
     * dispatcher. An Error from the first step passes through the second map unchanged. lang is
     * used only for the address options request.
     */
    override suspend fun fetchOrderDetail(
        id: String,
        lang: String
    ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> = getTheOrder(id)
        .flowOn(dispatchers)
        .map {
            // Error is rebuilt rather than passed through because the success type changes from
            // OrderElement to OrderDetailUiBundle. Only the throwable is carried over.
            when (it) {
                is ResponseResult.Error -> ResponseResult.Error(throwable = it.throwable)
                // An order response without content is reported like an empty body.
                is ResponseResult.Success -> it.item.content?.let { content -> ResponseResult.Success(toOrderDetailUiBundle(content)) }
                    ?: ResponseResult.Error<OrderDetailUiBundle, CamelotErrorElement>(AppException("TheOrder successful string is null"))
            }
        }
        .map { processDeliveryAddressConversion(it, id, lang) }

    /**
     * Sends the update body serialized with kotlinx.serialization and converts the OrderElementOld
     * reply with the legacy converter. Unlike the other public methods, it has no flowOn, so the
     * request runs in whatever context collects the flow.
     */
    override suspend fun putUpdateTheOrderFlow(
        id: String,
        updateOrderRequest: UpdateOrderRequest
    ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> = flow {
        // The try covers both the request and the conversion of the reply, so an exception from
        // toLegacyOrderDetailUiBundle also ends up in the catch blocks below.
        try {
            // The request is encoded to JSON text first and then wrapped as a UTF-8 JSON request
            // body before it goes to updateOrder.
            val httpResponse: Response<OrderElementOld> =
                jalmenixCamelotServer.updateOrder(
                    id,
                    Json.encodeToString(UpdateOrderRequest.serializer(), updateOrderRequest)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            // isSuccessful covers HTTP 2xx codes. A 2xx reply with no body, such as a 204, yields
            // the "successful string is null" error instead of a Success.
            if (httpResponse.isSuccessful) {
                httpResponse.body()?.let {
                    emit(ResponseResult.Success(toLegacyOrderDetailUiBundle(it)))
                } ?: emit(ResponseResult.Error(AppException("TheOrder successful string is null")))
            } else {
                // errorBody holds the payload of a non-2xx reply. Reading it with string()
                // consumes it, so it is read once and the text is handed to the parser.
                val errorString = httpResponse.errorBody()?.string()
                if (errorString != null) {
                    val headers = httpResponse.headers()
                    // HeadersErrorDomain receives both the response headers and the raw error
                    // text, and its parsed result becomes the AppException payload.
                    val errorObject = HeadersErrorDomain(headers).parse(errorString)
                    emit(ResponseResult.Error(AppException(errorObject)))
                } else {
                    emit(ResponseResult.Error(AppException("error string is null")))
                }
            }
        } catch (e: java.net.SocketTimeoutException) {
            // A timeout gets its own error name, HttpsTimeout, with an empty message, so callers
            // can tell it apart from other failures.
            emit(
                ResponseResult.Error(
                    AppException(CamelotErrorElement(name = "HttpsTimeout", message = ""))
                )
            )
        } catch (e: Exception) {
            // Every other exception is reported with the fixed name OrderNotFoundError, not with
            // the exception's own message as the post helpers do.
            emit(
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement(
                            name = "OrderNotFoundError",
                            message = "OrderNotFoundError"
                        )
                    )
                )
            )
        }
    }

    /**
     * Runs the cancelOrder request through postCancelAnOrder on the dispatcher and converts a
     * successful OrderElementOld reply with the legacy converter. An error keeps only its
     * throwable.
     */
    override suspend fun postCancelAnOrderFlow(
        id: String, cancellationReason: String
    ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> = postCancelAnOrder(
        id,
        cancellationReason
    )
        .flowOn(dispatchers)
        .map {
            // A Success here always has a non-null item, because postCancelAnOrder emits Success
            // only after a null check on the body.
            when (it) {
                is ResponseResult.Error -> ResponseResult.Error(throwable = it.throwable)
                is ResponseResult.Success -> ResponseResult.Success(toLegacyOrderDetailUiBundle(it.item))
            }
        }

    /**
     * Runs the shipOrder request on the dispatcher and turns the reply into a bundle through the
     * legacy converter, in the same way as the cancel flow.
     */
    override suspend fun postShipAnDeliveryOrderFlow(id: String): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> =
        postShipAnDeliveryOrder(id)
            .flowOn(dispatchers)
            .map {
                when (it) {
                    is ResponseResult.Error -> ResponseResult.Error(throwable = it.throwable)
                    is ResponseResult.Success -> ResponseResult.Success(toLegacyOrderDetailUiBundle(it.item))
                }
            }

    /**
     * The cancellationReason text is sent in a RefundOrderRequest through refundOrder, not through
     * cancelOrder. The reply is converted with the legacy converter.
     */
    override suspend fun postReturnAnOrderFlow(
        id: String,
        cancellationReason: String
    ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> =
        postReturnAnOrder(id, cancellationReason)
            .flowOn(dispatchers)
            .map {
                when (it) {
                    is ResponseResult.Error -> ResponseResult.Error(throwable = it.throwable)
                    is ResponseResult.Success -> ResponseResult.Success(toLegacyOrderDetailUiBundle(it.item))
                }
            }

    /**
     * Runs the completeOrder request on the dispatcher and converts the OrderElementOld reply with
     * the legacy converter.
     */
    override suspend fun postCompleteAnOrderFlow(id: String): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> =
        postCompleteAnOrder(id)
            .flowOn(dispatchers)
            .map {
                when (it) {
                    is ResponseResult.Error -> ResponseResult.Error(throwable = it.throwable)
                    is ResponseResult.Success -> ResponseResult.Success(toLegacyOrderDetailUiBundle(it.item))
                }
            }

    /**
     * Runs the checkoutPickupOrder request on the dispatcher and converts the OrderElementOld
     * reply with the legacy converter.
     */
    override suspend fun postCheckoutAnPickupDeliveryOrderFlow(id: String): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> =
        postCheckoutAnPickupDeliveryOrder(id)
            .flowOn(dispatchers)
            .map {
                when (it) {
                    is ResponseResult.Error -> ResponseResult.Error(throwable = it.throwable)
                    is ResponseResult.Success -> ResponseResult.Success(toLegacyOrderDetailUiBundle(it.item))
                }
            }

    /**
     * Fetches address options for an order in a given language. Only
     * processDeliveryAddressConversion uses it, and it reads just the first value. It is built
     * with channelFlow and send instead of flow and emit. Each branch below sends one result, so
     * the firstOrNull call normally receives a value.
     */
    private suspend fun getAddressOptions(
        id: String,
        lang: String
    ): Flow<ResponseResult<AddressOptionsElement, CamelotErrorElement>> = channelFlow {
        try {
            // The call itself sits outside runCatching. A timeout while waiting for it therefore
            // reaches the SocketTimeoutException catch, while failures in handling the reply are
            // caught by runCatching.
            val httpResponse = jalmenixCamelotServer.getAddressOptions(id, lang)
            // runCatching turns a failure while handling the reply, such as an exception from
            // errorBody().string() or from HeadersErrorDomain parsing, into a plain Error. That
            // error's message is the exception's message, or "" when it has none.
            kotlin.runCatching {
                if (httpResponse.isSuccessful) {
                    httpResponse.body()?.let {
                        send(ResponseResult.Success(it))
                    } ?: send(
                        ResponseResult.Error(
                            AppException("AddressOptions successful string is null")
                        )
                    )
                } else {
                    val errorString = httpResponse.errorBody()?.string()
                    if (errorString != null) {
                        val headers = httpResponse.headers()
                        val errorObject = HeadersErrorDomain(headers).parse(errorString)
                        send(ResponseResult.Error(AppException(errorObject)))
                    } else {
                        send(ResponseResult.Error(AppException("error string is null")))
                    }
                }
            }.exceptionOrNull()?.let {
                send(
                    ResponseResult.Error(
                        AppException(
                            it.message ?: ""
                        )
                    )
                )
            }
        } catch (e: java.net.SocketTimeoutException) {
            send(
                ResponseResult.Error(
                    AppException(CamelotErrorElement(name = "HttpsTimeout", message = ""))
                )
            )
        } catch (e: Exception) {
            // Other failures of the call become a message-only AppException, unlike getTheOrder,
            // which uses a named OrderNotFoundError element.
            send(ResponseResult.Error(AppException(e.message ?: "")))
        }
    }

    /**
     * Fetches the order in the current OrderElement shape and emits one result. A non-2xx reply
     * without an error body and any non-timeout exception are both reported as OrderNotFoundError
     * with an empty details list.
     */
    private fun getTheOrder(
        id: String,
    ): Flow<ResponseResult<OrderElement, CamelotErrorElement>> = flow {
        try {
            val httpResponse: Response<OrderElement> = jalmenixCamelotServer.getOrder(id)
            if (httpResponse.isSuccessful) {
                httpResponse.body()?.let {
                    emit(ResponseResult.Success(it))
                } ?: emit(ResponseResult.Error(AppException("TheOrder successful string is null")))
            } else {
                val errorString = httpResponse.errorBody()?.string()
                if (errorString != null) {
                    val headers = httpResponse.headers()
                    val errorObject = HeadersErrorDomain(headers).parse(errorString)
                    emit(ResponseResult.Error(AppException(errorObject)))
                } else {
                    // A non-2xx reply with no error body is treated as a missing order rather than
                    // as the "error string is null" case used by the other requests.
                    emit(
                        ResponseResult.Error(
                            AppException(
                                CamelotErrorElement(
                                    name = "OrderNotFoundError",
                                    message = "OrderNotFoundError",
                                    details = listOf()
                                )
                            )
                        )
                    )
                }
            }
        } catch (e: java.net.SocketTimeoutException) {
            emit(
                ResponseResult.Error(
                    AppException(CamelotErrorElement(name = "HttpsTimeout", message = ""))
                )
            )
        } catch (e: Exception) {
            emit(
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement(
                            name = "OrderNotFoundError",
                            message = "OrderNotFoundError",
                            details = listOf()
                        )
                    )
                )
            )
        }
    }

    /**
     * The request body is built with Gson before the try, so a serialization failure is not caught
     * by the catch blocks below and reaches the collector as a flow exception.
     */
    private fun postCancelAnOrder(
        id: String, cancellationReason: String
    ): Flow<ResponseResult<OrderElementOld, CamelotErrorElement>> = flow {
        // The free-text reason is sent as the request's cancellationReason.
        val cancellationReasonRequest = Gson().toJson(CancelOrderRequest(cancellationReason = cancellationReason))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            val httpResponse: Response<OrderElementOld> = jalmenixCamelotServer.cancelOrder(
                id, cancellationReasonRequest
            )
            // The success and error branches match getTheOrder, except that a non-2xx reply
            // without a body gives "error string is null" instead of OrderNotFoundError.
            if (httpResponse.isSuccessful) {
                httpResponse.body()?.let {
                    emit(ResponseResult.Success(it))
                } ?: emit(
                    ResponseResult.Error(
                        AppException("CancelAnOrder successful string is null")
                    )
                )
            } else {
                val errorString = httpResponse.errorBody()?.string()
                if (errorString != null) {
                    val headers = httpResponse.headers()
                    val errorObject = HeadersErrorDomain(headers).parse(errorString)
                    emit(ResponseResult.Error(AppException(errorObject)))
                } else {
                    emit(ResponseResult.Error(AppException("error string is null")))
                }
            }
        } catch (e: java.net.SocketTimeoutException) {
            emit(
                ResponseResult.Error(
                    AppException(CamelotErrorElement(name = "HttpsTimeout", message = ""))
                )
            )
        } catch (e: Exception) {
            // Non-timeout exceptions keep only their message, and a null message gives an
            // AppException with an empty string. The ship, complete, checkout and return requests
            // follow the same rule.
            emit(ResponseResult.Error(AppException(e.message ?: "")))
        }
    }

    /**
     * Checks out the order with checkoutPickupOrder and emits a single result, with the same error
     * handling as postCancelAnOrder but with no request body.
     */
    private fun postCheckoutAnPickupDeliveryOrder(id: String): Flow<ResponseResult<OrderElementOld, CamelotErrorElement>> = flow {
        try {
            val httpResponse: Response<OrderElementOld> = jalmenixCamelotServer.checkoutPickupOrder(id)
            if (httpResponse.isSuccessful) {
                httpResponse.body()?.let {
                    emit(ResponseResult.Success(it))
                } ?: emit(
                    ResponseResult.Error(
                        AppException(
                            "CheckoutAnPickupDeliveryOrder successful string is null"
                        )
                    )
                )
            } else {
                val errorString = httpResponse.errorBody()?.string()
                if (errorString != null) {
                    val headers = httpResponse.headers()
                    val errorObject = HeadersErrorDomain(headers).parse(errorString)
                    emit(ResponseResult.Error(AppException(errorObject)))
                } else {
                    emit(ResponseResult.Error(AppException("error string is null")))
                }
            }
        } catch (e: java.net.SocketTimeoutException) {
            emit(
                ResponseResult.Error(
                    AppException(CamelotErrorElement(name = "HttpsTimeout", message = ""))
                )
            )
        } catch (e: Exception) {
            emit(ResponseResult.Error(AppException(e.message ?: "")))
        }
    }

    /**
     * Completes the order with completeOrder and emits a single result, with the same error
     * handling as postCancelAnOrder.
     */
    private fun postCompleteAnOrder(id: String): Flow<ResponseResult<OrderElementOld, CamelotErrorElement>> = flow {
        try {
            val httpResponse: Response<OrderElementOld> = jalmenixCamelotServer.completeOrder(id)
            if (httpResponse.isSuccessful) {
                httpResponse.body()?.let {
                    emit(ResponseResult.Success(it))
                } ?: emit(
                    ResponseResult.Error(
                        AppException(
                            "CompleteAnOrder successful string is null"
                        )
                    )
                )
            } else {
                val errorString = httpResponse.errorBody()?.string()
                if (errorString != null) {
                    val headers = httpResponse.headers()
                    val errorObject = HeadersErrorDomain(headers).parse(errorString)
                    emit(ResponseResult.Error(AppException(errorObject)))
                } else {
                    emit(ResponseResult.Error(AppException("error string is null")))
                }
            }
        } catch (e: java.net.SocketTimeoutException) {
            emit(
                ResponseResult.Error(
                    AppException(CamelotErrorElement(name = "HttpsTimeout", message = ""))
                )
            )
        } catch (e: Exception) {
            emit(ResponseResult.Error(AppException(e.message ?: "")))
        }
    }

    /**
     * Has the same shape as postCancelAnOrder, but builds a RefundOrderRequest with the reason as
     * its only argument and calls refundOrder. The body is likewise serialized before the try.
     */
    private fun postReturnAnOrder(
        id: String,
        cancellationReason: String
    ): Flow<ResponseResult<OrderElementOld, CamelotErrorElement>> = flow {
        // The return reason is sent as the refund request's reason.
        val cancellationReasonRequest = Gson().toJson(RefundOrderRequest(cancellationReason))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            val httpResponse: Response<OrderElementOld> = jalmenixCamelotServer.refundOrder(
                id,
                cancellationReasonRequest
            )
            if (httpResponse.isSuccessful) {
                httpResponse.body()?.let {
                    emit(ResponseResult.Success(it))
                } ?: emit(
                    ResponseResult.Error(
                        AppException(
                            "ReturnAnOrder successful string is null"
                        )
                    )
                )
            } else {
                val errorString = httpResponse.errorBody()?.string()
                if (errorString != null) {
                    val headers = httpResponse.headers()
                    val errorObject = HeadersErrorDomain(headers).parse(errorString)
                    emit(ResponseResult.Error(AppException(errorObject)))
                } else {
                    emit(ResponseResult.Error(AppException("error string is null")))
                }
            }
        } catch (e: java.net.SocketTimeoutException) {
            emit(
                ResponseResult.Error(
                    AppException(CamelotErrorElement(name = "HttpsTimeout", message = ""))
                )
            )
        } catch (e: Exception) {
            emit(ResponseResult.Error(AppException(e.message ?: "")))
        }
    }

    /**
     * Ships the order with shipOrder and emits a single result, with the same error handling as
     * postCancelAnOrder.
     */
    private fun postShipAnDeliveryOrder(id: String): Flow<ResponseResult<OrderElementOld, CamelotErrorElement>> = flow {
        try {
            val httpResponse: Response<OrderElementOld> = jalmenixCamelotServer.shipOrder(id)
            if (httpResponse.isSuccessful) {
                httpResponse.body()?.let {
                    emit(ResponseResult.Success(it))
                } ?: emit(
                    ResponseResult.Error(
                        AppException(
                            "ShipAnDeliveryOrder successful string is null"
                        )
                    )
                )
            } else {
                val errorString = httpResponse.errorBody()?.string()
                if (errorString != null) {
                    val headers = httpResponse.headers()
                    val errorObject = HeadersErrorDomain(headers).parse(errorString)
                    emit(ResponseResult.Error(AppException(errorObject)))
                } else {
                    emit(ResponseResult.Error(AppException("error string is null")))
                }
            }
        } catch (e: java.net.SocketTimeoutException) {
            emit(
                ResponseResult.Error(
                    AppException(CamelotErrorElement(name = "HttpsTimeout", message = ""))
                )
            )
        } catch (e: Exception) {
            emit(ResponseResult.Error(AppException(e.message ?: "")))
        }
    }

    // Home deliveries get their address formatted with the address options of the order.
    internal suspend fun processDeliveryAddressConversion(
        httpsStatus: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>,
        id: String,
        lang: String
    ): ResponseResult<OrderDetailUiBundle, CamelotErrorElement> = when (httpsStatus) {
        is ResponseResult.Error -> httpsStatus
        is ResponseResult.Success -> {
            // Only successful bundles reach this point. The bundle is changed in place and that
            // same instance is returned on success, so the object made by toOrderDetailUiBundle is
            // the one the caller receives.
            val bundle = httpsStatus.item
            // Only HomeDelivery leads to an extra request. For example, a bundle with method
            // Pickup is returned unchanged with no network call, while HomeDelivery triggers one
            // address options request for the same id and lang.
            when (bundle.delivery.method) {
                OrderDetailUiBundle.OrderDeliveryMethod.NONE,
                OrderDetailUiBundle.OrderDeliveryMethod.Pickup,
                OrderDetailUiBundle.OrderDeliveryMethod.CustomerChoose -> httpsStatus
                OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery -> {
                    // firstOrNull collects only the first result and then cancels the flow. null
                    // means the flow finished without sending anything.
                    val result = getAddressOptions(id, lang).firstOrNull()
                    // If the address request fails, the whole result becomes an Error even though
                    // the order itself loaded, so the caller gets no bundle in that case.
                    when (result) {
                        is ResponseResult.Error -> ResponseResult.Error(throwable = result.throwable)
                        is ResponseResult.Success -> {
                            // The formatter combines the address options with the delivery fields.
                            // The resulting text is stored on delivery.formattedAddress and the
                            // raw options are kept on the bundle.
                            val formattedAddress = addressFormatter.formatAddress(result.item, bundle.delivery)
                            bundle.delivery.formattedAddress = formattedAddress
                            bundle.addressOptionsElement = result.item
                            ResponseResult.Success(bundle)
                        }
                        null -> ResponseResult.Error(AppException("AddressOptions successful string is null"))
                    }
                }
            }
        }
    }

    /**
     * Maps the nullable fields of the current order shape to the non-null UI bundle. Missing
     * strings become "", a missing item quantity becomes 0, a missing item list becomes empty, and
     * missing enum values map to a NONE or NotSet value.
     */
    internal fun toOrderDetailUiBundle(orderElementContent: OrderElement.Content): OrderDetailUiBundle {
        // Both null and NOT_SET map to State.NONE, and every other server state maps to the UI
        // state with the matching name.
        val orderState = when (orderElementContent.state) {
            null -> OrderDetailUiBundle.State.NONE
            OrderStateElement.CREATED -> OrderDetailUiBundle.State.CREATED
            OrderStateElement.PENDING -> OrderDetailUiBundle.State.PENDING
            OrderStateElement.CONFIRMED -> OrderDetailUiBundle.State.CONFIRMED
            OrderStateElement.SHIPPED -> OrderDetailUiBundle.State.SHIPPED
            OrderStateElement.COMPLETED -> OrderDetailUiBundle.State.COMPLETED
            OrderStateElement.CANCELED -> OrderDetailUiBundle.State.CANCELED
            OrderStateElement.REFUNDED -> OrderDetailUiBundle.State.REFUNDED
            OrderStateElement.NOT_SET -> OrderDetailUiBundle.State.NONE
        }
        return OrderDetailUiBundle(
            id = orderElementContent.id ?: "",
            platform = orderElementContent.platform ?: "",
            channelType = orderElementContent.channelName ?: "",
            channelId = orderElementContent.channelId ?: "",
            state = orderState,
            payment = OrderDetailUiBundle.OrderPayment(
                type = OrderDetailUiBundle.OrderDeliveryMethod.NONE,
                state = when (orderElementContent.payment?.state) {
                    // A missing payment object or payment state and NOT_SET all give
                    // OrderPaymentState.NONE.
                    null -> OrderDetailUiBundle.OrderPaymentState.NONE
                    OrderPaymentStateElement.Paid -> OrderDetailUiBundle.OrderPaymentState.Paid
                    OrderPaymentStateElement.Unpaid -> OrderDetailUiBundle.OrderPaymentState.Unpaid
                    OrderPaymentStateElement.NOT_SET -> OrderDetailUiBundle.OrderPaymentState.NONE
                },
                methodName = orderElementContent.payment?.methodName ?: "",
                transactionId = orderElementContent.payment?.transactionId ?: "",
                paymentDate = DateUtils.normalizeDateString(orderElementContent.payment?.paymentDate ?: "")!!,
                paymentType = when (orderElementContent.payment?.type) {
                    null -> OrderDetailUiBundle.OrderPaymentType.NONE
                    // A payment type of NotSet maps to CustomerChoose, while a missing type maps
                    // to NONE, so the two cases stay distinct in the UI bundle.
                    OrderPaymentTypeElement.NotSet -> OrderDetailUiBundle.OrderPaymentType.CustomerChoose
                    OrderPaymentTypeElement.Online -> OrderDetailUiBundle.OrderPaymentType.Online
                    OrderPaymentTypeElement.Offline -> OrderDetailUiBundle.OrderPaymentType.Offline
                }
            ),
            delivery = OrderDetailUiBundle.OrderDelivery(
                addressLine1 = orderElementContent.delivery?.addressLine1 ?: "",
                addressLine2 = orderElementContent.delivery?.addressLine2 ?: "",
                city = orderElementContent.delivery?.city ?: "",
                country = orderElementContent.delivery?.country ?: "",
                firstName = orderElementContent.delivery?.firstName ?: "",
                id = orderElementContent.delivery?.id ?: "",
                lastName = orderElementContent.delivery?.lastName ?: "",
                method = when (orderElementContent.delivery?.method) {
                    // A delivery method of All, or no delivery at all, gives NONE, so
                    // processDeliveryAddressConversion skips the address request. NotSet gives
                    // CustomerChoose.
                    null, OrderDeliveryMethodElement.All -> OrderDetailUiBundle.OrderDeliveryMethod.NONE
                    OrderDeliveryMethodElement.HomeDelivery -> OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery
                    OrderDeliveryMethodElement.Pickup -> OrderDetailUiBundle.OrderDeliveryMethod.Pickup
                    OrderDeliveryMethodElement.NotSet -> OrderDetailUiBundle.OrderDeliveryMethod.CustomerChoose
                },
                name = orderElementContent.delivery?.methodName ?: "",
                phone = orderElementContent.delivery?.phone ?: "",
                phoneCountryCode = orderElementContent.delivery?.phoneCountryCode ?: "",
                pickupShopName = orderElementContent.delivery?.pickupShopName ?: "",
                postalCode = orderElementContent.delivery?.postalCode ?: "",
                province = orderElementContent.delivery?.province ?: "",
                remark = orderElementContent.delivery?.remark ?: ""
            ),
            creationDate = DateUtils.normalizeDateString(orderElementContent.creationDate ?: ""),
            modificationDate = DateUtils.normalizeDateString(orderElementContent.modificationDate ?: ""),
            creatorName = orderElementContent.creatorName ?: "",
            buyer = OrderDetailUiBundle.OrderBuyer(
                email = orderElementContent.buyer?.email ?: "",
                firstName = orderElementContent.buyer?.firstName ?: "",
                lastName = orderElementContent.buyer?.lastName ?: "",
                phone = orderElementContent.buyer?.phone ?: "",
                phoneCountryCode = orderElementContent.buyer?.phoneCountryCode ?: "",
                bindLocationCode = orderElementContent.buyer?.bindLocationCode ?: "",
                bindLocationName = orderElementContent.buyer?.bindLocationName ?: ""
            ),
            items = orderElementContent.items?.map {
                // Each item field is defaulted separately. For example, an item with only a title
                // still produces an OrderItem with quantity 0 and empty price, total and currency
                // strings.
                OrderDetailUiBundle.OrderItem(
                    currency = it.currency ?: "",
                    description = it.description ?: "",
                    imageUrl = it.imageUrl ?: "",
                    quantity = it.quantity ?: 0,
                    title = it.title ?: "",
                    total = it.total ?: "",
                    unitPrice = it.unitPrice ?: ""
                )
            } ?: listOf(),
            subtotal = orderElementContent.subtotal ?: "",
            total = orderElementContent.total ?: "",
            discount = orderElementContent.discount ?: "",
            currency = orderElementContent.currency ?: "",
            remark = orderElementContent.remark ?: "",
            deliveryFee = orderElementContent.deliveryFee ?: "",
            cancellationReason = orderElementContent.cancellationReason ?: "",
            source = when (orderElementContent.source) {
                // source is an integer code, and 1 to 4 map to the four named sources. For
                // example, 3 gives CS, and any other value gives NotSet.
                1 -> OrderDetailUiBundle.Source.SALES
                2 -> OrderDetailUiBundle.Source.WHATS_APP_CATALOG
                3 -> OrderDetailUiBundle.Source.CS
                4 -> OrderDetailUiBundle.Source.CHAT_BOT
                else -> OrderDetailUiBundle.Source.NotSet
            },
            employeeCode = orderElementContent.employeeCode ?: "",
            roomId = orderElementContent.roomId ?: ""
        )
    }

    /**
     * Maps the older OrderElementOld reply returned by the update, cancel, return, ship, complete
     * and checkout calls. The legacy shape carries fewer fields, so channelType, transactionId,
     * paymentDate, creationDate, deliveryFee, employeeCode and roomId are set to "" and delivery
     * is built with no arguments. id, creatorName, the totals and the item fields are copied
     * without null defaults.
     */
    internal fun toLegacyOrderDetailUiBundle(orderElementOld: OrderElementOld): OrderDetailUiBundle {
        return OrderDetailUiBundle(
            id = orderElementOld.content.id,
            platform = orderElementOld.content.platform ?: "",
            channelType = "",
            channelId = orderElementOld.content.channelId ?: "",
            state = when (orderElementOld.content.state) {
                // Both Picking and PENDING map to State.PENDING, and a null state gives NONE.
                null -> OrderDetailUiBundle.State.NONE
                OrderElementOld.OrderContentElement.State.Created -> OrderDetailUiBundle.State.CREATED
                OrderElementOld.OrderContentElement.State.Picking -> OrderDetailUiBundle.State.PENDING
                OrderElementOld.OrderContentElement.State.Confirmed -> OrderDetailUiBundle.State.CONFIRMED
                OrderElementOld.OrderContentElement.State.Shipped -> OrderDetailUiBundle.State.SHIPPED
                OrderElementOld.OrderContentElement.State.Completed -> OrderDetailUiBundle.State.COMPLETED
                OrderElementOld.OrderContentElement.State.Canceled -> OrderDetailUiBundle.State.CANCELED
                OrderElementOld.OrderContentElement.State.PENDING -> OrderDetailUiBundle.State.PENDING
                OrderElementOld.OrderContentElement.State.REFUNDED -> OrderDetailUiBundle.State.REFUNDED
            },
            payment = OrderDetailUiBundle.OrderPayment(
                type = OrderDetailUiBundle.OrderDeliveryMethod.NONE,
                state = when (orderElementOld.content.payment.state) {
                    // The legacy payment state has only Paid and Unpaid, and null gives NONE. The
                    // payment type is always NONE here.
                    null -> OrderDetailUiBundle.OrderPaymentState.NONE
                    OrderElementOld.OrderPaymentElement.State.Paid -> OrderDetailUiBundle.OrderPaymentState.Paid
                    OrderElementOld.OrderPaymentElement.State.Unpaid -> OrderDetailUiBundle.OrderPaymentState.Unpaid
                },
                methodName = orderElementOld.content.payment.methodName ?: "",
                transactionId = "",
                paymentDate = "",
                paymentType = OrderDetailUiBundle.OrderPaymentType.NONE
            ),
            delivery = OrderDetailUiBundle.OrderDelivery(),
            creationDate = "",
            modificationDate = DateUtils.normalizeDateString(orderElementOld.content.modificationDate ?: ""),
            creatorName = orderElementOld.content.creatorName,
            buyer = OrderDetailUiBundle.OrderBuyer(
                email = orderElementOld.content.buyer.email ?: "",
                // The legacy shape may carry a buyer without a name, which the parser leaves null.
                firstName = orderElementOld.content.buyer.name.orEmpty(),
                phone = orderElementOld.content.buyer.phone ?: ""
            ),
            items = orderElementOld.content.items.map {
                // quantity is converted with toInt(), and the other item fields are copied as they
                // are.
                OrderDetailUiBundle.OrderItem(
                    currency = it.currency,
                    description = it.description,
                    imageUrl = it.imageUrl,
                    quantity = it.quantity.toInt(),
                    title = it.title,
                    total = it.total,
                    unitPrice = it.unitPrice
                )
            },
            subtotal = orderElementOld.content.subtotal,
            total = orderElementOld.content.total,
            discount = orderElementOld.content.discount,
            currency = orderElementOld.content.currency,
            remark = orderElementOld.content.remark ?: "",
            deliveryFee = "",
            cancellationReason = orderElementOld.content.cancellationReason ?: "",
            employeeCode = "",
            roomId = ""
        )
    }
}
