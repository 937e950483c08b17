package co

import result.ResultData

/**
 * Callback that hands back a status code with its result data.
 */
interface ResultCallback {
    // Receives a status code together with its result.
    fun onResult(code: Int, result: ResultData)
}
