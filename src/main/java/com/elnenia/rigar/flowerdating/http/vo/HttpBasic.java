/*
 * Holds the server's standard reply: an integer code, an info message and a data payload of type
 * T.
 */
package com.elnenia.rigar.flowerdating.http.vo;

/**
 * 服务器返回的统一结构 {code, info, data}：code 0 成功，-2 登录失效
 */
public class HttpBasic<T> {
    private int code;
    private String info;
    /**
     * Its type comes from the TypeToken the caller gives to the parser, for example a
     * List<Address>.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
