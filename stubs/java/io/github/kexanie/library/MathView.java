/*
 * Stand-in for the MathView library, which no registry serves: a WebView whose setText shows the
 * text as an HTML page. It renders no TeX.
 */
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {
    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        loadDataWithBaseURL(null, "<html><body>" + text + "</body></html>", "text/html", "utf-8", null);
    }
}
