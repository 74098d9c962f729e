/*
 * Starts WebViewActivity with url and title extras. It checks that the url reaches the WebView and
 * the title becomes the activity's title.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsUrlAndShowsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://policy.example/user_agreement.html")
                .putExtra("title", "用户协议");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The WebView is the content frame's only child because WebViewActivity passes it straight
        // to setContentView.
        WebView webView = (WebView) content.getChildAt(0);
        // Robolectric's WebView shadow records the url it was asked to load without fetching it.
        assertEquals("https://policy.example/user_agreement.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("用户协议", activity.getTitle().toString());
    }
}
