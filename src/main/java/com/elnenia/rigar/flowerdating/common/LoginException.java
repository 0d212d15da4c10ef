/*
 * Checked exception, with or without a message, marking that the user is not logged in.
 */
package com.elnenia.rigar.flowerdating.common;

/**
 * 尚未登陆异常
 */
public class LoginException extends Exception {

    public LoginException() {

    }

    public LoginException(String message) {
      super(message);
    }
}
