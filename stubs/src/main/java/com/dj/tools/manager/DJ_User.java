/*
 * Stand-in for the DJ channel SDK (com.dj.tools): the signed-in channel user. The token is the one
 * the platform server checks: DJ_GameProxy.signToken of the user id.
 */
package com.dj.tools.manager;

public class DJ_User {
    private final String userId;
    private final String channelUserId;
    private final String channelUserName;
    private final String checkTokenUrl;

    public DJ_User(String userId, String channelUserId, String channelUserName, String checkTokenUrl) {
        this.userId = userId;
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.checkTokenUrl = checkTokenUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public String getCheckTokenUrl() {
        return checkTokenUrl;
    }

    public String getToken() {
        return DJ_GameProxy.signToken(getUserId());
    }
}
