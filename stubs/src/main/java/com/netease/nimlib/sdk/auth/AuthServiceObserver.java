// Stand-in for the IM SDK's login-state observer service: observers are told each status change
// of the in-memory IM (login, logout, and ImServer.setOnlineStatus for kick-out / forbidden).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.zenteto.stub.nim.ImServer;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        ImServer.observe(ImServer.STATUS_OBSERVERS, observer, register);
    }
}
