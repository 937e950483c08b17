/*
 * Counts tokens in text with the jtokkit P50K_BASE encoding, which is loaded once on a GlobalScope
 * IO coroutine when the object is built. countTokens and isOverLimit each return a cold flow that
 * checks every 50 ms until the encoding is set or loading has failed, then emits one result. After
 * a failure they emit 0 tokens and false. getInstance creates one shared instance on first use and
 * returns it afterwards.
 */
package co.jalmenix.jalmenix.util.omniai

import com.knuddels.jtokkit.Encodings
import com.knuddels.jtokkit.api.Encoding
import com.knuddels.jtokkit.api.EncodingType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class OmniAiDomain: TokenCounter {
    private var encoding: Encoding? = null
    private var encodingFailed = false
    companion object {
        private var instance: TokenCounter? = null
        fun getInstance(): TokenCounter {
            if(instance == null) {
                instance = OmniAiDomain()
            }
            return instance!!
        }
    }

    init {
        GlobalScope.launch(Dispatchers.IO){
            getEncodingsFlow()
                .catch {
                    // Setting this flag ends the polling loops in the counting flows, which then
                    // emit their fallback values.
                    encodingFailed = true
                    encoding = null
                }
                .collect{
                    encoding = it
                }
        }
    }

    override fun countTokens(string: String): Flow<Int> {
        return flow {
            // wait until the encoding is loaded or loading has failed
            delay(50)
            while (encoding == null && !encodingFailed) {
                delay(50)
            }

            encoding?.let {
                emit(it.countTokens(string))
            } ?: emit(0)
        }
    }

    override fun isOverLimit(string: String): Flow<Boolean> {
        return flow {
            // wait until the encoding is loaded or loading has failed
            delay(50)
            while (encoding == null && !encodingFailed) {
                delay(50)
            }

            encoding?.let {
                // The check is strictly greater, so exactly TOKEN_LIMIT (1000) tokens is not over
                // the limit.
                emit(it.countTokens(string) > TokenCounter.TOKEN_LIMIT)
            } ?: emit(false)
        }
    }

    fun getEncodingsFlow(): Flow<Encoding> {
        return flow {
            emit(Encodings.newDefaultEncodingRegistry().getEncoding(EncodingType.P50K_BASE))
        }
    }
}
