package com.welveno.android.repository.network.api.model.weather

/**
 * The home page's weather, as /weather/homeV4 answers it; no caller reads a field of it yet.
 */
class WeatherHomeBean
