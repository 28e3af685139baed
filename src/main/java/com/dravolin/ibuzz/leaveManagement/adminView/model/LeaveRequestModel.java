package com.dravolin.ibuzz.leaveManagement.adminView.model;

import java.io.Serializable;

/** A leave request of a child, as the leave service answers it. seen is "1" once the reading teacher opened it. */
public class LeaveRequestModel implements Serializable {

    public String id;
    public String student_id;
    public String student_name;
    public String student_class;
    public String student_image;
    public String from_date;
    public String to_date;
    public String reason;
    public String status;
    public String seen;
}
