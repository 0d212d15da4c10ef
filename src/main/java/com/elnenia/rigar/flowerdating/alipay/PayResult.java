/*
 * Turns Alipay's result string into its status and result values, and drops the memo and any other
 * keys.
 */
package com.elnenia.rigar.flowerdating.alipay;

/**
 * 支付宝返回的结果串：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            // This test must come before the "result" test, since "resultStatus" also starts with
            // "result" and would otherwise be stored as result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * Drops the key and the one character after it, then the outer braces. For example,
     * "resultStatus={9000}" gives "9000".
     */
    private String valueOf(String part, String key) {
        String value = part.substring(key.length() + 1).trim();
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
