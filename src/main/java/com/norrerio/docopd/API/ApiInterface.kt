/*
 * Retrofit endpoint definitions for employee-detail and sale submissions, loading sales by
 * username, a JSON form post, and a PUT upload to a caller-supplied URL carrying X-Amz query
 * parameters. Each method only builds a Call that the caller must execute or enqueue, and relative
 * paths resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.norrerio.docopd.API

import com.SubmitEmpDetail
import com.syvanor.field.SubmitSale
import com.syvanor.field.SubmitSalemodel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiInterface {



    /**
     * Sends seven form-encoded fields, so all seven arguments must be supplied.
     */
    @FormUrlEncoded
    @POST("spreadsheet/submit_employee_details")
    fun submit_employee_details( @Field("empcode")  empcode:String,
                                 @Field("name")  name:String,
                                 @Field("email")  email:String,
                                 @Field("mobile")  mobile:String,
                                 @Field("designation")  designation:String,
                                 @Field("gender")  gender:String,
                                 @Field("project")  project:String): Call<SubmitEmpDetail>




    /**
     * Takes the same seven fields as submit_employee_details; only the endpoint path differs.
     */
    @FormUrlEncoded
    @POST("spreadsheet/submit_no_details")
    fun submit_employee_details_NO( @Field("empcode")  empcode:String,
                                 @Field("name")  name:String,
                                 @Field("email")  email:String,
                                 @Field("mobile")  mobile:String,
                                 @Field("designation")  designation:String,
                                 @Field("gender")  gender:String,
                                 @Field("project")  project:String): Call<SubmitEmpDetail>

    /**
     * A null username is dropped by Retrofit, so the request goes out with no username parameter.
     */
    @GET("api/western_digital/load_vls_sale")
    fun getSale(
        @Query("username") username: String?,
    ): Call<SubmitSalemodel>



    /**
     * The wire field names differ from the Kotlin names: amount is sent as confirmed_sale and
     * docId as invoice.
     */
    @FormUrlEncoded
    @POST("api/western_digital/vlsnewsalesubmit")
    fun submit_sale( @Field("_id")  _id:String,
                                 @Field("user")  user:String,
                                 @Field("confirmed_sale")  amount:String,
                                 @Field("invoice")  docId:String): Call<SubmitSale>

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path segment in
     * the base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/mars/submitFormData")
    fun SubmitDisplayPic(@Body data: String?): Call<String>?

    //    aws upload

    @PUT
    fun aws_upload(
        @Url url: String,
        @Header("auth") authcode: String,
        @Header("Content-Length") len: Long,
        @Query("X-Amz-Algorithm") algorithm: String?,
        @Query("X-Amz-Credential") credential: String?,
        @Query("X-Amz-Date") date: String?,
        @Query("X-Amz-Expires") expires: String?,
        @Query("X-Amz-Signature") signature: String?,
        @Query("X-Amz-SignedHeaders") signedHeaders: String?,
        @Body file: RequestBody
    ): Call<Void>?
}
