package unnamed

import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The system property that holds the server's base URL. */
const val BASE_URL_PROPERTY = "bck.api.url"

/**
 * The app's [ApiService]: Retrofit with the kotlinx-serialization converter, on the base URL in
 * [BASE_URL_PROPERTY] (this machine by default). Each request carries the session token.
 */
object FeedApi : ApiService by Retrofit.Builder()
    .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"))
    .client(
        OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val token = TokenStore.getToken()
            val request = chain.request()
            chain.proceed(
                if (token == null) request
                else request.newBuilder().header("Authorization", "Bearer $token").build()
            )
        }).build()
    )
    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
    .build()
    .create(ApiService::class.java)

/** A post's link, as the post detail copies it: the server's address and posts/{id}. */
fun postLink(id: Int) = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/") + "posts/" + id
