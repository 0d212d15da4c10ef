/*
 * Handles account requests: SMS codes, login by password or by code, registration, password reset,
 * and the profile reads and writes. The two login calls send the phone and its secret along with
 * the JPush registration id and device details from AppContext. Their UserVo result goes only to
 * the callback, and nothing here writes AppContext.accessToken, which AuthParams reads for the
 * profile calls.
 */
package com.elnenia.rigar.flowerdating.api;

import cn.jpush.android.api.JPushInterface;

import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.entity.jsonvo.UserVo;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.io.File;
import java.util.Map;

/**
 * Account requests. Only the profile requests (getUserInfo, updateUserInfo, uploadHeadIcon) attach
 * the token through AuthParams.
 */
public class UserApi {

    /**
     * type is passed through as requestType, so one endpoint serves whichever SMS purpose the
     * caller names.
     */
    public static void sendSmsCode(String phone, String type, BasicCallBack callBack) {
        String url = AppConstants.serverRootUrl + "internal/app/common/sendsms.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url).addParams("phoneNumber", phone)
                .addParams("requestType", type);
        builder.build().execute(callBack);
    }

    /**
     * The JPush registration id is read at call time using AppContext.appContext, so AppContext
     * must be initialised first. The password is sent as given; nothing here hashes it.
     */
    public static void login(String phone, String password, Callback<UserVo> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/user/login.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("phone", phone)
                .addParams("password", password)

                .addParams("registrationID", JPushInterface.getRegistrationID(AppContext.appContext))
                .addParams("deviceSystem", AppContext.osVersion)
                .addParams("deviceModel", AppContext.deviceModel)
                .addParams("deviceNumber", AppContext.deviceNumber);

        builder.build().execute(callback);
    }

    /**
     * Unlike login, deviceSystem is the fixed string "android", and the device model and number
     * come from the arguments instead of AppContext. No push id is sent.
     */
    public static void register(String phone, String password,
                                String deviceModel, String deviceNumber,
                                BasicCallBack callBack) {
        String url = AppConstants.serverRootUrl + "internal/app/user/register.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("deviceSystem", "android")
                .addParams("deviceModel", deviceModel)
                .addParams("deviceNumber", deviceNumber);
        builder.build().execute(callBack);
    }

    /**
     * Posts phone and code to the common verify endpoint. loginByCode sends the same pair, plus
     * push id and device data, to the user login endpoint instead.
     */
    public static void verifySmsCode(String phone, String code, BasicCallBack callBack) {
        String url = AppConstants.serverRootUrl + "internal/app/common/verify.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("phoneNumber", phone)
                .addParams("code", code);
        builder.build().execute(callBack);
    }

    public static void loginByCode(String phone, String code, Callback<UserVo> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/user/login/bycode.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("registrationID", JPushInterface.getRegistrationID(AppContext.appContext))
                .addParams("deviceSystem", AppContext.osVersion)
                .addParams("deviceModel", AppContext.deviceModel)
                .addParams("deviceNumber", AppContext.deviceNumber);
        builder.build().execute(callback);
    }

    /**
     * The keys are phone and password, the same names login uses. No token or SMS code goes with
     * this request.
     */
    public static void updatePassword(String phoneNumber, String newPassword, BasicCallBack callBack) {
        String url = AppConstants.serverRootUrl + "internal/app/user/update/password.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url).addParams("phone", phoneNumber)
                .addParams("password", newPassword);
        builder.build().execute(callBack);
    }

    /**
     * The logged-in user's profile.
     */
    public static void getUserInfo(Callback<User> callback) {
        String url = AppConstants.serverRootUrl + "app/user/get.html";
        GetBuilder builder = OkHttpUtils.get().url(url);
        // With no stored token, the GET goes out without the token query parameter.
        AuthParams.addGetTokenParams(builder);
        builder.build().execute(callback);
    }

    /**
     * Sends each entry of the map (nickName, birthday, sex, phone) and gets the updated user back.
     */
    public static void updateUserInfo(Map<String, String> params, Callback<User> callback) {
        String url = AppConstants.serverRootUrl + "app/user/update.html";
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // Every map entry becomes a form field with its key unchanged, so {nickName: "A"} posts
        // nickName=A. An empty map sends only the token.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callback);
    }

    /**
     * Uploads the head picture as a multipart file.
     */
    public static void uploadHeadIcon(BasicCallBack callBack, File file) {
        String url = AppConstants.serverRootUrl + "app/user/headpic/upload.html";
        // The multipart part is named file and carries the name from file.getName(). A null file
        // fails here, before any request is built.
        PostFormBuilder builder = OkHttpUtils.post().url(url).addFile("file", file.getName(), file);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callBack);
    }
}
