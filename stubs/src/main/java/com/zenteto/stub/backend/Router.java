/*
 * Stand-in for the app's backend server (HTTP plumbing): matches "METHOD /path/{var}" patterns,
 * parses JSON, form and multipart bodies, checks the "token" header, and writes replies in the
 * envelope the app's beans read: {"status", "message":{"code","description"}, "data", "timeStamp"}.
 */
package com.zenteto.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Router {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.open = open;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** A route acting for a logged-in user: a "token" header that is sent must be a live one. */
    void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, false, handler));
    }

    /** A route that ignores the token header (login, registration, uploads, files). */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    private static String[] split(String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            reply = route(call);
        } catch (RuntimeException e) {
            reply = Reply.fail(500, 500, "stand-in error: " + e);
        }
        byte[] bytes = reply.bytes;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.http, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply route(Call call) {
        synchronized (store) {
            store.log(call.path, call.rawText());
            String[] parts = split(call.path);
            for (Route r : routes) {
                if (!r.method.equals(call.method) || !matches(r.parts, parts, call.vars)) {
                    continue;
                }
                if (!r.open) {
                    String token = call.header("token");
                    if (token != null && !token.isEmpty() && store.userByToken(token) == null) {
                        return Reply.unauthorized();
                    }
                }
                return r.handler.handle(call);
            }
            if ("GET".equals(call.method)) {
                return Reply.notFound();
            }
            return Reply.fail(404, 404, "no such endpoint: " + call.path);
        }
    }

    private static boolean matches(String[] pattern, String[] parts, Map<String, String> vars) {
        // "**" as the last pattern part takes the rest of the path as the variable "rest".
        boolean tail = pattern.length > 0 && "**".equals(pattern[pattern.length - 1]);
        if (tail ? parts.length < pattern.length - 1 : parts.length != pattern.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (tail && i == pattern.length - 1) {
                StringBuilder rest = new StringBuilder();
                for (int j = i; j < parts.length; j++) {
                    rest.append(j > i ? "/" : "").append(parts[j]);
                }
                found.put("rest", rest.toString());
                break;
            }
            if (p.startsWith("{") && p.endsWith("}")) {
                found.put(p.substring(1, p.length() - 1), decode(parts[i]));
            } else if (!p.equals(parts[i])) {
                return false;
            }
        }
        vars.clear();
        vars.putAll(found);
        return true;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** One request: method, path, path variables, query, headers and the parsed body. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        final JsonObject body;
        final byte[] raw;
        private final HttpExchange exchange;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            this.path = exchange.getRequestURI().getRawPath();
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) parsePairs(q, query);
            this.raw = readAll(exchange.getRequestBody());
            String type = header("Content-Type");
            JsonObject json = new JsonObject();
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(type);
            } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parsePairs(new String(raw, StandardCharsets.UTF_8), form);
            } else if (raw.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: handlers see an empty body
                }
            }
            for (Map.Entry<String, String> f : form.entrySet()) {
                json.addProperty(f.getKey(), f.getValue());
            }
            this.body = json;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String rawText() {
            if (!files.isEmpty()) return GSON.toJson(form) + " +files " + files.keySet();
            return new String(raw, StandardCharsets.UTF_8);
        }

        String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String key, String dflt) {
            String s = str(key);
            return s == null ? dflt : s;
        }

        int integer(String key, int dflt) {
            String s = str(key);
            if (s == null || s.isEmpty()) return dflt;
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        double decimal(String key, double dflt) {
            String s = str(key);
            if (s == null || s.isEmpty()) return dflt;
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** true / "true" / 1 / "1" count as true. */
        boolean bool(String key) {
            String s = str(key);
            return "true".equalsIgnoreCase(s) || "1".equals(s) || "1.0".equals(s);
        }

        boolean has(String key) {
            return body.has(key) && !body.get(key).isJsonNull();
        }

        int var(String name) {
            try {
                return (int) Double.parseDouble(vars.get(name));
            } catch (RuntimeException e) {
                return 0;
            }
        }

        String svar(String name) {
            return vars.get(name);
        }

        private static void parsePairs(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(k.replace("+", " ")), decode(v.replace("+", " ")));
            }
        }

        private void parseMultipart(String type) {
            int at = type.indexOf("boundary=");
            if (at < 0) return;
            String boundary = type.substring(at + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(raw, delim, headerEnd + 4);
                if (next < 0) break;
                int contentEnd = next - 2; // CRLF before the next delimiter
                byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
                System.arraycopy(raw, headerEnd + 4, content, 0, content.length);
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, content);
                        String ct = null;
                        for (String line : headers.split("\r\n")) {
                            if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                        }
                        fileTypes.put(name, ct);
                    } else {
                        form.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String headers, String name) {
            String key = " " + name + "=\"";
            int at = headers.indexOf(key);
            if (at < 0) {
                key = ";" + name + "=\"";
                at = headers.indexOf(key);
            }
            if (at < 0) return null;
            int end = headers.indexOf('"', at + key.length());
            return end < 0 ? null : headers.substring(at + key.length(), end);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** What goes back: HTTP status, content type, extra headers and bytes. */
    static final class Reply {
        int http = 200;
        String contentType = "application/json;charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] bytes = new byte[0];

        static Reply envelope(int status, int code, String description, JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            JsonObject m = new JsonObject();
            m.addProperty("code", code);
            m.addProperty("description", description);
            o.add("message", m);
            o.add("data", data == null ? JsonNull.INSTANCE : data);
            o.addProperty("timeStamp", System.currentTimeMillis());
            return json(o);
        }

        static Reply ok(JsonElement data) {
            return envelope(200, 200, "成功", data);
        }

        static Reply ok() {
            return ok(JsonNull.INSTANCE);
        }

        static Reply ok(String key, Object value) {
            JsonObject o = new JsonObject();
            o.add(key, GSON.toJsonTree(value));
            return ok(o);
        }

        static Reply fail(int status, int code, String description) {
            return envelope(status, code, description, JsonNull.INSTANCE);
        }

        static Reply fail(int status, int code, String description, JsonElement data) {
            return envelope(status, code, description, data);
        }

        /** Plain 400 with a message the app shows. */
        static Reply bad(String description) {
            return fail(400, 400, description);
        }

        static Reply json(JsonElement e) {
            Reply r = new Reply();
            r.bytes = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply raw(String contentType, byte[] bytes) {
            Reply r = new Reply();
            r.contentType = contentType;
            r.bytes = bytes;
            return r;
        }

        static Reply html(String body) {
            return raw("text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }

        static Reply unauthorized() {
            Reply r = fail(401, 401, "登录已失效，请重新登录");
            r.http = 401;
            return r;
        }

        static Reply notFound() {
            Reply r = raw("text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            r.http = 404;
            return r;
        }

        static JsonPrimitive str(String s) {
            return new JsonPrimitive(s);
        }
    }
}
