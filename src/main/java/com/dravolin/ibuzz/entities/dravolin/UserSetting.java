package com.dravolin.ibuzz.entities.dravolin;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One app of the signed-in user as the profile lists it: its key, its label and whether it is
 * shown ("1"), hidden ("0") or, for some apps, a third state ("2"). The profile loader uses the
 * key as the id.
 */
public class UserSetting extends RealmObject {

    @PrimaryKey
    private String id;
    private String key;
    private String name;
    private String value;

    public String getKey() {
        return key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
