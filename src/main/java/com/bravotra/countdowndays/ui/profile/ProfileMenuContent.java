/*
 * Holds fixed text for the profile screen: a message constant, an unmodifiable list of feature
 * titles, and helpers that build the about title and the version label. aboutTitle puts a fixed
 * prefix before the app name, and versionText adds "v" before a version name, so "2.0.0" becomes
 * "v2.0.0".
 */
package com.bravotra.countdowndays.ui.profile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProfileMenuContent {

    public static final String UNAVAILABLE_MESSAGE = "\u8be5\u529f\u80fd\u6682\u65f6\u8fd8\u672a\u5f00\u653e\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85";

    private static final List<String> UNAVAILABLE_FEATURE_TITLES = Collections.unmodifiableList(
            Arrays.asList("\u53cc\u4eba\u6570\u636e\u540c\u6b65", "\u4e3b\u9898\u88c5\u626e", "\u684c\u9762\u7ec4\u4ef6", "\u63d0\u9192\u8bbe\u7f6e")
    );

    private ProfileMenuContent() {}

    public static List<String> getUnavailableFeatureTitles() {
        return UNAVAILABLE_FEATURE_TITLES;
    }

    public static String aboutTitle(String appName) {
        return "\u5173\u4e8e " + appName;
    }

    public static String versionText(String versionName) {
        return "v" + versionName;
    }
}
