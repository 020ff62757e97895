package com.welveno.android.repository.network.api.model.weather

import androidx.annotation.Keep

/** The home page's weather card: a city's weather now. */
@Keep
data class WeatherHomeBean(
    val city: String? = null,
    val cityCode: String? = null,
    val weather: String? = null,
    val temperature: String? = null,
    val temperatureRange: String? = null,
)
