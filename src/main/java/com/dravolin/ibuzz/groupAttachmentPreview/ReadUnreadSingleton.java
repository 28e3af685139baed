package com.dravolin.ibuzz.groupAttachmentPreview;

import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadUnreadSendModel;

import java.util.ArrayList;

/**
 * Read receipts gathered while posts are shown, kept until the feed sends and clears them.
 */
public class ReadUnreadSingleton {

    private static ReadUnreadSingleton instance;
    private ArrayList<ReadUnreadSendModel> alReadUnread = new ArrayList<>();

    private ReadUnreadSingleton() {
    }

    public static synchronized ReadUnreadSingleton getInstance() {
        if (instance == null) instance = new ReadUnreadSingleton();
        return instance;
    }

    public ArrayList<ReadUnreadSendModel> getAlReadUnread() {
        return alReadUnread;
    }

    public void setAlReadUnread(ReadUnreadSendModel model) {
        alReadUnread.add(model);
    }
}
