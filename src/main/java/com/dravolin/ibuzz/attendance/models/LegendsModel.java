/*
 * Attendance legend entry with a code, a colour code and a full name, each starting as an empty
 * string so getters return non-null values until a setter stores null.
 */
package com.dravolin.ibuzz.attendance.models;

import com.dravolin.ibuzz.Base.BaseModel;

public class LegendsModel extends BaseModel {


    String code="";
    String color_code="";
    String full_name="";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
}
