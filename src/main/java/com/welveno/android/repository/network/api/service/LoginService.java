/*
 * Declares the account, user-profile and home-weather HTTP calls as a Retrofit interface whose
 * methods are Kotlin suspend functions seen from Java: each takes a trailing Continuation, returns
 * Object, and delivers its result wrapped in ApiResponse. Form-encoded methods send their
 * arguments either as single @Field values or by spreading a whole map into the body with
 * @FieldMap, so callers building the profile, edit and unregister maps choose the parameter names
 * themselves. Paths that start with a slash are resolved against the base URL of the Retrofit
 * instance that creates this interface.
 */
package com.welveno.android.repository.network.api.service;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.repository.network.api.model.LoginResponse;
import com.welveno.android.repository.network.api.model.UserInfoResponse;
import com.welveno.android.repository.network.api.model.weather.WeatherHomeBean;

import kotlin.coroutines.Continuation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("/login/doRegisterByMobile")
    Object phoneRegister(
            @Field("mobile") String mobile,
            @Field("verifyCode") String verifyCode,
            Continuation<? super ApiResponse<LoginResponse>> continuation
    );

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("/login/doRegisterByWechat")
    Object wechatRegister(
            @Field("code") String wechatCode,
            Continuation<? super ApiResponse<LoginResponse>> continuation
    );

    /**
     * 游客登录
     */
    @POST("/login/doRegisterTourist")
    Object guestRegister(
            Continuation<? super ApiResponse<LoginResponse>> continuation
    );

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("/login/sendVerifyCode")
    Object sendVerifyCode(
            @Field("mobile") String mobile,
            Continuation<? super ApiResponse<? extends Object>> continuation
    );

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/center/mineInfo")
    Object getUserInfo(
            @FieldMap Map<String, String> map,
            Continuation<? super ApiResponse<? extends Map<String, UserInfoResponse>>> continuation
    );

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("/center/editMineInfo")
    Object updateUserInfo(
            @FieldMap Map<String, String> map,
            Continuation<? super ApiResponse<? extends Object>> continuation
    );

    /**
     * Gives a full URL rather than a path, so Retrofit sends this call to that host instead of the
     * base URL; the parameter is typed HashMap rather than Map, so callers must pass a HashMap.
     */
    @FormUrlEncoded
    @POST("https://weather-api.example/weather/homeV4")
    Object getHomeWeatherInfo(
            @FieldMap HashMap<String, String> map,
            Continuation<? super ApiResponse<WeatherHomeBean>> continuation);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("/center/unregister")
    Object unregister(
            @FieldMap Map<String, String> map,
            Continuation<? super ApiResponse<LoginResponse>> continuation
    );
}
