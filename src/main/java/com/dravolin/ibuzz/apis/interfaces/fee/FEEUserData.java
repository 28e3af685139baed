package com.dravolin.ibuzz.apis.interfaces.fee;

import com.dravolin.ibuzz.entities.dravolin.User;

/** A child whose fee is shown. */
public class FEEUserData {

    private User user;

    public User getUser() {
        return user;
    }
}
