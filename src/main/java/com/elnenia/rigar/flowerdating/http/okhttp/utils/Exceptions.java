/*
 * Holds a helper that throws IllegalArgumentException with the given message.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.utils;

public class Exceptions {
    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
