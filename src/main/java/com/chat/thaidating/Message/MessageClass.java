package com.chat.thaidating.Message;

import com.google.firebase.Timestamp;

/** One message document of users/{uid}/chats/{peer}/chats, as read by toObject(MessageClass.class). */
public final class MessageClass {
    public Timestamp chat_datesent;
    public String chat_sender;
    public String chat_receiver;
    public String chat_message;
    public String chat_image;
    public String chat_seenchat;

    public MessageClass() {
    }

    public MessageClass(Timestamp chatDateSent, String sender, String receiver, String message, String image,
                        String seenChat) {
        this.chat_datesent = chatDateSent;
        this.chat_sender = sender;
        this.chat_receiver = receiver;
        this.chat_message = message;
        this.chat_image = image;
        this.chat_seenchat = seenChat;
    }

    public Timestamp getChatDateSent() { return chat_datesent; }
    public String getChatSender() { return chat_sender; }
    public String getChatReceiver() { return chat_receiver; }
    public String getChatMessage() { return chat_message; }
    public String getChatImage() { return chat_image; }
    public String getChatSeenChat() { return chat_seenchat; }
}
