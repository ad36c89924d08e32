// Stand-in for the IM service behind the IM SDK stand-in (com.netease.nimlib.sdk.*): one in-memory
// IM server in this process, with a user table, each account's message history per session,
// unread counts, recent-contact tags and the logged-in account.
//
// The other side of a conversation (a test, or the start) talks to the logged-in account through
// the public static methods here:
//   ImServer.createAccount(account, token)              - the app's server makes an IM account
//   ImServer.putUser(account, name, avatarUrl)          - add / change a user of the IM service
//   ImServer.deliver(from, to, text)                    - a text message from `from` arrives for `to`
//   ImServer.deliver(from, to, attachment)              - a custom message (or, for an
//                                                         AVChatAttachment, a call record) arrives
//   ImServer.deliverCustom(from, to, attachJson)        - a custom message given as its JSON, parsed
//                                                         by the app's registered attachment parser
//   ImServer.deliverTip(from, to, text)                 - a tip message arrives
//   ImServer.setOnlineStatus(StatusCode)                - e.g. KICKOUT / FORBIDDEN for this login
//   ImServer.messages(owner, session)                   - what an account's history holds
//   ImServer.reset()                                    - forget messages, observers and the
//                                                         login (between tests); accounts stay
// The backend stand-in creates each account it makes and hands on its name and avatar, as the
// app's server does with the IM service; only an account's own token logs it in.
// A message for the logged-in account goes to the MsgServiceObserve.observeReceiveMessage
// observers on the main thread; one for another account waits in its history until it logs in.
// Everything the app sends is stored for the sender (Out) and for the receiver (In, unread).
package com.zenteto.stub.nim;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServer {
    public static final List<Observer<?>> RECEIVE_OBSERVERS = new CopyOnWriteArrayList<>();
    public static final List<Observer<?>> STATUS_OBSERVERS = new CopyOnWriteArrayList<>();
    public static final List<Observer<?>> RECENT_OBSERVERS = new CopyOnWriteArrayList<>();
    public static final List<Observer<?>> RECENT_DELETED_OBSERVERS = new CopyOnWriteArrayList<>();
    private static final List<Runnable> CHANGE_LISTENERS = new CopyOnWriteArrayList<>();

    private static final Map<String, StandInUser> USERS = new HashMap<>();
    /** account -> the token it was created with. */
    private static final Map<String, String> TOKENS = new HashMap<>();
    /** owner account -> session id -> messages in arrival order. */
    private static final Map<String, Map<String, List<IMMessage>>> HISTORY = new HashMap<>();
    private static final Map<String, Map<String, Integer>> UNREAD = new HashMap<>();
    private static final Map<String, Map<String, Long>> TAGS = new HashMap<>();
    /** owner -> session -> time up to which the recent contact was deleted. */
    private static final Map<String, Map<String, Long>> DELETED_RECENT = new HashMap<>();

    private static volatile String account;
    private static MsgAttachmentParser parser;
    private static long lastTime;

    private ImServer() {
    }

    // ---------------------------------------------------------------- login

    public static synchronized void createAccount(String newAccount, String token) {
        TOKENS.put(newAccount, token);
    }

    /** Logs in; true for a created account and its token. */
    public static boolean login(String newAccount, String token) {
        synchronized (ImServer.class) {
            if (newAccount == null || token == null || !token.equals(TOKENS.get(newAccount))) {
                return false;
            }
            account = newAccount;
            if (!USERS.containsKey(newAccount)) {
                USERS.put(newAccount, new StandInUser(newAccount, newAccount, null));
            }
        }
        setOnlineStatus(StatusCode.LOGINED);
        return true;
    }

    public static void logout() {
        account = null;
        setOnlineStatus(StatusCode.UNLOGIN);
    }

    public static String currentAccount() {
        return account;
    }

    /** Tells the online-status observers of a status change (KICKOUT and FORBIDDEN also log out). */
    public static void setOnlineStatus(StatusCode status) {
        if (status == StatusCode.KICKOUT || status == StatusCode.FORBIDDEN) {
            account = null;
        }
        notifyObservers(STATUS_OBSERVERS, status);
    }

    // ---------------------------------------------------------------- users

    public static synchronized void putUser(String userAccount, String name, String avatar) {
        USERS.put(userAccount, new StandInUser(userAccount, name, avatar));
    }

    public static synchronized NimUserInfo user(String userAccount) {
        return userAccount == null ? null : USERS.get(userAccount);
    }

    // ---------------------------------------------------------------- the other side

    public static IMMessage deliver(String from, String to, String text) {
        return deliver(to, StandInMessage.incoming(from, MsgTypeEnum.text, text, null));
    }

    public static IMMessage deliver(String from, String to, MsgAttachment attachment) {
        MsgTypeEnum type = attachment instanceof AVChatAttachment ? MsgTypeEnum.avchat : MsgTypeEnum.custom;
        return deliver(to, StandInMessage.incoming(from, type, null, attachment));
    }

    /** A custom message given as the JSON its attachment travels as; needs the app's parser. */
    public static IMMessage deliverCustom(String from, String to, String attachJson) {
        MsgAttachmentParser p = parser;
        if (p == null) {
            throw new IllegalStateException("no custom attachment parser registered");
        }
        return deliver(from, to, p.parse(attachJson));
    }

    public static IMMessage deliverTip(String from, String to, String text) {
        return deliver(to, StandInMessage.incoming(from, MsgTypeEnum.tip, text, null));
    }

    private static IMMessage deliver(String to, StandInMessage message) {
        synchronized (ImServer.class) {
            store(to, message);
            Map<String, Integer> unread = inner(UNREAD, to);
            Integer count = unread.get(message.getSessionId());
            unread.put(message.getSessionId(), count == null ? 1 : count + 1);
        }
        if (to.equals(account)) {
            notifyObservers(RECEIVE_OBSERVERS, Collections.singletonList((IMMessage) message));
        }
        changed(to, message.getSessionId());
        return message;
    }

    // ---------------------------------------------------------------- what MsgService does

    public static synchronized void setAttachmentParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    /** Sends for the logged-in account: stored as sent, and a copy arrives for the receiver. */
    public static void send(IMMessage message) {
        String from = account;
        message.setStatus(MsgStatusEnum.success);
        synchronized (ImServer.class) {
            store(from, message);
        }
        String to = message.getSessionId();
        if (to != null && !to.equals(from)) {
            deliver(to, StandInMessage.receivedCopy(message, copyAttachment(message)));
        }
        changed(from, to);
    }

    /** The attachment as the receiver gets it: sent as JSON, read back with the app's parser. */
    private static MsgAttachment copyAttachment(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment == null) {
            return null;
        }
        if (attachment instanceof AVChatAttachment) {
            return AVChatAttachment.fromJson(attachment.toJson(true));
        }
        MsgAttachmentParser p = parser;
        if (message.getMsgType() == MsgTypeEnum.custom && p != null) {
            MsgAttachment parsed = p.parse(attachment.toJson(true));
            if (parsed != null) {
                return parsed;
            }
        }
        return attachment;
    }

    public static void saveLocal(IMMessage message) {
        synchronized (ImServer.class) {
            store(account, message);
        }
        changed(account, message.getSessionId());
    }

    /** Copies extension and status of message onto the stored one with the same uuid. */
    public static void update(IMMessage message) {
        synchronized (ImServer.class) {
            List<IMMessage> list = inner(HISTORY, account).get(message.getSessionId());
            if (list != null) {
                for (IMMessage stored : list) {
                    if (stored != message && stored.getUuid().equals(message.getUuid())) {
                        stored.setRemoteExtension(message.getRemoteExtension());
                        stored.setStatus(message.getStatus());
                    }
                }
            }
        }
        changed(account, message.getSessionId());
    }

    /** The logged-in account's history with sessionId. */
    public static List<IMMessage> messages(String sessionId) {
        return messages(account, sessionId);
    }

    public static synchronized List<IMMessage> messages(String owner, String sessionId) {
        List<IMMessage> list = inner(HISTORY, owner).get(sessionId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static void clearUnread(String sessionId) {
        synchronized (ImServer.class) {
            if (account == null || inner(UNREAD, account).remove(sessionId) == null) {
                return;
            }
        }
        changed(account, sessionId);
    }

    public static synchronized List<RecentContact> recentContacts() {
        List<RecentContact> result = new ArrayList<>();
        if (account == null) {
            return result;
        }
        for (String sessionId : inner(HISTORY, account).keySet()) {
            RecentContact contact = recentContact(sessionId);
            if (contact != null) {
                result.add(contact);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return result;
    }

    /** The logged-in account's recent contact for sessionId, or null (no messages, or deleted). */
    private static RecentContact recentContact(String sessionId) {
        List<IMMessage> list = inner(HISTORY, account).get(sessionId);
        if (list == null || list.isEmpty()) {
            return null;
        }
        IMMessage last = list.get(list.size() - 1);
        Long deletedUpTo = inner(DELETED_RECENT, account).get(sessionId);
        if (deletedUpTo != null && last.getTime() <= deletedUpTo) {
            return null;
        }
        Integer unread = inner(UNREAD, account).get(sessionId);
        Long tag = inner(TAGS, account).get(sessionId);
        return new StandInRecentContact(sessionId, last, unread == null ? 0 : unread, tag == null ? 0 : tag);
    }

    public static void deleteRecent(String sessionId) {
        RecentContact deleted;
        synchronized (ImServer.class) {
            deleted = recentContact(sessionId);
            List<IMMessage> list = inner(HISTORY, account).get(sessionId);
            long upTo = list == null || list.isEmpty() ? now() : list.get(list.size() - 1).getTime();
            inner(DELETED_RECENT, account).put(sessionId, upTo);
            inner(UNREAD, account).remove(sessionId);
        }
        if (deleted != null) {
            notifyObservers(RECENT_DELETED_OBSERVERS, deleted);
        }
        changed(null, sessionId);
    }

    public static void clearHistory(String sessionId) {
        synchronized (ImServer.class) {
            inner(HISTORY, account).remove(sessionId);
            inner(UNREAD, account).remove(sessionId);
        }
        changed(null, sessionId);
    }

    public static void setTag(String sessionId, long tag) {
        synchronized (ImServer.class) {
            inner(TAGS, account).put(sessionId, tag);
        }
        changed(account, sessionId);
    }

    // ---------------------------------------------------------------- observers

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void observe(List observers, Observer<?> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /** For the stand-in's own screens: run whenever stored messages or contacts change. */
    public static void addChangeListener(Runnable listener) {
        CHANGE_LISTENERS.add(listener);
    }

    public static void removeChangeListener(Runnable listener) {
        CHANGE_LISTENERS.remove(listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void notifyObservers(List<Observer<?>> observers, Object event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer observer : observers) {
                observer.onEvent(event);
            }
        });
    }

    /**
     * Messages of owner's session changed: the recent-contact observers hear of that contact
     * (owner = the logged-in account), the stand-in's screens refresh.
     */
    private static void changed(String owner, String sessionId) {
        if (owner != null && owner.equals(account)) {
            RecentContact contact;
            synchronized (ImServer.class) {
                contact = recentContact(sessionId);
            }
            if (contact != null) {
                notifyObservers(RECENT_OBSERVERS, Collections.singletonList(contact));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Runnable listener : CHANGE_LISTENERS) {
                listener.run();
            }
        });
    }

    // ---------------------------------------------------------------- store

    public static synchronized void reset() {
        HISTORY.clear();
        UNREAD.clear();
        TAGS.clear();
        DELETED_RECENT.clear();
        RECEIVE_OBSERVERS.clear();
        STATUS_OBSERVERS.clear();
        RECENT_OBSERVERS.clear();
        RECENT_DELETED_OBSERVERS.clear();
        CHANGE_LISTENERS.clear();
        account = null;
    }

    /** Message time in ms, strictly increasing so messages keep their order. */
    static synchronized long now() {
        long t = System.currentTimeMillis();
        lastTime = t > lastTime ? t : lastTime + 1;
        return lastTime;
    }

    private static void store(String owner, IMMessage message) {
        if (owner == null) {
            return;
        }
        Map<String, List<IMMessage>> sessions = inner(HISTORY, owner);
        List<IMMessage> list = sessions.get(message.getSessionId());
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(message.getSessionId(), list);
        }
        list.remove(message);
        list.add(message);
    }

    private static <V> Map<String, V> inner(Map<String, Map<String, V>> map, String owner) {
        Map<String, V> inner = map.get(owner);
        if (inner == null) {
            inner = new LinkedHashMap<>();
            if (owner != null) {
                map.put(owner, inner);
            }
        }
        return inner;
    }
}
