/*
 * Stand-in for the imageselect helper library's HTTP task runner: sends a POST on a background
 * thread (form-urlencoded UTF-8, or multipart/form-data when files are given) and hands the
 * reply body or an error message to the listener on the main thread.
 */
package cn.com.imageselect.util.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskUtil {
    private static final int TIMEOUT_MS = 15000;
    private final RequestCallbackListener listener;

    public TaskUtil(RequestCallbackListener listener) {
        this.listener = listener;
    }

    public void doRequest(String url, Map<String, String> params, Map<String, File> files, int requestCode) {
        Map<String, List<File>> lists = null;
        if (files != null) {
            lists = new LinkedHashMap<>();
            for (Map.Entry<String, File> e : files.entrySet()) {
                if (e.getValue() != null) lists.put(e.getKey(), Collections.singletonList(e.getValue()));
            }
        }
        start(url, params, lists, requestCode);
    }

    public void doImgRequest(String url, Map<String, String> params, Map<String, List<File>> files, int requestCode) {
        start(url, params, files, requestCode);
    }

    private void start(final String url, final Map<String, String> params,
                       final Map<String, List<File>> files, final int requestCode) {
        new Thread(() -> {
            try {
                final String body = post(url, params, files);
                deliver(() -> listener.doResult(body, requestCode));
            } catch (Exception e) {
                final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                deliver(() -> listener.onErr(msg));
            }
        }).start();
    }

    private static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String post(String url, Map<String, String> params, Map<String, List<File>> files) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (files == null) {
                byte[] form = formBody(params);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(form.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form);
                }
            } else {
                String boundary = "----TaskUtil" + Long.toHexString(System.nanoTime());
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                conn.setChunkedStreamingMode(0);
                try (OutputStream out = conn.getOutputStream()) {
                    writeMultipart(out, boundary, params, files);
                }
            }
            int code = conn.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code);
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] formBody(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void writeMultipart(OutputStream out, String boundary, Map<String, String> params,
                                       Map<String, List<File>> files) throws IOException {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) continue;
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n");
            }
        }
        for (Map.Entry<String, List<File>> e : files.entrySet()) {
            if (e.getValue() == null) continue;
            for (File f : e.getValue()) {
                if (f == null) continue;
                String type = URLConnection.guessContentTypeFromName(f.getName());
                if (type == null) type = "application/octet-stream";
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: " + type + "\r\n\r\n");
                try (InputStream in = new FileInputStream(f)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
                write(out, "\r\n");
            }
        }
        write(out, "--" + boundary + "--\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
