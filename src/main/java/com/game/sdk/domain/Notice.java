package com.game.sdk.domain;

/**
 * Announcement the platform server sends with a login.
 */
public class Notice {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
