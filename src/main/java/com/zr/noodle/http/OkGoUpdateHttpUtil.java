/*
 * Adapts the update manager's HttpManager callbacks to OkGo requests. GET and POST both go through
 * send, which copies the parameter map into HttpParams and reports either the body as a string or
 * the exception message as an error. download saves the body to path/fileName and reports the
 * file.
 */
package com.zr.noodle.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * The update manager's http client, over OkGo.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        send(OkGo.<String>get(url), params, callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        send(OkGo.<String>post(url), params, callBack);
    }

    private void send(Request<String, ?> request, Map<String, String> params, Callback callBack) {
        HttpParams httpParams = new HttpParams();
        // Each key and value is copied as is; params must not be null, since entrySet is called on
        // it.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            httpParams.put(entry.getKey(), entry.getValue());
        }
        request.params(httpParams).execute(new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // The whole body is read into one string here, which onSuccess then receives as
                // response.body().
                return response.body().string();
            }

            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // String.valueOf turns a null message into the text "null" rather than passing
                // null to the callback.
                callBack.onError(String.valueOf(response.getException().getMessage()));
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        OkGo.<File>get(url).execute(new AbsCallback<File>() {
            @Override
            public File convertResponse(okhttp3.Response response) throws Throwable {
                // The file is written during conversion, so onSuccess runs only after the whole
                // body is on disk. An existing file of that name is overwritten.
                File file = new File(path, fileName);
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                }
                return file;
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError(String.valueOf(response.getException().getMessage()));
            }
        });
    }
}
