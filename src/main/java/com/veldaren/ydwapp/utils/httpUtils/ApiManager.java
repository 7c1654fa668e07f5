/*
 * Retrofit interface whose methods each issue one POST to a path resolved against the base URL
 * that HttpUtils sets. Form methods send their map as url-encoded fields, and the @Body methods
 * take a JSON RequestBody built by HttpUtils.getBody. Methods with no parameter send an empty
 * POST; the token header is added by HttpUtils, not here. Every method returns a Call that does
 * nothing until it is enqueued or executed.
 */
package com.veldaren.ydwapp.utils.httpUtils;

import com.veldaren.ydwapp.bean.CourseLessonBean;
import com.veldaren.ydwapp.bean.RespAboutBean;
import com.veldaren.ydwapp.bean.RespAgreementBean;
import com.veldaren.ydwapp.bean.RespAgreementUserBean;
import com.veldaren.ydwapp.bean.RespContractBean;
import com.veldaren.ydwapp.bean.RespCouponBean;
import com.veldaren.ydwapp.bean.RespCouponCodeBean;
import com.veldaren.ydwapp.bean.RespDefaultAddressBean;
import com.veldaren.ydwapp.bean.RespSaveOrderBean;
import com.veldaren.ydwapp.bean.RespStateBean;
import com.veldaren.ydwapp.bean.RespSurveyBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The course platform's calls. Maps go as form fields, beans as JSON bodies.
 */
public interface ApiManager {
    @FormUrlEncoded
    @POST("consult/getConsultByRelationId")
    Call<RespAboutBean> getConsultByRelationId(@FieldMap Map<String, String> map);

    /**
     * Takes no arguments, so the request carries only what HttpUtils adds, such as the token
     * header.
     */
    @POST("user/deleteUser")
    Call<RespStateBean> deleteUser();

    @FormUrlEncoded
    @POST("address/getDefaultAddrList")
    Call<RespDefaultAddressBean> getDefaultAddrList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("voucher/getUseVoucherList")
    Call<RespCouponBean> getUseVoucherList(@FieldMap Map<String, String> map);

    /**
     * Used by CouponCodeFragment with the fields code and courseId.
     */
    @FormUrlEncoded
    @POST("coupon/getCouponByCode")
    Call<RespCouponCodeBean> getCouponByCode(@FieldMap Map<String, String> map);

    @POST("address/getAddrList")
    Call<RespDefaultAddressBean> getAddrList();

    @FormUrlEncoded
    @POST("address/saveAddress")
    Call<RespDefaultAddressBean> saveAddress(@FieldMap Map<String, String> map);

    /**
     * ChooseBuyPhoneWindow sends its group order through here, with num and the comma-joined
     * phones.
     */
    @FormUrlEncoded
    @POST("order/saveOrder")
    Call<RespSaveOrderBean> saveOrder(@FieldMap Map<String, String> map);

    /**
     * A POST whose id travels in the URL query string, not in the body.
     */
    @POST("contract/getContractTemplateByPrimaryKey")
    Call<RespContractBean> getContractTemplateByPrimaryKey(@Query("id") String id);

    @FormUrlEncoded
    @POST("survey/getSurveyByCourselesId")
    Call<RespSurveyBean> getSurveyByCourselesId(@FieldMap Map<String, String> map);

    /**
     * Takes a JSON body, such as the map from BottomDownLoadDialogFragment holding its chaptersId.
     */
    @POST("course/getAllCorsByChaptersId")
    Call<CourseLessonBean.CourseLessonList> getAllCorsByChaptersId(@Body RequestBody body);

    @POST("course/insertCorsLesperiodUser")
    Call<RespStateBean> insertCorsLesperiodUser(@Body RequestBody body);

    @FormUrlEncoded
    @POST("course/saveCourseTag")
    Call<RespStateBean> saveCourseTag(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("course/saveCourseTagLog")
    Call<RespStateBean> saveCourseTagLog(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("course/countClassTime")
    Call<RespStateBean> countClassTime(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("course/saveLesperiodRecord")
    Call<RespStateBean> saveLesperiodRecord(@FieldMap Map<String, String> map);

    @POST("contract/saveContractUser")
    Call<RespAgreementBean> saveContractUser(@Body RequestBody body);

    @FormUrlEncoded
    @POST("contract/getContractUser")
    Call<RespAgreementUserBean> getContractUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("contract/signContract")
    Call<RespStateBean> signContract(@FieldMap Map<String, String> map);
}
