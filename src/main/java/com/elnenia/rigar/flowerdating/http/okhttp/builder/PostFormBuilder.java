/*
 * Gathers the URL, tag, headers, form parameters and files for a POST, and build turns them into a
 * PostFormRequest. Adding even one file switches the body from URL-encoded to multipart.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.builder;

import com.elnenia.rigar.flowerdating.http.okhttp.request.PostFormRequest;
import com.elnenia.rigar.flowerdating.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单 POST 请求；带文件时以 multipart 发送
 */
public class PostFormBuilder extends OkHttpRequestBuilder {
    /**
     * A list, not a map, so several files may share one form field name.
     */
    private List<FileInput> files = new ArrayList<FileInput>();

    @Override
    public RequestCall build() {
        // The builder's maps and list are handed over directly, so changes made to the builder
        // after build would still reach the request until it is generated.
        return new PostFormRequest(url, tag, params, headers, files).build();
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Duplicate keys replace earlier values. A null value is accepted here and dropped when the
     * body is built.
     */
    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addHeader(String key, String val) {
        headers.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    /**
     * One multipart file part: the form field name, the filename sent to the server and the file
     * whose bytes are uploaded.
     */
    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
