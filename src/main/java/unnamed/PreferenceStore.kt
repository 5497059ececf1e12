package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File

/** The app's preferences: the signed-in user's bio, xp and check-in, and the session token. */
object PreferenceStore {
    lateinit var dataStore: DataStore<Preferences>
    val bioKey = stringPreferencesKey("bio")
    val lastCheckinKey = stringPreferencesKey("last_checkin")
    val xpKey = intPreferencesKey("xp")
    val checkInDaysKey = intPreferencesKey("check_in_days")
    val uidKey = intPreferencesKey("uid")

    /** Opens the preferences file in [dir], once, and hands it to the token store too. */
    fun open(dir: File) {
        if (::dataStore.isInitialized) return
        dataStore = PreferenceDataStoreFactory.create(produceFile = { File(dir, "settings.preferences_pb") })
        TokenStore.dataStore = dataStore
    }

    suspend fun saveXp(xp: Int) {
        dataStore.edit { it[xpKey] = xp }
    }

    suspend fun saveCheckInDays(days: Int) {
        dataStore.edit { it[checkInDaysKey] = days }
    }
}

suspend fun putString(store: DataStore<Preferences>, key: Preferences.Key<String>, value: String) {
    store.edit { it[key] = value }
}
