// Stand-in for the QWeather plugin SDK's (obfuscated) HTTP client com.qweather.plugin.a.g (the SDK jar
// is served by no registry). g.a() is the singleton; each request is an HTTP GET of the URL with the
// params as its URL-encoded (UTF-8) query, sent synchronously on the calling thread. When the system
// property "qweather.host" is set (e.g. "http://127.0.0.1:8080"), it replaces the URL's scheme and
// host(:port).
package com.qweather.plugin.a;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g {

    private static final g INSTANCE = new g();

    private final Gson gson = new Gson();

    public static g a() {
        return INSTANCE;
    }

    /**
     * Hands the reply's "HeWeather6" array, each entry parsed into cls, to cb.a(List).
     */
    public <T> void a(String url, HashMap<String, String> params, Class<T> cls, f<T> cb) {
        List<T> list = new ArrayList<>();
        try {
            JsonArray array = JsonParser.parseString(get(url, params)).getAsJsonObject().getAsJsonArray("HeWeather6");
            if (array == null) {
                throw new IOException("no HeWeather6 in the reply");
            }
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (Exception e) {
            cb.a(e);
            return;
        }
        cb.a(list);
    }

    /**
     * Hands the reply body as-is to cb.a(String).
     */
    public void a(String url, HashMap<String, String> params, h cb) {
        String body;
        try {
            body = get(url, params);
        } catch (Exception e) {
            cb.a(e);
            return;
        }
        cb.a(body);
    }

    private String get(String url, HashMap<String, String> params) throws IOException {
        String host = System.getProperty("qweather.host");
        if (host != null && !host.isEmpty()) {
            url = host.replaceAll("/+$", "") + new URL(url).getFile();
        }
        StringBuilder full = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            full.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(full.toString()).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + full);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
