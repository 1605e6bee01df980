/*
 * Declares the account HTTP calls for Retrofit as suspend functions, each returning the raw
 * Response so callers can check the status code before reading the parsed body. Every path is only
 * a query string, so the `route` value picks the server action while the base URL's path is kept.
 * Login posts the contract, password and device as form fields, and every other call sends a token
 * in a `token` header.
 */
package com.gardavan.infogis.interfaces

import com.gardavan.infogis.data.AnswerData
import com.gardavan.infogis.data.ContractData
import com.gardavan.infogis.data.CreditAnswer
import com.gardavan.infogis.data.LoginAnswerData
import com.gardavan.infogis.data.LogoutData
import com.gardavan.infogis.data.SignatureData
import com.gardavan.infogis.data.StatusAnswerData
import com.gardavan.infogis.data.TariffData

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface MainAPI {
    /**
     * Form-encoded POST, so the credentials travel in the request body rather than in the URL.
     */
    @POST("?route=account/login")
    @FormUrlEncoded
    suspend fun login(@Field("contract") contract: String, @Field("password") password: String, @Field("device") device: String) : Response<LoginAnswerData>

    @GET("?route=account/info")
    suspend fun getContractData(@Header("token") token: String) : Response<ContractData>

    @GET("?route=account/logout")
    suspend fun logout(@Header("token") token: String) : Response<LogoutData>

    /**
     * The status number is added as a second query parameter after `route`, e.g. status 1 gives
     * `?route=account/setStatus&status=1`.
     */
    @GET("?route=account/setStatus")
    suspend fun setStatus(@Header("token") token: String, @Query("status") status: Int) : Response<StatusAnswerData>

    @GET("?route=account/setCredit")
    suspend fun setCredit(@Header("token") token: String) : Response<CreditAnswer>

    @GET("?route=account/joinBonus")
    suspend fun joinBonus(@Header("token") token: String) : Response<AnswerData>

    @GET("?route=account/activatePoints")
    suspend fun activatePoints(@Header("token") token: String) : Response<StatusAnswerData>

    @GET("?route=info/getTariffs")
    suspend fun getTariffList(@Header("token") token: String) : Response<List<TariffData>>

    /**
     * The chosen tariff's id goes in the `tariff_id` query parameter, with the same token header
     * as the other account calls.
     */
    @GET("?route=account/setTariff")
    suspend fun setTariff(@Header("token") token: String, @Query("tariff_id") tariff_id: Int) : Response<AnswerData>

    @GET("?route=account/cancelTariffChange")
    suspend fun cancelTariff(@Header("token") token: String) : Response<AnswerData>

    /**
     * Unlike the other token calls, this one posts a form body with the `email` field, and its
     * reply is parsed as LogoutData.
     */
    @FormUrlEncoded
    @POST("?route=account/setEmail")
    suspend fun setEmail(@Header("token") token: String, @Field("email") email: String) : Response<LogoutData>

    /**
     * The amount is sent as an integer `sum` query parameter, and the reply is parsed as
     * SignatureData.
     */
    @GET("?route=info/signature")
    suspend fun getSignature(@Header("token") token: String, @Query("sum") sum: Int) : Response<SignatureData>
}
