// Stand-in for Google's CameraView sample widget (com.google.android.cameraview.CameraView), written for this
// project (the widget is not served to this build). The app only places it in a layout; it is an empty frame
// that shows no camera preview.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
