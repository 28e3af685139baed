/*
 * Holds one school's name, image, id and online-class value, with a getter and setter for each.
 */
package com.dravolin.ibuzz;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One school of the public school list (SchoolListInterface.getSchoolList). Serializable because
 * SchoolSelectActivity hands the chosen one back to LoginActivity in an Intent.
 */
public class SchoolListModel implements Serializable {

    /**
     * SerializedName maps the snake_case JSON keys onto these camelCase fields for Gson.
     */
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("school_image")
    private String schoolImage;
    @SerializedName("school_id")
    private String schoolId;
    /**
     * Has no annotation, so its JSON key is the field name as written.
     */
    private String online_class;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolImage() {
        return schoolImage;
    }

    public void setSchoolImage(String schoolImage) {
        this.schoolImage = schoolImage;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getOnline_class() {
        // Returns the raw string as received; it is not parsed into a flag here.
        return online_class;
    }

    public void setOnline_class(String online_class) {
        this.online_class = online_class;
    }
}
