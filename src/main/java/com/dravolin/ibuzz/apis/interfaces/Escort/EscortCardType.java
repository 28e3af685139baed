package com.dravolin.ibuzz.apis.interfaces.Escort;

import java.io.Serializable;

/** The kind of card a person gets. Serializable because EscortPerson travels in a Bundle. */
public enum EscortCardType implements Serializable {
    FATHER,
    MOTHER,
    ESCORT1,
    ESCORT2
}
