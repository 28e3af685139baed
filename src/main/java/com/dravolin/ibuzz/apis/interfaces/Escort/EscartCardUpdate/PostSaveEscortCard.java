package com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate;

import java.io.Serializable;

/**
 * The edit of one card, as sent to the server: key is "father", "mother", "escort1" or "escort2",
 * student_id the child's user id; the rest are the person's new details.
 */
public class PostSaveEscortCard implements Serializable {

    public String key;
    public String profile_image;
    public String student_id;
    public String first_name;
    public String middle_name;
    public String last_name;
    public String mobile_number;
    public String email;
    public String adhaar_card;
}
