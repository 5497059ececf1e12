package unnamed

import com.meltatra.bck.data.ApiResponse
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import retrofit2.Response

/** How a request to the server ended. */
sealed interface ApiResult

/** The server agreed; data is its payload, if any. */
class SuccessResponse(val data: Any?) : ApiResult

/** The server refused; error is the message it gave. */
class ErrorResponse(val error: String?) : ApiResult

/** The server could not be reached. */
object EmptyResponse : ApiResult

private val errorJson = Json { ignoreUnknownKeys = true }

/**
 * Runs one ApiService call. An unsuccessful ApiResponse, in a 2xx answer or in an error body, gives
 * ErrorResponse with its errorMessage; a failed connection gives EmptyResponse.
 */
suspend fun safeApiCall(call: suspend () -> Response<out ApiResponse<*>>): ApiResult = try {
    val response = call()
    val body = response.body() ?: response.errorBody()?.string()?.let { text ->
        runCatching { errorJson.decodeFromString<ApiResponse<JsonElement>>(text) }.getOrNull()
    }
    when {
        body == null -> ErrorResponse("HTTP ${response.code()}")
        body.isSuccess -> SuccessResponse(body.data)
        else -> ErrorResponse(body.errorMessage)
    }
} catch (e: IOException) {
    EmptyResponse
}
