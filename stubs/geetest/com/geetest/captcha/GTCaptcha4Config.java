/*
 * Stand-in for the GeeTest captcha v4 SDK (com.geetest.captcha; not served, and its captcha service can't be
 * reached here): GTCaptcha4Config and its Builder.
 */
package com.geetest.captcha;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub stores the debug, language, time-out, touch-outside and params settings, but no getter
 * exposes them and the client's init ignores the config, unlike GeeTest's SDK, which applies them
 * to its captcha.
 */
public class GTCaptcha4Config {

    private boolean debug;
    private String language;
    private int timeOut;
    private boolean canceledOnTouchOutside;
    private Map<String, Object> params = new HashMap<>();

    private GTCaptcha4Config() {
    }

    public static class Builder {
        private final GTCaptcha4Config config = new GTCaptcha4Config();

        public Builder() {
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setLanguage(String language) {
            config.language = language;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            config.timeOut = timeOut;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            config.params = params != null ? new HashMap<>(params) : new HashMap<>();
            return this;
        }

        public GTCaptcha4Config build() {
            return config;
        }
    }
}
