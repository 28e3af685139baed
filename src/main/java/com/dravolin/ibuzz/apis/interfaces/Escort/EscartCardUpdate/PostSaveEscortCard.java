package com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate;

import java.io.Serializable;

/** The edit of one card: key is "father", "mother", "escort1" or "escort2". */
public class PostSaveEscortCard implements Serializable {

    public String key;
    public String profile_image;
}
