/*
 * Drains an input stream into memory in 4 KB chunks and decodes the bytes as UTF-8, closing the
 * stream however the read ends.
 */
package com.garrilin.streannott.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole stream as UTF-8 text and closes it.
 */
public class StreamReader {

    private final InputStream inputStream;

    public StreamReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public String convertToString() {
        // The try closes the stream even on failure; an IOException is logged and null is
        // returned, so callers must allow for null.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.logError("StreamReader", e);
            return null;
        }
    }
}
