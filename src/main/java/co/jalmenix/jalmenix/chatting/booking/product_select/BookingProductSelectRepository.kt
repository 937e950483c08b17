/*
 * Fetches one page of products for booking product selection and turns it into a UI page.
 * getUiSelectCountProductList calls postProductFeed, which builds a sort string from the query,
 * calls getProductList and emits one success or error result per collection. That stream is
 * buffered, debounced and passed through mapProductList to become a ProductPage. Each query builds
 * its own cold flow, so no request is sent until the flow is collected, and no state is kept
 * between calls.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import app.json.ResponseResult
import app.json.ServerErrorParser
import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.ProductListRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.ProductListElement
import co.jalmenix.jalmenix.chatting.product_referral.ProductSelectSort
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class BookingProductSelectRepository(private val jalmenixCamelotServer: OmniApi) : IBookingProductSelectRepository {
    override suspend fun mapProductList(productList: ResponseResult<ProductListElement,CamelotErrorElement>): ResponseResult<ProductPage,CamelotErrorElement> {
        // Errors pass through with the same throwable. Success keeps the server's totalElements
        // for paging and wraps each item in UISelectCountProductContent.
        return when(productList){
            is ResponseResult.Error -> ResponseResult.Error(productList.throwable)
            is ResponseResult.Success -> {
                val result  =  ProductPage(
                    productList.item.content.map { UISelectCountProductContent(it) }.toMutableList(),
                    productList.item.totalElements
                )
                return ResponseResult.Success(result)
            }
        }
    }

    /**
     * Returns a cold flow, so the request runs once for each collector. Every failure is emitted
     * as ResponseResult.Error except cancellation, which is rethrown.
     */
    override suspend fun postProductFeed(uiBookingProductSelectState: ProductSelectQuery): Flow<ResponseResult<ProductListElement,CamelotErrorElement>> {

        return flow {
            try {
                var sort:String
                // The when covers all three sort statuses, so sort is always assigned. For
                // example, Low joins the SalePrice type and the Asc type with a comma.
                when( uiBookingProductSelectState.productSelectSort){
                    ProductSelectSort.Status.New ->{
                        sort =  ProductListRequest.Sort.CreatedAt.type+","+ ProductListRequest.Sort.Desc.type
                    }
                    ProductSelectSort.Status.Low ->{
                        sort =  ProductListRequest.Sort.SalePrice.type+","+ ProductListRequest.Sort.Asc.type
                    }
                    ProductSelectSort.Status.High ->{
                        sort =  ProductListRequest.Sort.SalePrice.type+","+ ProductListRequest.Sort.Desc.type
                    }
                }

                // Positional arguments follow the named sort argument, so sort must stay in its
                // own position in getProductList's parameter list, or this call will not compile.
                val response = jalmenixCamelotServer.getProductList(
                    uiBookingProductSelectState.keyword,
                    uiBookingProductSelectState.platform,
                    uiBookingProductSelectState.channelId,
                    uiBookingProductSelectState.lang.languageTag,
                    sort = sort,
                    uiBookingProductSelectState.availability,
                    uiBookingProductSelectState.start,
                    uiBookingProductSelectState.limit
                )

                // A failed status goes to the error branch, which tries to parse the error body.
                if (response.isSuccessful) {
                    // 成功回應，使用 body()  使用 errorBody() 來獲取錯誤內容體。
                    val successString = response.body()
                    // A successful response with a null body, such as an empty one, is still
                    // reported as an error.
                    if (successString != null) {

                        emit(ResponseResult.Success(successString))

                    } else {
                        emit(
                                ResponseResult.Error(
                                AppException("postProductFeed successful string is null")
                            )
                        )
                    }
                } else {
                    //伺服器回傳錯誤訊息
                    val errorString = response.errorBody()?.string()

                    if (errorString != null) {
                        // A parser is created for each error response, and the parsed error
                        // element is wrapped in AppException.
                        val serverErrorParser: IJalmenixServerErrorDomain<CamelotErrorElement> = ServerErrorParser()

                        val serverErrorInfo = serverErrorParser.parse(errorString)
                        emit(
                                ResponseResult.Error(
                                AppException(serverErrorInfo)
                            )
                        )


                    } else {
                        // An error response without a readable error body gets a fixed message
                        // instead of a parsed element.
                        emit(
                                ResponseResult.Error(
                                AppException("postProductFeed error string is null")
                            )
                        )
                    }
                }
            } catch (e: SocketTimeoutException) {
                // A timeout becomes a fixed CamelotErrorElement coded "HttpsTimeout", so callers
                // can tell it apart from server errors.
                emit(ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", ""))))
            } catch (e: CancellationException) {
                // This catch must come before the generic Exception catch, because
                // CancellationException is an Exception. Otherwise cancellation would be emitted
                // as an error instead of stopping the coroutine.
                throw e
            } catch (e: Exception) {
                // Any other exception becomes an error with its message, or its description when
                // the message is null. Cancellation is rethrown above so that it propagates.
                emit(ResponseResult.Error(AppException(e.message ?: e.toString())))
            }
        }
    }


    override suspend fun getUiSelectCountProductList(uiBookingProductSelectState: ProductSelectQuery):Flow<ResponseResult<ProductPage,CamelotErrorElement>> {
        // The upstream emits one item and then completes. debounce still delivers that last value
        // when the flow completes, so the single result is not dropped.
        return postProductFeed(uiBookingProductSelectState)
            .buffer(1)  // 設置緩衝區大小
            .debounce(500) //設置穩定策略，類似 狀態機的穩定狀態，時間內沒變化 才送出資料
            .map {
                // Each raw result is converted here, and errors keep their throwable.
                mapProductList(it)
            }
    }

}
