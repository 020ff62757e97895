package h4

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the add-city lists: itemType 0 is a city (city, province, cityCode), 1 an ad row and 2
 * a letter header (content).
 */
data class CityItem(
    val city: String = "",
    val province: String = "",
    val content: String = "",
    override val itemType: Int = 0,
    val cityCode: String = ""
) : MultiItemEntity
