/*
 * Holds the user and the session token returned together by login.
 */
package com.elnenia.rigar.flowerdating.entity.jsonvo;

import com.elnenia.rigar.flowerdating.entity.User;

/**
 * 登录返回的用户和令牌
 */
public class UserVo {
    private User user;
    private String token;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
