package com.kk.securityhttp.engin;

import android.content.Context;

import com.google.gson.Gson;
import com.kk.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Stand-in for the outside library's HTTP engine (com.kk.securityhttp, not served): a form POST
 * over HttpURLConnection, the answer parsed by Gson into the asked class (String as is), as an rx
 * Observable subscribed on the io scheduler. A failed request or an unreadable answer gives null.
 * The three flags of rxpost (encryption and compression switches of the library) are not used.
 */
public class HttpCoreEngin {

    private static final String TAG = HttpCoreEngin.class.getSimpleName();
    private static HttpCoreEngin mInstance;
    private final Gson mGson = new Gson();

    public static synchronized HttpCoreEngin get(Context context) {
        if (mInstance == null) {
            mInstance = new HttpCoreEngin();
        }
        return mInstance;
    }

    public <T> Observable<T> rxpost(final String url, final Class<T> clazz, final Map<String, String> params,
                                    boolean isEncrypt, boolean isZip, boolean isRsa) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                try {
                    String body = post(url, params);
                    return clazz == String.class ? clazz.cast(body) : mGson.fromJson(body, clazz);
                } catch (Exception e) {
                    LogUtil.msg(TAG + " " + url + " 请求失败:" + e);
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private String post(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
