/*
 * Builds a multipart POST from a file and optional text fields and sends it through HttpClient.
 * The request therefore gets the common headers and query parameters, passes the global
 * interceptor, and reports to the callback on the main thread. create only stores the URL and
 * fields; each upload call builds fresh parts from them, so one uploader can send several files.
 */
package com.talrelin.fastandroiddev3.http;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Uploads a file to a URL as a multipart form, with the app's common headers (through
 * {@link HttpClient}); the callback gets the server's answer as it came.
 */
public class FileUploader {

    interface Service {
        @Multipart
        @POST
        Call<ResponseBody> upload(@Url String url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> fields);
    }

    private final String url;
    private final Map<String, String> fields;

    /** An upload to the URL, with further text fields (may be null). */
    public static FileUploader create(String url, Map<String, String> fields) {
        return new FileUploader(url, fields);
    }

    private FileUploader(String url, Map<String, String> fields) {
        this.url = url;
        this.fields = fields;
    }

    /** Sends the file as the form part of that name; false when there is no such file. */
    public boolean upload(String name, File file, Callback<ResponseBody> callback) {
        // A null file or a path that is not a regular file, such as a directory, is refused before
        // any part is built or any request made.
        if (file == null || !file.isFile()) return false;
        MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // A LinkedHashMap keeps the fields in the order the given map yields them; each is sent as
        // a text/plain part.
        Map<String, RequestBody> parts = new java.util.LinkedHashMap<>();
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) parts.put(e.getKey(), RequestBody.create(MediaType.parse("text/plain"), e.getValue()));
        }
        // HttpClient.create throws IllegalStateException if HttpClient.init has not run.
        return HttpClient.enqueue(callback, HttpClient.create(Service.class).upload(url, part, parts));
    }
}
