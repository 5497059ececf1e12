package com.meltatra.bck

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.BackendServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import unnamed.BASE_URL_PROPERTY
import unnamed.ErrorResponse
import unnamed.ApiResult
import unnamed.SuccessResponse
import unnamed.TokenStore
import unnamed.FeedApi
import unnamed.safeApiCall
import com.meltatra.bck.data.request.RegisterRequestData
import com.meltatra.bck.data.request.SendAuthCodeRequestData
import com.meltatra.bck.data.screen.LoginData
import kotlinx.coroutines.runBlocking
import java.io.File

/** The backend stand-in, started once for the test JVM, with the app pointed at it. */
object TestBackend {
    private var server: BackendServer? = null
    val url: String = System.getProperty(BASE_URL_PROPERTY) ?: BackendServer(0).run {
        server = this
        start()
        "http://127.0.0.1:$port/".also { System.setProperty(BASE_URL_PROPERTY, it) }
    }

    /** Runs [block] while the backend is down, then starts a fresh one on the same port. */
    fun offline(block: () -> Unit) {
        val port = server!!.port
        server!!.stop()
        try {
            block()
        } finally {
            server = BackendServer(port).apply { start() }
        }
    }

    /** Runs [block] and gives back the last code the backend printed meanwhile. */
    fun printedCode(block: () -> Unit): String {
        val console = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(console, true))
        try {
            block()
        } finally {
            System.setOut(out)
        }
        return Regex("code for \\d+: (\\d{6})").findAll(console.toString()).last().groupValues[1]
    }

    private var next = System.nanoTime() % 1_000_000_000

    /** Registers a new account with the code the backend printed and signs in as it. */
    suspend fun signUp(password: String = "pw"): LoginData {
        val qq = (++next).toString()
        val code = printedCode { runBlocking { safeApiCall { FeedApi.sendAuthCode(SendAuthCodeRequestData(qq)) }.ok<Any?>() } }
        val login = safeApiCall { FeedApi.register(RegisterRequestData(qq, password, code)) }.ok<LoginData>()
        TokenStore.saveToken(login.token)
        return login
    }

    /** Gives the token store a fresh file unless it has one. */
    fun tokenStore() {
        if (runCatching { TokenStore.dataStore }.isFailure) {
            val dir = Files.createTempDirectory("prefs").toFile()
            TokenStore.dataStore = PreferenceDataStoreFactory.create(produceFile = { File(dir, "t.preferences_pb") })
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> ApiResult.ok(): T = (this as? SuccessResponse ?: throw AssertionError("not a success: ${(this as? ErrorResponse)?.error ?: this}")).data as T

fun ApiResult.refusal(): String? = (this as ErrorResponse).error
