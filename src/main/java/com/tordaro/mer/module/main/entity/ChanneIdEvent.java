/*
 * Carries one channelId string, which is public and can also be set by the constructor or the
 * setter. The getter returns it unchanged, null included.
 */
package com.tordaro.mer.module.main.entity;

import java.io.Serializable;

public class ChanneIdEvent implements Serializable {

    public ChanneIdEvent() {
    }

    public String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public ChanneIdEvent(String channelId) {

        this.channelId = channelId;
    }
}
