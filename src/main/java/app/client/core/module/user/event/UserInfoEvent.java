/*
 * An event that keeps the UserInfoVo it was built with and hands the same instance back through
 * getUserInfo().
 */
package app.client.core.module.user.event;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;

/** Posted when the user's info changed, with the new info. */
public class UserInfoEvent {

    private final UserInfoVo userInfo;

    public UserInfoEvent(UserInfoVo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoVo getUserInfo() {
        return userInfo;
    }
}
