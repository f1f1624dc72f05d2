package com.zr.noodle.activity;

import android.app.Application;
import android.text.TextUtils;

import com.agility.utils.SPUtils;
import com.agility.utils.Utils;
import com.agility.widget.imggrid.ImageGridView;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.zr.noodle.db.MemberDbManager;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.GlideImageLoader;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's Application: sets up logging, the http client, the image picker and the member
 * database before any screen, and the map SDK once the user has agreed to the privacy policy.
 */
public class MyApplication extends Application {
    /**
     * The server setting: a base address such as http://127.0.0.1:8089. When set, every request
     * goes there with its path kept; when not, to the URLs as written.
     */
    public static final String SERVER_PROPERTY = "noodle.server";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        TLogManager.INSTANCE.initLogs(this);
        OkGo.getInstance().init(this).setOkHttpClient(createClient());
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ImageGridView.setImageLoader(new GlideImageLoader());
        MemberDbManager.getInstance();
        if (SPUtils.getInstance("basic").getBoolean("ISAGREE", false)) {
            onInit();
        }
    }

    /**
     * SDKs that may only start after the user agreed to the privacy policy.
     */
    public void onInit() {
        SDKInitializer.setAgreePrivacy(this, true);
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.initialize(this);
    }

    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            HttpUrl base = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        return builder.build();
    }
}
