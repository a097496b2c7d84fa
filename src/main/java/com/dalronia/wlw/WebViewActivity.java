/*
 * Loads the url from the intent into a WebView under a toolbar whose navigation button finishes
 * the screen.
 */
package com.dalronia.wlw;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dalronia.wlw.base.BaseActivity;

/**
 * Shows one web page (the privacy policy).
 */
public class WebViewActivity extends BaseActivity {

    public static void startActivity(Context context, String url){
        Intent intent = new Intent(context, WebViewActivity.class);
        // The url is the only extra, and initView reads it back under the same key.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Links stay in this WebView instead of opening a browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
