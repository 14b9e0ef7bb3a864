// Stand-in for the app's backend, which can't be had: the multipart/form-data reading of the small
// replacement server (StubServer). Only what user/updateUser and notice/send send is needed.
package com.peldavik.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Multipart {

    /**
     * 一个表单部分：name，可选的 filename（只有文件部分才有），和原始字节
     */
    static final class Part {
        String name;
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /**
     * Splits a multipart/form-data body into its parts. The boundary comes from the Content-Type
     * header; without one, no parts are returned.
     */
    static List<Part> parse(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        String boundary = param(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--boundary--" closes the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    part.name = param(line, "name");
                    part.filename = param(line, "filename");
                }
            }
            int dataStart = headersEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            part.data = Arrays.copyOfRange(body, dataStart, dataEnd);
            if (part.name != null) {
                parts.add(part);
            }
            pos = next;
        }
        return parts;
    }

    /**
     * Value of a "key=value" or key="value" parameter in a header line, or null.
     */
    private static String param(String header, String key) {
        if (header == null) {
            return null;
        }
        String[] segments = header.split(";");
        for (int i = 1; i < segments.length; i++) {
            String segment = segments[i].trim();
            int eq = segment.indexOf('=');
            if (eq > 0 && segment.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = segment.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
