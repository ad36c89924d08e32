// Stand-in for the IM UI kit's team helper. The in-memory IM has no teams (no team nicknames), so
// a member's name is the user's display name.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

public final class TeamHelper {
    private TeamHelper() {
    }

    /** The member's name, also for the logged-in account itself. */
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }

    /** The member's name; "我" for the logged-in account. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        return UserInfoHelper.getUserDisplayName(account);
    }
}
