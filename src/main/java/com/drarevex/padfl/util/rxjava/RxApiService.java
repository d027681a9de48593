/*
 * Retrofit turns each method into a POST whose body is the serialised RegisterUserDto, and
 * delivers the response as an RxJava Observable; login's response wraps a LoginVO in DataResponse.
 */
package com.drarevex.padfl.util.rxjava;

import com.drarevex.web.ApiResponse;
import com.drarevex.web.DataResponse;
import com.drarevex.web.common.dto.RegisterUserDto;
import com.drarevex.web.common.vo.LoginVO;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The account requests the screens send through RetrofitUtils.
 */
public interface RxApiService {

    @POST("api/user/login")
    Observable<DataResponse<LoginVO>> login(@Body RegisterUserDto user);

    @POST("api/user/register")
    Observable<ApiResponse> register(@Body RegisterUserDto user);
}
