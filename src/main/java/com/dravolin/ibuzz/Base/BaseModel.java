package com.dravolin.ibuzz.Base;

import java.io.Serializable;

/**
 * Common base of the models handed back through VolleyResponseInterface.
 */
public class BaseModel implements Serializable {
}
