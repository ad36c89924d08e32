/*
 * Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 (the JDK's HttpServer,
 * a free port) that answers every endpoint the app calls — both API stacks, the IM server's
 * "user/create.action", the cloud store's form upload, the image base and the web pages — from
 * what was sent and stored in memory. start() also points the app's host setting (the system
 * property "zenteto.host") at it. No real SMS, no real payment: orders stay unpaid unless a test
 * calls markOrderPaid.
 */
package com.zenteto.stub.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public final class Backend {
    /** The app's host setting (com.zenteto.commonlib.http.Hosts.PROPERTY). */
    public static final String HOST_PROPERTY = "zenteto.host";

    private static HttpServer server;
    private static Store store;
    private static String baseUrl;

    private Backend() {
    }

    /**
     * Starts the server once (later calls reuse it), points the host setting at it and returns
     * its base URL, e.g. "http://127.0.0.1:41234/".
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                String base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
                Store st = new Store(base);
                Router router = new Router(st);
                LoginApi.register(router, st);
                MainApi.register(router, st);
                MineApi.register(router, st);
                HomeApi.register(router, st);
                MiscApi.register(router, st);
                s.createContext("/", router::dispatch);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                server = s;
                store = st;
                baseUrl = base;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Set on every call: another copy of this class (another test sandbox) may have moved it.
        System.setProperty(HOST_PROPERTY, baseUrl.substring(0, baseUrl.length() - 1));
        return baseUrl;
    }

    /** The base URL, ending in "/" (starts the server if needed). */
    public static String baseUrl() {
        return start();
    }

    private static Store store() {
        start();
        return store;
    }

    // ------------------------------------------------------------------ what a test reads

    /** The last SMS code made up for this phone (register, reset or bind), as the SMS would show. */
    public static String lastSmsCode(String phone) {
        Store s = store();
        synchronized (s) {
            return s.lastCode.get(phone);
        }
    }

    /** The uid registered with this phone, or 0. */
    public static int userId(String phone) {
        Store s = store();
        synchronized (s) {
            Store.User u = s.userByPhone(phone);
            return u == null ? 0 : u.uid;
        }
    }

    /** The IM account of a user, or null. */
    public static String imAccount(int uid) {
        Store s = store();
        synchronized (s) {
            Store.User u = s.user(uid);
            return u == null ? null : u.imAccount;
        }
    }

    public static int gold(int uid) {
        Store s = store();
        synchronized (s) {
            Store.User u = s.user(uid);
            return u == null ? 0 : u.gold;
        }
    }

    public static boolean follows(int fromUid, int toUid) {
        Store s = store();
        synchronized (s) {
            return s.follows(fromUid, toUid);
        }
    }

    public static boolean blocked(int byUid, int whomUid) {
        Store s = store();
        synchronized (s) {
            return s.blocked(byUid, whomUid);
        }
    }

    /** The id of the last order made through /pay/order, or null. */
    public static String lastOrderId() {
        Store s = store();
        synchronized (s) {
            String last = null;
            for (String id : s.orders.keySet()) last = id;
            return last;
        }
    }

    public static boolean orderPaid(String orderId) {
        Store s = store();
        synchronized (s) {
            Store.Order o = s.orders.get(orderId);
            return o != null && o.paid;
        }
    }

    /** Bodies of the requests whose path starts with pathPrefix, oldest first. */
    public static List<String> bodies(String pathPrefix) {
        Store s = store();
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (String[] r : s.log) if (r[0].startsWith(pathPrefix)) out.add(r[1]);
            return Collections.unmodifiableList(out);
        }
    }

    /** Body of the last request whose path starts with pathPrefix, or null. */
    public static String lastBody(String pathPrefix) {
        List<String> b = bodies(pathPrefix);
        return b.isEmpty() ? null : b.get(b.size() - 1);
    }

    /** Paths of every request so far, oldest first. */
    public static List<String> paths() {
        Store s = store();
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (String[] r : s.log) out.add(r[0]);
            return Collections.unmodifiableList(out);
        }
    }

    // ------------------------------------------------------------------ what only a test may set

    /** Billing: marks an order paid and credits its coins. Only a test's own call does this. */
    public static boolean markOrderPaid(String orderId) {
        Store s = store();
        synchronized (s) {
            Store.Order o = s.orders.get(orderId);
            if (o == null || o.paid) return false;
            Store.User u = s.user(o.uid);
            com.google.gson.JsonObject p = s.product(o.productId);
            if (u == null || p == null) return false;
            o.paid = true;
            int coins = p.get("goldNumber").getAsInt() + p.get("giveGoldNumber").getAsInt();
            u.gold += coins;
            u.recharged = true;
            s.goldRecord(u, 1, coins, "充值 " + p.get("title").getAsString());
            return true;
        }
    }

    /**
     * The version /app/version/{channel} answers, in the app's form (versionName "1.0.0" compares
     * as 10000; that is the default). updateType 1 is a forced update.
     */
    public static void setServerVersion(int version, int updateType) {
        Store s = store();
        synchronized (s) {
            s.serverVersion = version;
            s.updateType = updateType;
        }
    }

    public static void setServerVersion(int version) {
        setServerVersion(version, 0);
    }

    public static void setGold(int uid, int gold) {
        Store s = store();
        synchronized (s) {
            Store.User u = s.user(uid);
            if (u != null) u.gold = gold;
        }
    }

    public static void setCharmLevel(int uid, int level) {
        Store s = store();
        synchronized (s) {
            Store.User u = s.user(uid);
            if (u != null) u.charmLevel = level;
        }
    }

    public static void setIntimacy(int uidA, int uidB, double value) {
        Store s = store();
        synchronized (s) {
            s.intimacy.put(Store.pair(uidA, uidB), Store.round(value));
        }
    }

    /** Makes fromUid follow toUid, as /user/homepage/follow does. */
    public static void follow(int fromUid, int toUid) {
        Store s = store();
        synchronized (s) {
            s.follows.add(fromUid + ">" + toUid);
        }
    }
}
