/*
 * Wraps pickup service calls for order settings and address options in single-value flows and
 * builds merged address data from them. The order-setting response is turned into a map from each
 * delivery country to its address option list through the conversion factory.
 * getAddressOptionsFlow then pairs that map with the address options fetched by id and returns one
 * result. Service errors are passed on as ResponseResult.Error instead of being thrown, and no
 * service call runs until a flow is collected.
 */
package co.jalmenix.jalmenix.pick_up.repository

import address.conversion.AddressConversionFactory
import address.conversion.AddressFactory
import app.address.LocalizedFormat as AddressOption
import errors.ErrorDetail
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DomainDeliveryRepositoryFlow constructor(
    private val deliveryRepository: PickUpService
) : PickUpFlowRepository {

    /**
     * Takes the conversion factory object directly rather than through the constructor, so every
     * instance shares the same mapper.
     */
    private val addressOptionMapper: AddressFactory = AddressConversionFactory

    /**
     * A cold flow: each collection calls the service again and emits exactly one response.
     */
    override suspend fun getOrderSettingFlow(lang: String, platform: String, channelId: String): Flow<ResponseResult<OrderSettingElement, CamelotErrorElement>> = flow {
        emit(deliveryRepository.getOrderSetting(lang, platform, channelId))
    }

    override suspend fun getAddressOptionsElementFlow(
        id: String,
        lang: String
    ): Flow<ResponseResult<AddressOptionsElement, CamelotErrorElement>> = flow {
        emit(deliveryRepository.getAddressOptions(id, lang))
    }

    override suspend fun getAddressMapFlow(
        lang: String,
        platform: String,
        channelId: String
    ): Flow<ResponseResult<Map<AddressMappingCountry, List<AddressOption>>, CamelotErrorElement>> {
        return getOrderSettingFlow(lang = lang, platform = platform, channelId = channelId).map { response ->
            when (response) {
                is ResponseResult.Error -> {
                    // The error is rewrapped rather than passed on, because the success type
                    // changes from OrderSettingElement to the country map.
                    ResponseResult.Error(throwable = response.throwable)
                }
                is ResponseResult.Success -> {
                    // Each delivery country becomes a key, and its options come from the shared
                    // address option config. A country listed twice ends up as a single key.
                    val addressOptionMap = response.item.content.deliveryCountries
                        .associateWith {
                            addressOptionMapper.getAddressOptions(
                                response.item.content.addressOptionConfig,
                                it
                            )
                        }
                    ResponseResult.Success(item = addressOptionMap)
                }
            }
        }
    }

    override suspend fun getAddressOptionsFlow(
        id: String,
        platform: String,
        channelId: String,
        lang: String
    ): Flow<ResponseResult<AddressOptions, CamelotErrorElement>> {
        // Neither call reaches the service yet; combine collects both flows when the result is
        // collected.
        val addressMapFlow = getAddressMapFlow(lang, platform, channelId)
        val addressFlow = getAddressOptionsElementFlow(id, lang)

        // combine waits until both flows have emitted. Because each emits once, this block runs
        // once and yields a single result.
        return addressMapFlow.combine(addressFlow) { addressMap, addresses ->
            var addressOptions: AddressOptionsElement? = null
            var addressRawMap: Map<AddressMappingCountry, List<AddressOption>>? = null
            var throwable: ErrorDetail<CamelotErrorElement>? = null
            when (addressMap) {
                is ResponseResult.Error -> {
                    throwable = addressMap.throwable
                }
                is ResponseResult.Success -> {
                    addressRawMap = addressMap.item
                }
            }
            // An error from the address options replaces one from the address map.
            when (addresses) {
                is ResponseResult.Error -> {
                    throwable = addresses.throwable
                }
                is ResponseResult.Success -> addressOptions = addresses.item
            }
            // Success needs both parts. If the map fails, the result is an error even when the
            // options call succeeded.
            if (addressOptions != null && addressRawMap != null) {
                ResponseResult.Success(
                    item = AddressOptions(
                        addressOptions = addressOptions,
                        addressMap = addressRawMap
                    )
                )
            } else if (throwable != null) {
                ResponseResult.Error(throwable = throwable)
            } else {
                // This is the fallback when no complete pair and no error were recorded.
                ResponseResult.Error(throwable = AppException(
                    msg = "mergeAddressOptionsFlow error"
                ))
            }
        }
    }

}
