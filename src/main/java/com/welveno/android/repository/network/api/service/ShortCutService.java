/*
 * Declares a Retrofit POST call for the shortcut categories; the trailing Continuation parameter
 * lets Retrofit run it as a Kotlin suspend function that returns the wrapped list.
 */
package com.welveno.android.repository.network.api.service;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.repository.uidata.ShortCutUIData;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.POST;

public interface ShortCutService {

    /** The shortcut categories, each with its links. */
    @POST("/shortCut/getCategoryList")
    Object loadCategories(Continuation<? super ApiResponse<? extends List<ShortCutUIData>>> continuation);
}
