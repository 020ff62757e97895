/*
 * Declares one Retrofit suspend call, seen from Java as a method with a trailing Continuation,
 * that fetches a ranking list.
 */
package com.welveno.android.repository.network.api.service;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.repository.network.api.model.rank.Rank;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.POST;

public interface RankService {

    /**
     * Sends the category id and the limit as form fields, and the response body is a list of Rank.
     */
    @FormUrlEncoded
    @POST("/rankList/getNewListByCateLimit")
    Object loadRank(
            @Field("cate_id") int cateId,
            @Field("limit") int limit,
            Continuation<? super ApiResponse<? extends List<Rank>>> continuation
    );
}
