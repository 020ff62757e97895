package com.welveno.android.repository.network.api.service;

import com.welveno.android.repository.network.api.ApiResponse;
import com.welveno.android.repository.network.api.model.LoginResponse;
import com.welveno.android.repository.network.api.model.UserInfoResponse;
import com.welveno.android.repository.network.api.model.weather.WeatherHomeBean;

import e9.d;

import java.util.HashMap;
import java.util.Map;

import zb.c;
import zb.e;
import zb.o_2;

public interface LoginService {

    /**
     * 登录接口
     */
    @e
    @o_2("/login/doRegisterByMobile")
    Object phoneRegister(
            @c("mobile") String mobile,
            @c("verifyCode") String verifyCode,
            d<? super ApiResponse<LoginResponse>> continuation
    );

    /**
     * 微信登录
     */
    @e
    @o_2("/login/doRegisterByWechat")
    Object wechatRegister(
            @c("code") String wechatCode,
            d<? super ApiResponse<LoginResponse>> continuation
    );

    /**
     * 游客登录
     */
    @o_2("/login/doRegisterTourist")
    Object guestRegister(
            d<? super ApiResponse<LoginResponse>> continuation
    );

    /**
     * 获取短信验证码
     */
    @e
    @o_2("/login/sendVerifyCode")
    Object sendVerifyCode(
            @c("mobile") String mobile,
            d<? super ApiResponse<? extends Object>> continuation
    );

    /**
     * 获取用户信息
     */
    @e
    @o_2("/center/mineInfo")
    Object getUserInfo(
            @zb.d Map<String, String> map,
            d<? super ApiResponse<? extends Map<String, UserInfoResponse>>> continuation
    );

    /**
     * 更新用户信息
     */
    @e
    @o_2("/center/editMineInfo")
    Object updateUserInfo(
            @zb.d Map<String, String> map,
            d<? super ApiResponse<? extends Object>> continuation
    );

    /**
     * Unlike every other endpoint here, this one names a full URL rather than a path, and it takes
     * a HashMap rather than a Map.
     */
    @e
    @o_2("https://weather-api.example/weather/homeV4")
    Object getHomeWeatherInfo(
            @zb.d HashMap<String, String> map,
            d<? super ApiResponse<WeatherHomeBean>> continuation);

    /**
     * 注销账号
     */
    @e
    @o_2("/center/unregister")
    Object unregister(
            @zb.d Map<String, String> map,
            d<? super ApiResponse<LoginResponse>> continuation
    );
}
