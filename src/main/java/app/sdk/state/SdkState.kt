package app.sdk.state

/** The state of the account of an SDK a feature carries: a skeleton account, a full one, or none. */
sealed interface SdkState

class SkeletonState : SdkState

object FullState : SdkState

object NotExistsState : SdkState
