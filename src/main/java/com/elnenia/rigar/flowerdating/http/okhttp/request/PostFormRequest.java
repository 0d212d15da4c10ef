/*
 * Builds the body of a form POST from the parameter map and an optional file list, then sends it
 * as POST on the shared builder. Parameters with null values are left out in both encodings.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.request;

import com.elnenia.rigar.flowerdating.http.okhttp.builder.PostFormBuilder;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * 表单 POST：值为 null 的参数不发送；有文件时用 multipart
 */
public class PostFormRequest extends OkHttpRequest {
    private List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           List<PostFormBuilder.FileInput> files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // Without files the body is URL-encoded. For example, {a: "1", b: null} is sent as "a=1".
        if (files == null || files.isEmpty()) {
            FormEncodingBuilder builder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            return builder.build();
        }
        // FORM type makes this multipart/form-data, so text fields and file parts go in one body.
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (PostFormBuilder.FileInput input : files) {
            // Every file is sent as application/octet-stream under its field name and given
            // filename, whatever its real type.
            builder.addFormDataPart(input.key, input.filename,
                    RequestBody.create(MediaType.parse("application/octet-stream"), input.file));
        }
        return builder.build();
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        // The builder already holds the URL, tag and headers from the constructor. This only sets
        // the method and body.
        return builder.post(requestBody).build();
    }
}
