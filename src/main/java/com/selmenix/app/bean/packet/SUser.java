/*
 * Socket-side user with three public string fields: username, name and avatar. Nothing here
 * relates username to name or validates the avatar value.
 */
package com.selmenix.app.bean.packet;

public class SUser {

    public String username;
    public String name;
    public String avatar;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
