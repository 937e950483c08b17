/*
 * Wraps two order endpoints of OmniApi and turns each HTTP outcome into a ResponseResult. Both
 * methods copy the filter fields of an OrderListRequest onto the API call and then sort the reply
 * into three cases. A successful response with a body becomes Success. A successful response with
 * no body, or a failed one with no error body, becomes an Error with a fixed message. A failed
 * response whose error body can be read is passed through ServerErrorParser into the Error. The
 * state counter comes back as a flow that runs on the injected dispatcher, while getOrderDetails
 * is a suspend call that returns its result directly.
 */
package co.jalmenix.jalmenix.pick_up.repository

import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.OrderListRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateCounterElement
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.json.ResponseResult
import app.json.ServerErrorParser
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher defaults to Dispatchers.IO and is used only by the counter flow's flowOn;
 * getOrderDetails never switches to it.
 */
class OrderRepositoryImp(
    private val jalmenixCamelotServer: OmniApi,
    private val dispatcher: CoroutineContext = Dispatchers.IO
) : OrderListRepository
{
    // Because the flow is cold, each collection sends a new request. A null request sends every
    // filter as null, which asks for counts with no filtering.
    override fun getOrderStateCounter(order: OrderListRequest?): Flow<ResponseResult<OrderStateCounterElement, CamelotErrorElement>> = flow<ResponseResult<OrderStateCounterElement, CamelotErrorElement>> {
        try {
            // sort, sorts, page and pageSize are left at the API's defaults
            val response = jalmenixCamelotServer.getOrderStateCounter(
                createdAfter = order?.createdAfter,
                createdBefore = order?.createdBefore,
                modifiedAfter = order?.modifiedAfter,
                modifiedBefore = order?.modifiedBefore,
                paidAfter = order?.paidAfter,
                paidBefore = order?.paidBefore,
                state = order?.state,
                deliveryMethod = order?.deliveryMethod,
                deliveryMethodId = order?.deliveryMethodId,
                source = order?.source,
                creator = order?.creator,
                buyerInfo = order?.buyerInfo,
                recipientInfo = order?.recipientInfo,
                shopLocationCodes = order?.shopLocationCodes,
                bindingShopLocationCodes = order?.bindingShopLocationCodes,
                id = order?.id,
                paymentState = order?.paymentState,
                platform = order?.platform,
                channelId = order?.channelId
            )
            // isSuccessful means a 2xx code. A 2xx reply with no body, such as a 204, falls into
            // the null-body branch below.
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    emit(
                        ResponseResult.Error(
                            AppException("Get Order State Counter body is null")
                        )
                    )
                } else {
                    emit(
                        ResponseResult.Success(
                            body
                        )
                    )
                }
            } else {
                // string() consumes the error body's stream, so the text is read once here and
                // reused for the parse.
                val errorString = response.errorBody()?.string()
                if (errorString == null) {
                    emit(
                        ResponseResult.Error(
                            AppException("Get Order State Counter error string is null")
                        )
                    )
                } else {
                    // A new parser is built for each failed response, and its parse result becomes
                    // the AppException's argument, so the server's own error detail travels inside
                    // the Error.
                    val errorDomain: IJalmenixServerErrorDomain<CamelotErrorElement> = ServerErrorParser()
                    emit(
                        ResponseResult.Error(
                            AppException(errorDomain.parse(errorString))
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // An exception with no message gives an AppException with an empty message; only the
            // message text is kept, not the exception itself.
            emit(
                ResponseResult.Error(
                    AppException(e.message ?: "")
                )
            )
        }
    }.flowOn(dispatcher)

    // The request cannot be null here, and unlike the counter this call also forwards sort, sorts,
    // page and pageSize, so the caller controls paging.
    override suspend fun getOrderDetails(order: OrderListRequest): ResponseResult<OrderDetailsElement, CamelotErrorElement> {
        // try is used as an expression: the last value of whichever branch runs is the method's
        // return value.
        return try {
            val response = jalmenixCamelotServer.getOrderList(
                createdAfter = order.createdAfter,
                createdBefore = order.createdBefore,
                modifiedAfter = order.modifiedAfter,
                modifiedBefore = order.modifiedBefore,
                paidAfter = order.paidAfter,
                paidBefore = order.paidBefore,
                state = order.state,
                deliveryMethod = order.deliveryMethod,
                deliveryMethodId = order.deliveryMethodId,
                source = order.source,
                creator = order.creator,
                buyerInfo = order.buyerInfo,
                recipientInfo = order.recipientInfo,
                shopLocationCodes = order.shopLocationCodes,
                bindingShopLocationCodes = order.bindingShopLocationCodes,
                id = order.id,
                paymentState = order.paymentState,
                platform = order.platform,
                channelId = order.channelId,
                sort = order.sort,
                sorts = order.sorts,
                page = order.page,
                pageSize = order.pageSize
            )
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    ResponseResult.Error(
                        AppException("Get Order State Counter body is null")
                    )
                } else {
                    ResponseResult.Success(
                        body
                    )
                }
            } else {
                // Same handling as the flow: a missing error body yields a fixed-message Error,
                // and anything else is parsed.
                val errorString = response.errorBody()?.string()
                if (errorString == null) {
                    ResponseResult.Error(
                        AppException("Get Order State Counter error string is null")
                    )
                } else {
                    val errorDomain: IJalmenixServerErrorDomain<CamelotErrorElement> = ServerErrorParser()
                    ResponseResult.Error(
                        AppException(errorDomain.parse(errorString))
                    )
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so without this rethrow the
            // general catch below would turn a cancelled coroutine into an Error result instead of
            // letting the cancellation propagate.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes an Error result here, just as in the counter flow.
            ResponseResult.Error(
                AppException(e.message ?: "")
            )
        }
    }
}
