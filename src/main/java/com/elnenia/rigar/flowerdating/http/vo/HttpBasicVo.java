/*
 * Holds a response's code, description and data string, filled either by the constructors, the
 * setters, fromString parsing a JSON text, or a Parcel. The Parcel constructor and writeToParcel
 * must keep the same field order (int, string, string), or values land in the wrong fields.
 */
package com.elnenia.rigar.flowerdating.http.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBasicVo implements Parcelable {
    public static final int SUCCESS = 0;
    /**
     * 响应码
     */
    int responseCode = -1;
    /**
     * 响应描述,如失败时的错误信息
     */
    String responseDesc = "";
    /**
     * 响应数据
     */
    String data = "";

    public HttpBasicVo() {
    }

    protected HttpBasicVo(Parcel in) {
        responseCode = in.readInt();
        responseDesc = in.readString();
        data = in.readString();
    }

    public HttpBasicVo(int responseCode, String responseDesc, String data) {
        this.responseCode = responseCode;
        this.responseDesc = responseDesc;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void fromString(String httpResponse) {
        try {
            JSONObject json = new JSONObject(httpResponse);
            // A missing responseCode throws before any field changes.
            responseCode = json.getInt("responseCode");
            // A missing or JSON-null description keeps the previous value, which is "" on a new
            // object.
            if (!json.isNull("responseDesc")) {
                responseDesc = json.getString("responseDesc");
            }
            // A missing data key throws after responseCode and possibly responseDesc were already
            // updated, so the object ends up partly filled.
            data = json.getString("data");
        } catch (JSONException e) {
            // Parse errors are only printed; the caller gets no signal besides the unchanged
            // fields.
            e.printStackTrace();
        }
    }

    public String getData() {
        return data;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseCode);
        dest.writeString(responseDesc);
        dest.writeString(data);
    }

    public static final Creator<HttpBasicVo> CREATOR = new Creator<HttpBasicVo>() {
        @Override
        public HttpBasicVo createFromParcel(Parcel in) {
            return new HttpBasicVo(in);
        }

        @Override
        public HttpBasicVo[] newArray(int size) {
            return new HttpBasicVo[size];
        }
    };
}
