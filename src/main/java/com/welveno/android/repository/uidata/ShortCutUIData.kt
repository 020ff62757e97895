package com.welveno.android.repository.uidata

import entity.Category
import model.ShortCutItem

/** One category with its links, as the shortcut manager lists them. */
data class ShortCutUIData(val category: Category, val shortCutList: MutableList<ShortCutItem>)
