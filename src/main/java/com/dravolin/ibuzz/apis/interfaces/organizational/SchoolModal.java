package com.dravolin.ibuzz.apis.interfaces.organizational;

import java.io.Serializable;

/**
 * One school of an organisation account, with the session (user id and token) the account has in
 * that school; UserSession.initializeAndSaveSession makes it the current session.
 */
public class SchoolModal implements Serializable {

    public String school_name;
    public String school_id;
    public String user_id;
    public String token;
}
