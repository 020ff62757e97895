package app.network.result

/**
 * What a request reports to its caller: LoadingState, SuccessState or ErrorState.
 */
sealed interface ResultState
