package com.dravolin.ibuzz.directMessage.ui;

/**
 * One shared instance for the compose-mail screen; the screen only fetches it.
 */
public class DirectMsgGroupsSingleton {

    private static DirectMsgGroupsSingleton instance;

    private DirectMsgGroupsSingleton() {
    }

    public static synchronized DirectMsgGroupsSingleton getInstance() {
        if (instance == null) instance = new DirectMsgGroupsSingleton();
        return instance;
    }
}
