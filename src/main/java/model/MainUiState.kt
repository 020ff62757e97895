package model

/** What the browser screen shows of its stored settings. */
data class MainUiState(
    val desktopMode: Boolean = false,
    val privacyMode: Boolean = false,
    val textZoom: Int = 100,
)
