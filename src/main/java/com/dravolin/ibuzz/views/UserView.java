package com.dravolin.ibuzz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The user_info block of activity_cia_assessment_details. No code fills it, so it is a plain
 * container.
 */
public class UserView extends RelativeLayout {

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
