package com.dravolin.ibuzz.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Random;

/**
 * A small badge that names a group or course by its initials, in white on a coloured background.
 */
public class GroupIdentityView extends TextView {

    private static final Random RANDOM = new Random();

    public GroupIdentityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    /**
     * Shows the initials of the first two words of the given name, upper-cased.
     */
    public void setAbbrText(String text) {
        StringBuilder abbr = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (!word.isEmpty() && abbr.length() < 2) {
                abbr.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        setText(abbr.toString());
    }

    /**
     * Gives the badge a background of a random hue, always dark enough for the white text.
     */
    public void setRandomBackgroundColor() {
        setBackgroundColor(Color.HSVToColor(new float[]{RANDOM.nextInt(360), 0.6f, 0.75f}));
    }
}
