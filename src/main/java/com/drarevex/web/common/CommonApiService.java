package com.drarevex.web.common;

import com.drarevex.web.ApiResponse;
import com.drarevex.web.DataResponse;
import com.drarevex.web.PagedList;
import com.drarevex.web.common.dto.PanoramasDto;
import com.drarevex.web.common.dto.RegisterUserDto;
import com.drarevex.web.common.vo.LoginVO;
import com.drarevex.web.common.vo.Panorama;
import com.drarevex.web.common.vo.StreetView;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's API as HttpUtils serves it: each method blocks until the reply is in.
 */
public interface CommonApiService {

    /**
     * Body: packageName, appName, channel. The device id travels in the header.
     */
    @POST("api/device/register")
    ApiResponse registerDevice(@Body Map<String, String> device);

    @GET("api/config")
    DataResponse<Map<String, String>> getConfigs();

    @POST("api/user/login")
    DataResponse<LoginVO> login(@Body RegisterUserDto user);

    /**
     * Deletes the logged-in user's account after checking the password.
     */
    @POST("api/user/delete")
    ApiResponse deleteUser(@Body RegisterUserDto user);

    /**
     * Body: orderNo. Answers the login data with the order's features once the order is paid.
     */
    @POST("api/order/merge")
    DataResponse<LoginVO> mergeFeatureFromOrder(@Body Map<String, String> order);

    @POST("api/street/list")
    DataResponse<PagedList<StreetView>> getStreetList(@Body PanoramasDto query);

    @POST("api/panorama/list")
    DataResponse<PagedList<Panorama>> getPanoramas(@Body PanoramasDto query);
}
