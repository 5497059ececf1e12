package unnamed

/** How a user profile's load stands; Idle means it is loaded. */
sealed interface ProfileState

data object Loading : ProfileState

data object Idle : ProfileState

data class Failure(val error: String?) : ProfileState
