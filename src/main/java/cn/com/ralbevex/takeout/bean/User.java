/*
 * Holds the signed-in account: id, nickname, mobile, avatar URL, signature and token. The current
 * instance lives in Constants.user. LunchActivity restores it, and MyDetailsActivity replaces it
 * with the server's copy after each save. It is Serializable, so it can be passed in Intent
 * extras.
 */
package cn.com.ralbevex.takeout.bean;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {
    /**
     * Sign-out in MyDetailsActivity sets this to an empty string and keeps the object.
     */
    private String id;
    private String userName;
    private String userMobile;
    private String headerUrl;
    private String signature;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
