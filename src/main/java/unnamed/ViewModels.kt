package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModels {
    private val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = modelClass.java.getDeclaredConstructor().newInstance()
    }

    /** The view model of [type] for [key] (a screen's route), kept in the activity's ViewModelStore. */
    @JvmStatic
    fun <T : ViewModel> of(composer: UiComposer, key: String, type: Class<T>): T =
        ViewModelProvider.create((composer.context as ViewModelStoreOwner).viewModelStore, factory).get(key + type.name, type.kotlin)
}
