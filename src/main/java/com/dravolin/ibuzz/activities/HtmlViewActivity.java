/*
 * Base screen that shows HTML supplied by a subclass through getHTML, rendered as styled text in a
 * TextView under a toolbar with a back button. It locks to portrait when the portrait_only
 * resource is true.
 */
package com.dravolin.ibuzz.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.dravolin.ibuzz.R;

/**
 * Subclasses provide only the HTML body; layout, back navigation and the toolbar title are handled
 * here.
 */
public abstract class HtmlViewActivity extends StandaloneActivity {
    private TextView htmlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_html_view);

        if (getResources().getBoolean(R.bool.portrait_only)) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            Log.e("portraitcheck", "true");

        }


        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        htmlView = findViewById(R.id.html_web_view);
        // Html.fromHtml turns the markup into styled text for a TextView, so the content is shown
        // as text rather than as a web page.
        htmlView.setText(Html.fromHtml(getContentsHTML()));
    }

    /** The screen's title shows in its toolbar, as the theme has no action bar. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    private String getContentsHTML() {
        // Wraps the subclass body in html, head and body tags with a link to a stylesheet named
        // web_view.css.
        return "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"web_view.css\" /></head><body>" + getHTML() + "</body><html>";
    }

    protected abstract String getHTML();
}
