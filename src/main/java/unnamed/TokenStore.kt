package unnamed

// TokenStore 类 (单例，用于管理 token 存储)
object TokenStore {
    private val tokenKey = PrefKey("token")

    private val scope = LogSink.newScope(ExceptionRecovery.combine(JobFactory.supervisor(), DispatcherPool.background))
    private var tokenFlow= SharedUtils.newSignal<String?>()
    @Volatile
    private var cachedToken: String? = null


    lateinit var dataStore: PreferenceStore

    // 返回缓存的 token；tokenFlow 尚未完成时先阻塞执行
    fun getToken(): String? {
        // The first calls block the calling thread until tokenFlow is done; after that, the cached
        // value is returned without waiting.
        if (!tokenFlow.isDone()) {
            val task = AwaitReadyLambda(2, 3, null)
            ContextSwitcher.blockOn(EmptyContext.instance, task)
        }

        return cachedToken
    }

    // 清除 token
    suspend fun clearToken() {
        // The cache is cleared before the suspending edit, so getToken returns null at once, even
        // if the write later fails.
        cachedToken = null
        StoreEdits.edit(dataStore, PrefClearLambda(2, 3, null))
    }

    // 保存 token 到 DataStore
    suspend fun saveToken(token: String?) {
        cachedToken = token
        StoreEdits.edit(dataStore, PrefEditLambda(token, null, 11))
    }
}
