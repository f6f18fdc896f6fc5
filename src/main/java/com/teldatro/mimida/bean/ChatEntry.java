package com.teldatro.mimida.bean;

/**
 * One chat message as the chat shows it: type 0 another member's, 1 the user's own; isSend false
 * for an own message that did not get through. chatTime is in epoch milliseconds.
 */
public class ChatEntry {
    private final int type;
    private boolean isSend;
    private final String content, cid, fromUid, nickName, portraitUrl;
    private final long chatTime;

    public ChatEntry(int type, boolean isSend, String content, String cid, String fromUid, String nickName,
                     String portraitUrl, long chatTime) {
        this.type = type;
        this.isSend = isSend;
        this.content = content;
        this.cid = cid;
        this.fromUid = fromUid;
        this.nickName = nickName;
        this.portraitUrl = portraitUrl;
        this.chatTime = chatTime;
    }

    public int getType() {
        return type;
    }

    public boolean getIsSend() {
        return isSend;
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public long getChatTime() {
        return chatTime;
    }
}
