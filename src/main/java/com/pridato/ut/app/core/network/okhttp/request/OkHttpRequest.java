/*
 * Wraps an immutable okhttp POST Request built by one of two factories: a url-encoded form, or a
 * multipart form with text fields and files. The multipart factory falls back to the form factory
 * when there is nothing to send. File parts carry a content type guessed from the file name.
 */
package com.pridato.ut.app.core.network.okhttp.request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类描述：构建请求
 * A POST request ready to be sent by OkHttpClientHelper.
 */
public class OkHttpRequest {

    private final Request mRequest;

    private OkHttpRequest(Request request) {
        mRequest = request;
    }

    public Request getRequest() {
        return mRequest;
    }

    /**
     * 表单 POST
     */
    public static OkHttpRequest createPostRequest(String url, RequestParams params) {
        FormBody.Builder body = new FormBody.Builder();
        // A null params object yields a POST with an empty form body instead of failing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        // The URL is passed to Request.Builder as given, so it must be an absolute http or https
        // URL.
        return new OkHttpRequest(new Request.Builder().url(url).post(body.build()).build());
    }

    /**
     * 文件上传：multipart POST with the text fields and the files
     */
    public static OkHttpRequest createMultiPostRequest(String url, RequestParams params) {
        if (params == null || (params.urlParams.isEmpty() && params.fileParams.isEmpty())) {
            // A multipart body needs at least one part; with nothing to send, post an empty form.
            return createPostRequest(url, params);
        }
        // FORM sets the body type to multipart/form-data, the encoding expected for file uploads.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.fileParams.entrySet()) {
            File file = entry.getValue();
            // The part name is the map key and the filename sent is the file's own name, for
            // example the key "avatar" with "me.jpg".
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse(contentType(file)), file));
        }
        return new OkHttpRequest(new Request.Builder().url(url).post(body.build()).build());
    }

    private static String contentType(File file) {
        // The type is guessed from the extension alone, so "photo.png" gives "image/png". Unknown
        // names return null and fall back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }
}
