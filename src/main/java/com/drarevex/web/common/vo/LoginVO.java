package com.drarevex.web.common.vo;

import java.util.Map;

/**
 * What a login answers: the session token and the user's paid features, each with the time it
 * expires (milliseconds since the epoch).
 */
public class LoginVO {
    private String token;
    private Map<String, Long> features;

    public String getToken() {
        return token;
    }

    public Map<String, Long> getFeatures() {
        return features;
    }
}
