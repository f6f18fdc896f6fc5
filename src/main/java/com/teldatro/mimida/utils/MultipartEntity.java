/*
 * Builds a multipart/form-data request body in memory for Apache HttpClient. Each addPart call
 * appends one part to the parts buffer, with the token field written before the first file part,
 * and body() copies that buffer and appends the closing boundary. getContentLength, getContent and
 * writeTo each call body(), so parts added between those calls change what is sent.
 */
package com.teldatro.mimida.utils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A multipart/form-data body with the boundary AaB03x: the user's token and file parts, and, for a
 * post, its text fields.
 */
public class MultipartEntity implements HttpEntity {
    private static final String BOUNDARY = "AaB03x";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Holds every part written so far, without the closing "--AaB03x--" line, which body()
     * appends.
     */
    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();
    /**
     * Ensures the token field is written only once, however many files are added.
     */
    private boolean tokenWritten;

    /** A text field. */
    public void addPart(String name, String value) {
        // addPart("a", "b") writes "--AaB03x", then the Content-Disposition line with name "a", a
        // blank line, and "b" followed by CRLF; the name and value are inserted as given.
        write("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value + "\r\n");
    }

    /** The user's token (once), then a file part named name with the stream's bytes. */
    public void addPart(String token, String name, String fileName, InputStream in) {
        if (!tokenWritten) {
            addPart("token", token);
            tokenWritten = true;
        }
        write("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        try {
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at the end of the stream, or 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                parts.write(buffer, 0, n);
            }
            // The stream is closed here, so callers hand it over and must not reuse it.
            in.close();
        } catch (IOException e) {
            // A read error keeps the bytes copied so far, and the part is still closed below.
            e.printStackTrace();
        }
        // The CRLF ends the file's bytes before the next boundary line.
        write("\r\n");
    }

    private void write(String text) {
        byte[] bytes = text.getBytes(UTF8);
        parts.write(bytes, 0, bytes.length);
    }

    /**
     * Builds a fresh array on every call; the closing boundary ends the body even when no part was
     * added.
     */
    private byte[] body() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] end = ("--" + BOUNDARY + "--\r\n").getBytes(UTF8);
        body.write(parts.toByteArray(), 0, parts.size());
        body.write(end, 0, end.length);
        return body.toByteArray();
    }

    @Override
    public boolean isRepeatable() {
        // The body comes from memory, so it can be sent again.
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        return body().length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(body());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(body());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() {
    }
}
