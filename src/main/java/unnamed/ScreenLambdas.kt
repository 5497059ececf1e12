/*
 * Small function objects that return a destination class's cached serializer when invoked. In
 * ScreenLambdas, RegisterLambdas and SettingsLambdas the kind value picks one of two destinations;
 * HomeLambdas and LoginLambdas ignore it.
 */
package unnamed

import com.meltatra.bck.data.screen.AboutAppScreenData
import com.meltatra.bck.data.screen.ChangePasswordScreenData
import com.meltatra.bck.data.screen.HomeScreenData
import com.meltatra.bck.data.screen.LoginScreenData
import com.meltatra.bck.data.screen.RegisterScreenData
import com.meltatra.bck.data.screen.SearchScreen
import com.meltatra.bck.data.screen.SettingsScreenData
import com.meltatra.bck.data.screen.UserCenterScreen

// The destinations' serializer builders, chosen by the index each destination passes.

class ScreenLambdas(private val kind: Int) : () -> Any? {
    /**
     * Only kind 0 gives About's serializer; every other value gives the change-password one.
     */
    override fun invoke(): Any? =
        if (kind == 0) AboutAppScreenData.`cachedSerializerDelegate$lambda$0`()
        else ChangePasswordScreenData.`cachedSerializerDelegate$lambda$0`()
}

/**
 * Always Home's serializer, whatever the kind.
 */
class HomeLambdas(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = HomeScreenData.`cachedSerializerDelegate$lambda$0`()
}

class LoginLambdas(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = LoginScreenData.`cachedSerializerDelegate$lambda$0`()
}

/**
 * Only kind 19 gives register; any other value falls to search.
 */
class RegisterLambdas(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        if (kind == 19) RegisterScreenData.`cachedSerializerDelegate$lambda$0`()
        else SearchScreen.`cachedSerializerDelegate$lambda$0`()
}

/**
 * Kind 4 gives settings; any other value gives the user center.
 */
class SettingsLambdas(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        if (kind == 4) SettingsScreenData.`cachedSerializerDelegate$lambda$0`()
        else UserCenterScreen.`cachedSerializerDelegate$lambda$0`()
}
