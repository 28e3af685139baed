/*
 * Serializable record for a parent or escort of a student; its name, userType and student_id are
 * overwritten by EscortResponse.getChild.
 */
package com.dravolin.ibuzz.apis.interfaces.Escort;

import java.io.Serializable;

public class EscortPerson implements Serializable {
    public String user_id;
    public String first_name;
    public String last_name;
    public String middle_name;
    public String name;
    public String mobile_number;
    public String profile_image;
    public String email;
    public String student_id;
    public String adhaar_card;
    public String userType;
    public String relation;
    public EscortCardType escortCardType;
}
