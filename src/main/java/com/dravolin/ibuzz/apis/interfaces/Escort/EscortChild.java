/*
 * Serializable record for one student with parents, two escorts and profile details; escorts stays
 * unset until EscortResponse.getChild fills it with those four people in order.
 */
package com.dravolin.ibuzz.apis.interfaces.Escort;

import java.io.Serializable;
import java.util.List;

public class EscortChild implements Serializable {
    public String user_id;
    public String admission_number;
    public String name;
    public String grade;
    public String section;
    public String profile_image;
    public String session;
    public String DOB;
    public EscortPerson father;
    public EscortPerson mother;
    public EscortPerson escort1;
    public EscortPerson escort2;
    public List<EscortPerson> escorts;
}
