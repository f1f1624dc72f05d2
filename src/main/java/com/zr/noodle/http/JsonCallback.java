/*
 * Base OkGo callback that adds client headers before each request and parses the reply body with
 * Gson into the callback's type argument. convertResponse reads the generic parameter fixed by a
 * concrete subclass, so it must be subclassed with a parameterized type such as HttpResponse<X>.
 * Codes 0, 1 and 500 come back as results. Other codes become HttpException, which OkGo hands to
 * onError.
 */
package com.zr.noodle.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.zr.noodle.utils.AppDataUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        String token = request.getHeaders().get("accessToken");

        // An accessToken already on the request is kept; only a missing or empty one is filled
        // from the stored current key.
        if (TextUtils.isEmpty(token)) {
            request.headers("accessToken", AppDataUtils.getInstance().getCurrentKey());
        }

        request.headers("package", "com.zr.noodle");
        request.headers("version", "1.6.3");
        request.headers("platform", "android");

        // only header names are logged so the access token stays out of the log
        Log.i("json", "onStart: " + request.getHeaders().getNames());

        long time = System.currentTimeMillis() / 1000;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {

        // For an anonymous new JsonCallback<HttpResponse<Foo>>(){} this yields type
        // HttpResponse<Foo>, rawType HttpResponse and recordType Foo; if T is still a bare type
        // variable or a plain class, the check below throws.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");

        ParameterizedType resultType = (ParameterizedType) type;

        Type rawType = resultType.getRawType();
        Type recordType = resultType.getActualTypeArguments()[0];


        JsonReader jsonReader = new JsonReader(response.body().charStream());
        // Void as the payload type selects the flat SimpleResponse format, whose flag becomes the
        // code; this branch returns it without checking that code.
        if (recordType == Void.class) {
            SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toFzResponse();
        }

        if (rawType == HttpResponse.class) {
            HttpResponse simpleResponse = Convert.fromJson(jsonReader, type);
            // The body is closed right after parsing and before status dispatch, so it is already
            // closed in every branch below.
            response.close();

            int code = simpleResponse.code;

            // 1 和 0 都按请求成功处理
            if (code == 1 || code == 0) {
                return (T) simpleResponse;
            } else if (code == 400) {
                throw new HttpException(code, "请求参数错误");
            } else if (code == 500) {
                return (T) simpleResponse;
            } else if (code == 510) {
                // Session-expired code: clears the login, posts the exception on EventBus so any
                // subscriber can react, then throws it into OkGo's error path.
                AppDataUtils.getInstance().logout();
                Log.i("testlog", "convertResponse: 退出登录了");
                HttpException e = new HttpException(code, "您的账号登录已过期，请重新登录");
                EventBus.getDefault().post(e);
                throw e;
            } else if (code == 430) {
                throw new HttpException(code, "用户未注册");
            } else if (code == 490) {
                throw new HttpException(code, "验证失败");
            } else {
                throw new HttpException(code, "错误代码：" + code + "，错误信息：" + simpleResponse.msg);
            }
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }

    }


}
