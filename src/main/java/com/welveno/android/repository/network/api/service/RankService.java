package com.welveno.android.repository.network.api.service;

import com.welveno.android.repository.network.api.ApiResponse;
import com.welveno.android.repository.network.api.model.rank.Rank;

import e9.d;

import java.util.List;

import zb.c;
import zb.e;
import zb.o_2;

public interface RankService {

    /**
     * The Java names cateId and limit are sent under the keys cate_id and limit.
     */
    @e
    @o_2("/rankList/getNewListByCateLimit")
    Object loadRank(
            @c("cate_id") int cateId,
            @c("limit") int limit,
            d<? super ApiResponse<? extends List<Rank>>> continuation
    );
}
