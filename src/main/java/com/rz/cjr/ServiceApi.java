/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method pairs a relative
 * path and verb with the request parts it sends, and returns an RxJava Observable wrapping
 * BaseResponse around the expected payload type. Groups cover login and account recovery, home and
 * theater content, playback statistics, watch history, legal aid, recruitment, the user's profile
 * and settings, rehabilitation lists and training videos. Nothing here holds state; a Retrofit
 * instance builds the implementation, and its converter and call adapter decide how maps are
 * serialised and when a request runs.
 */
package com.rz.cjr;

import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.PageBean;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.rz.cjr.main.bean.MessageBean;
import com.rz.cjr.main.bean.SearchHotWordBean;
import com.rz.cjr.main.bean.VersionBean;
import com.rz.cjr.main.bean.VideoListBean;
import com.rz.cjr.main.bean.YouLikeBean;
import com.rz.cjr.mine.bean.FavoriteListBean;
import com.rz.cjr.mine.bean.LegalListBean;
import com.rz.cjr.mine.bean.SeeHistoryListBean;
import com.rz.cjr.mine.bean.SmsOpenBean;
import com.rz.cjr.mine.bean.TextResultBean;
import com.rz.cjr.mine.bean.UserConfigBean;
import com.rz.cjr.mine.bean.UserInfoBean;
import com.rz.cjr.service.bean.CityBean;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.service.bean.JobBean;
import com.rz.cjr.service.bean.OrgBean;
import com.rz.cjr.service.bean.RecoveryBean;
import com.rz.cjr.theater.bean.ClassListBean;
import com.rz.cjr.theater.bean.ClassProgramBean;
import com.rz.cjr.theater.bean.HomeRecommendBean;
import com.rz.cjr.theater.bean.MovieBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServiceApi {

    /*登录*/
    @POST("api/common/accountLogin/v3")
    Observable<BaseResponse<LoginResult>> accountLogin(@Body Map<String, String> params);

    /**
     * Shares the v3 path family and the LoginResult payload with accountLogin, so response
     * handling written for accountLogin applies to this endpoint unchanged.
     */
    @POST("api/common/oneClickMobile/v3")
    Observable<BaseResponse<LoginResult>> oneKeyLogin(@Body Map<String, String> params);

    /**
     * The body is a String-to-String map like accountLogin's, so a numeric value must be turned
     * into text by the caller before it is put in.
     */
    @POST("api/common/brailleLogin/v3")
    Observable<BaseResponse<LoginResult>> brailleLogin(@Body Map<String, String> params);

    /**
     * Sends no body at all; the token string goes verbatim into the Authorization header, so any
     * scheme prefix the server expects must already be part of it.
     */
    @POST("api/common/fingerprintLogin/v3")
    Observable<BaseResponse<LoginResult>> fingerprintLogin(@Header("Authorization") String token);

    /**
     * Unlike the v3 logins, this one accepts Object values in its map, letting callers put
     * non-String values such as numbers.
     */
    @POST("api/common/login")
    Observable<BaseResponse<LoginResult>> login(@Body Map<String, Object> params);

    /*获取验证码*/
    @POST("api/common/getCode")
    Observable<BaseResponse<String>> getCode(@Body Map<String, Object> params);

    /*注册*/
    @POST("api/common/register")
    Observable<BaseResponse<String>> register(@Body Map<String, String> params);

    /*找回密码*/
    @POST("api/common/forgetPassword")
    Observable<BaseResponse<String>> forgotPwd(@Body Map<String, String> params);

    /*完善资料*/
    @POST("api/common/information")
    Observable<BaseResponse<String>> information(@Body Map<String, String> params);

    /*退出登录*/
    @POST("api/common/cancel/{code}")
    Observable<BaseResponse<String>> logout(@Path("code") String code);

    /***************************首页************************************/
    @POST("api/version/index/1")
    Observable<BaseResponse<VersionBean>> getVersions();

    /**
     * getAllSearch
     * 查询剧场接口、出庭接口
     */
    @POST("api/search/index")
    Observable<BaseResponse<List<MovieBean>>> getAllSearch(@Body Map<String, Object> options);

    /**
     * 首页推荐接口
     */
    @GET("api/recommended/indexPage")
    Observable<BaseResponse<HomeRecommendBean>> homeRecommend();


    /***************************剧场************************************/

    /**
     * 获取热搜关键字
     */
    @POST("api/search/keyList")
    Observable<BaseResponse<List<SearchHotWordBean>>> getSearchHotWord();

    /*剧场推荐界面*/
    @POST("api/program/indexRecommond")
    Observable<BaseResponse<List<MovieBean>>> getMoviewList(@Body Map<String, Object> options);

    /**
     * Returns a single MovieBean.programItemVoListBean, the same nested type that changeBatch
     * returns as a list and youLike returns as a page, so one model class covers detail, batch and
     * paged results.
     */
    @POST("api/program/programDetail")
    Observable<BaseResponse<MovieBean.programItemVoListBean>> getProgramDetail(@Body Map<String, Object> options);

    /*点赞*/
    @POST("api/member/like")
    Observable<BaseResponse<String>> like(@Body Map<String, Object> options);

    /*是否点赞*/
    @POST("api/member/isLike")
    Observable<BaseResponse<Boolean>> isLike(@Body Map<String, Object> options);

    /*换一批*/
    @POST("api/recommended/changeBatch")
    Observable<BaseResponse<List<MovieBean.programItemVoListBean>>> changeBatch(@Body Map<String, Object> options);

    /*视频收藏*/
    @POST("api/program/videoCollection")
    Observable<BaseResponse<String>> videoCollection(@Body Map<String, Object> options);

    /*猜你喜欢列表*/
    @POST("api/recommended/youLike")
    Observable<BaseResponse<PageBean<MovieBean.programItemVoListBean>>> youLike(@Body Map<String, Object> options);


    /*分类*/
    @POST("api/classification/classList")
    Observable<BaseResponse<List<ClassListBean>>> getClassList(@Body Map<String, Object> options);

    /*分类列表*/
    @POST("api/program/classProgramList")
    Observable<BaseResponse<ClassProgramBean>> getClassProgramList(@Body Map<String, Object> options);

    /*剧场搜索*/
    @POST("api/program/search")
    Observable<BaseResponse<ClassProgramBean>> theaterSearch(@Body Map<String, Object> options);

    /*修改用户信息*/
    @POST("api/common/updateUserInfo")
    Observable<BaseResponse<String>> updateUserInfo(@Body Map<String, String> params);


    /**
     * getYouLike
     * 猜你喜欢
     */
    @POST("api/recommended/getYouLike")
    Observable<BaseResponse<YouLikeBean>> getYouLike(@Body Map<String, Object> options);

    /*播放记录*/
    @POST("api/member/playLog")
    Observable<BaseResponse<String>> savePlayTime(@Body Map<String, Object> options);

    /*播放次数统计*/
    @POST("api/program/play")
    Observable<BaseResponse<String>> play(@Body Map<String, Object> options);

    /*培训开始播放统计*/
    @POST("api/trainVideo/play")
    Observable<BaseResponse<String>> trainPlay(@Body Map<String, Object> options);

    /*康复开始播放统计*/
    @POST("api/recover/play")
    Observable<BaseResponse<String>> recoverPlay(@Body Map<String, Object> options);

    /**
     * The path has no api/ prefix, unlike most methods here, so it resolves against the base URL
     * without that segment; it sends no body and returns a plain list rather than a page.
     */
    @POST("watchHistory/listlimit")
    Observable<BaseResponse<List<SeeHistoryListBean>>> watchHistory();

    /**
     * Shares the watchHistory/ prefix with the list and remove calls; the body map is the only
     * input, so which entry is updated depends entirely on its contents.
     */
    @POST("watchHistory/update")
    Observable<BaseResponse<String>> updateWatchHistory(@Body Map<String, Object> options);

    /**
     * Carries neither body nor parameters, so every invocation sends an identical request.
     */
    @POST("watchHistory/remove")
    Observable<BaseResponse<String>> clearWatchHistory();



    /************************观点************************************/

    @POST("api/video/list")
    Observable<BaseResponse<VideoListBean>> getVideoList(@Body Map<String, Object> options);

    /**
     * The payload is a bare String inside BaseResponse; callers get it only after unwrapping the
     * response, and the options map is the only input describing what is signed.
     */
    @POST("api/oss/sign")
    Observable<BaseResponse<String>> getVideoSign(@Body Map<String, Object> options);

    /************************ 法律援助************************************/

    /*法律援助列表*/
    @POST("api/legal_aid/list")
    Observable<BaseResponse<LegalListBean>> getAidList(@Body Map<String, Object> options);

    /*发布法律援助*/
    @FormUrlEncoded
    @POST("api/legal_aid/sendAidFile")
    Observable<BaseResponse<String>> sendAid(@Field("content") String content);

    @Multipart
    @POST("api/legal_aid/sendAidFile")
    Observable<BaseResponse<String>> sendAid(@Part MultipartBody.Part image0, @Part("content") RequestBody content, @Part("time") RequestBody time);

    /**************************发布招聘*************************************/
    @POST("api/publish_org/city")
    Observable<BaseResponse<List<CityBean>>> getCity();

    /**
     * Pairs with getCity above: the city list takes no input, whereas this list accepts an options
     * map, so any filtering by city has to travel in that map.
     */
    @POST("api/publish_org/index")
    Observable<BaseResponse<List<OrgBean>>> getOrgList(@Body Map<String, Object> options);


    /*********************** 招聘中心*********************/

    /*招聘列表*/
    @POST("api/job/jobList")
    Observable<BaseResponse<JobBean>> getJobList(@Body Map<String, Object> options);

    /*报名*/
    @POST("api/job/my/enroll")
    Observable<BaseResponse<String>> enroll(@Body Map<String, Object> options);

    /*我的报名*/
    @POST("api/job/my/myEnroll")
    Observable<BaseResponse<JobBean>> getEnrollList(@Body Map<String, Object> options);

    /************************ 我的************************************/
    /*用户信息*/
    @POST("api/member/userInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /*发送图片文件*/
    @Multipart
    @POST("api/member/sendAidFile")
    Observable<BaseResponse<String>> sendPhotoFile(@Part MultipartBody.Part file);

    /*修改手机号*/
    @POST("api/member/changeInfo")
    Observable<BaseResponse<String>> changeInfo(@Body Map<String, Object> options);

    /*修改密码*/
    @POST("api/common/editPassword")
    Observable<BaseResponse<String>> modifyPassword(@Body Map<String, String> params);

    /*提交文字识别*/
    @POST("api/common/getText")
    Observable<BaseResponse<TextResultBean>> getTextResult(@Body Map<String, Object> options);

    /*我的收藏列表*/
    @POST("api/member/searchCollection")
    Observable<BaseResponse<FavoriteListBean>> collectionList(@Body Map<String, Object> options);

    /*取消收藏*/
    @POST("api/member/escLike")
    Observable<BaseResponse<String>> escLike(@Body Map<String, Object> options);

    /*获取省*/
    @GET("api/classification/searchProvince")
    Observable<BaseResponse<List<CityBean>>> searchProvince();

    /*获取市*/
    @GET("api/classification/searchCity")
    Observable<BaseResponse<List<CityBean>>> searchCity(@Query("provinceId") String provinceId);

    /*消息列表*/
    @POST("api/member/messageList")
    Observable<BaseResponse<MessageBean>> getMessageList(@Body Map<String, Object> options);

    /*消息已读*/
    @GET("api/member/readMessage")
    Observable<BaseResponse<String>> readMessage(@Query("messageId") String messageId);

    /*设计反馈*/
    @POST("api/member/feedBack")
    Observable<BaseResponse<String>> feedBack(@Body Map<String, Object> options);

    /*添加工作经历*/
    @POST("api/member/addWorkExperience")
    Observable<BaseResponse<String>> addWork(@Body Map<String, Object> options);

    /*删除工作经历*/
    @POST("api/member/delWorkExperience")
    Observable<BaseResponse<String>> delWorkExperience(@Body Map<String, Object> options);

    /*短信公告设置*/
    @POST("api/member/smsOpen")
    Observable<BaseResponse<SmsOpenBean>> smsOpenSet(@Body Map<String, Object> options);

    /*待注销用户*/
    @POST("api/member/pendingCancel")
    Observable<BaseResponse<String>> pendingCancel();

/*************************康复*************************************/
    /*康复训练列表*/
    @POST("api/recover/trainList")
    Observable<BaseResponse<RecoveryBean>> getRecoveryList(@Body Map<String, Object> options);

/*************************培训视频 *************************************/

    /**
     * 获取所有配置
     */
    @GET("api/trainVideo/getUserConfig")
    Observable<BaseResponse<UserConfigBean>> getUserConfig();

    /**
     * 保存所有配置
     */
    @GET("api/trainVideo/saveConfig")
    Observable<BaseResponse<String>> saveConfig(@Query("htbfkg") String htbfkg, @Query("yyflkg") String yyflkg
            , @Query("yyskg") String yyskg, @Query("gxhtj") String gxhtj);

    /**
     * 获取培训享视频列表
     */
    @POST("api/trainVideo/trainList")
    Observable<BaseResponse<CourseListBean>> getTrainList(@Body Map<String, Object> options);

    /**
     * 获取培训视频详情
     */
    @POST("api/trainVideo/programDetail")
    Observable<BaseResponse<CourseListBean.RecordsBean>> getCourseDetail(@Body Map<String, Object> options);


}
