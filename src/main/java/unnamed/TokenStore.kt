/*
 * Keeps one token in a Preferences DataStore along with an in-memory copy. The first getToken
 * blocks on an IO-backed scope to read the stored value, caches it and completes tokenFlow, so
 * later calls return only the cache. saveToken and clearToken update the cache first and then
 * write through to the store.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

// TokenStore 类 (单例，用于管理 token 存储)
object TokenStore {
    private val tokenKey = stringPreferencesKey("token")

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var tokenFlow= SharedUtils.newSignal<String?>()
    @Volatile
    private var cachedToken: String? = null


    /**
     * This must be assigned before any method runs, because reading a lateinit property before it
     * is assigned throws.
     */
    lateinit var dataStore: DataStore<Preferences>

    // 返回缓存的 token；tokenFlow 尚未完成时先阻塞执行
    fun getToken(): String? {
        if (!tokenFlow.isCompleted) {
            // Loads the stored token once; tokenFlow is done from then on.
            runBlocking(scope.coroutineContext) {
                cachedToken = dataStore.data.first()[tokenKey]
                tokenFlow.complete(cachedToken)
            }
        }

        return cachedToken
    }

    // 清除 token
    suspend fun clearToken() {
        cachedToken = null
        dataStore.edit { it.remove(tokenKey) }
    }

    // 保存 token 到 DataStore
    suspend fun saveToken(token: String?) {
        cachedToken = token
        // A null token removes the key instead of storing a value.
        dataStore.edit { if (token == null) it.remove(tokenKey) else it[tokenKey] = token }
    }
}
