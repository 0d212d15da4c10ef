/*
 * Wraps the address endpoints: a district list fetched without credentials, and per-user address
 * reads, creation and updates that attach the login token through AuthParams. Each method joins
 * AppConstants.serverRootUrl with a fixed path and collects form or query parameters on an
 * OkHttpUtils builder. It then builds the request and hands it the callback; nothing is returned
 * or cached here.
 */
package com.elnenia.rigar.flowerdating.api;

import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.entity.Area;
import com.elnenia.rigar.flowerdating.http.okhttp.OkHttpUtils;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.GetBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;

import java.util.List;

/**
 * 区域地址接口
 */
public class AddressApi {
    /**
     * The district list sits under the internal/ prefix and is requested with no token at all.
     */
    public static void getDistricts(Callback<List<Area>> callback) {
        String url = AppConstants.serverRootUrl + "internal/app/address/qu/list.html";
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    public static void getAddress(Callback<Address> callback, String addressId) {
        String url = AppConstants.serverRootUrl + "app/address/get.html";
        PostFormBuilder builder = OkHttpUtils.post();
        // The token is added before the URL and addressId. The builder only collects parameters,
        // so the one order that matters is that everything is added before build().
        AuthParams.addPostTokenParams(builder);
        builder.url(url).addParams("addressId", addressId).build().execute(callback);
    }

    /**
     * Latitude and longitude travel as strings exactly as passed; nothing here parses them or
     * checks their range.
     */
    public static void addAddress(Callback<Address> callback,
                                  String latitude, String longitude, String district, String address) {
        String url = AppConstants.serverRootUrl + "app/address/add.html";
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url).addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .addParams("district", district)
                .addParams("address", address);
        AuthParams.addPostTokenParams(builder);
        builder.build().execute(callback);
    }

    /**
     * This is the GET variant, so addGetTokenParams puts the token in the query string instead of
     * a form body.
     */
    public static void getAddresses(Callback<List<Address>> callback) {
        String url = AppConstants.serverRootUrl + "app/address/list.html";
        GetBuilder builder = OkHttpUtils.get();
        AuthParams.addGetTokenParams(builder);
        builder.url(url).build().execute(callback);
    }

    /**
     * Only addressId, detail and the contact fields are sent; the coordinates and district given
     * to addAddress are not part of this request.
     */
    public static void updateAddress(Callback<Address> callback,
                                     String addressId,
                                     String detail,
                                     String contactPhone,
                                     String contactName) {
        String url = AppConstants.serverRootUrl + "app/address/update.html";
        PostFormBuilder builder = OkHttpUtils.post();
        AuthParams.addPostTokenParams(builder);
        builder.url(url)
                .addParams("addressId", addressId)
                .addParams("detail", detail)
                .addParams("contactPhone", contactPhone)
                .addParams("contactName", contactName).build().execute(callback);
    }
}
