/*
 * Sends a form-encoded POST and hands back the answer as text. post() flattens every map in the
 * list into one key=value body and writes it. It then reads the whole response into memory and
 * decodes it as UTF-8. The call runs on the caller's thread and turns every exception into a null
 * return, while the finally block releases the connection on both paths.
 */
package com.brinoria.bestenglishgrammar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts form fields to a URL and returns the answer.
 */
public class HttpPoster {

    /**
     * POSTs the fields of every map in rows as one form (application/x-www-form-urlencoded,
     * UTF-8) and returns the response body, or null when the request fails.
     */
    public String post(String url, ArrayList<HashMap<String, String>> rows) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (HashMap<String, String> row : rows) {
                for (Map.Entry<String, String> field : row.entrySet()) {
                    // The ampersand goes before every pair but the first, so fields from later
                    // maps join the same body, and a key repeated across maps is sent twice.
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // A null key or value makes URLEncoder throw, so the whole call returns null.
                    form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
            }
            byte[] body = form.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // For an error status getInputStream throws, which lands in the catch and yields null
            // rather than the error body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
