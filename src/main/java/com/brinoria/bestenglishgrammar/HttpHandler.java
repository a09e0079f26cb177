package com.brinoria.bestenglishgrammar;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body to the server (ServerUtilities) and returns what it answers.
 */
public class HttpHandler {

    /**
     * POSTs body as JSON to reqUrl on the calling thread. Returns the response body, or null when
     * the request fails or the server answers with an error status.
     */
    public String makeServiceCall(String reqUrl, JSONObject body) {
        String response = null;
        try {
            URL url = new URL(reqUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // setDoOutput(true) has to be set before getOutputStream can send a body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 leaves response null, including the other 2xx codes.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line ends, so each line gets a '\n' back, and a non-empty
                    // body always ends with one.
                    sb.append(line).append('\n');
                }
                reader.close();
                response = sb.toString();
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
