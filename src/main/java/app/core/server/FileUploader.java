/*
 * Sends one file plus text parameters to uploadUrl as a multipart/form-data POST and returns the
 * reply body. A caller sets the URL, adds parameters, then calls Uploadfile. Parameters stay in
 * the map across uploads until RemoveAllParameters clears them. The body is streamed in chunks, so
 * neither the field text nor the file has to be held whole. The reply is read through
 * Server.readBody.
 */
package app.core.server;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploads a file as a multipart/form-data POST: the added parameters as text fields, then the
 * file as the "file" field. Blocking; run it off the UI thread.
 */
public class FileUploader {
    /**
     * Used for both the connect and the read timeout.
     */
    private static final int TIMEOUT_MS = 60000;

    private String uploadUrl;
    /**
     * Insertion order is the order of the form fields; putting an existing key again replaces its
     * value but keeps its first position.
     */
    private final Map<String, String> parameters = new LinkedHashMap<>();

    /**
     * Returns this so calls can be chained; it must be called before Uploadfile, which opens this
     * URL.
     */
    public FileUploader setFileUploadUrl(String url) {
        this.uploadUrl = url;
        return this;
    }

    public void RemoveAllParameters() {
        parameters.clear();
    }

    public void addParamters(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * Sends file with the parameters and returns the server's reply text (the caller treats a
     * reply containing "success" as success). progress, if given, is advanced from 0 to 100 as
     * the file is sent.
     */
    public String Uploadfile(File file, ProgressDialog progress) throws IOException {
        // Every part starts with a line of "--" plus this boundary, and the body ends with the
        // same line plus a trailing "--".
        String boundary = "----FileUploader" + System.currentTimeMillis();
        String lineEnd = "\r\n";

        HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // A chunk length of 0 picks the default chunk size; chunked mode lets the body be
            // written without first knowing its total length.
            connection.setChunkedStreamingMode(0);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            OutputStream out = connection.getOutputStream();
            try {
                StringBuilder fields = new StringBuilder();
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    fields.append("--").append(boundary).append(lineEnd);
                    fields.append("Content-Disposition: form-data; name=\"").append(parameter.getKey()).append('"')
                            .append(lineEnd).append(lineEnd);
                    // A null value is sent as an empty field rather than as the text "null".
                    fields.append(parameter.getValue() == null ? "" : parameter.getValue()).append(lineEnd);
                }
                // The type is guessed from the file name's extension; when nothing is guessed the
                // part falls back to application/octet-stream.
                String contentType = URLConnection.guessContentTypeFromName(file.getName());
                fields.append("--").append(boundary).append(lineEnd);
                fields.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName())
                        .append('"').append(lineEnd);
                fields.append("Content-Type: ")
                        .append(contentType == null ? "application/octet-stream" : contentType)
                        .append(lineEnd).append(lineEnd);
                // All the part headers go out as one UTF-8 write, before any file byte.
                out.write(fields.toString().getBytes(StandardCharsets.UTF_8));

                long total = file.length();
                long sent = 0;
                InputStream in = new FileInputStream(file);
                try {
                    byte[] chunk = new byte[8192];
                    int n;
                    while ((n = in.read(chunk)) != -1) {
                        out.write(chunk, 0, n);
                        sent += n;
                        // The multiply comes before the divide, in long, so the percent is not
                        // truncated to 0; for example, 16384 of 20000 bytes gives 1638400 / 20000
                        // = 81. The total > 0 check skips an empty file, which would otherwise
                        // divide by zero.
                        if (progress != null && total > 0)
                            progress.setProgress((int) (sent * 100 / total));
                    }
                } finally {
                    in.close();
                }
                // The CRLF ends the file part, then the closing delimiter ends the body.
                out.write((lineEnd + "--" + boundary + "--" + lineEnd).getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }

            // Read only after the output stream is closed; HTTP error codes are read from the
            // error stream.
            return Server.readBody(connection);
        } finally {
            // Runs even when writing fails, so the connection is always released.
            connection.disconnect();
        }
    }
}
