/*
 * Sets up a WebView for script-driven pages and full-screen HTML5 video. init keeps links inside
 * the same WebView unless a client is given, turns on JavaScript, DOM storage and mixed content,
 * and sends downloads to an outside app through ACTION_VIEW. MyWebChromeClient swaps the WebView
 * in its parent for a black container while a page shows a custom view, switching the Activity to
 * full-screen landscape and restoring it afterwards.
 */
package com.zl.option_lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class WebViewManage {
    public static void init(WebView webView) {
        init(webView, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void init(WebView webView, WebViewClient webViewClient) {
        // A null client selects the default one below; any other client is used as given.
        if (webViewClient == null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL here and returning true keeps navigation inside this WebView
                    // instead of handing it to a browser.
                    view.loadUrl(url);
                    return true;
                }
            });
        } else {
            webView.setWebViewClient(webViewClient);
        }
        webView.getSettings().setJavaScriptEnabled(true);//开启JavaScript支持
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕

        webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webView.getSettings().setSupportZoom(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);//设置是否显示缩放按钮，默认false


        webView.getSettings().setBlockNetworkImage(false);//禁止或允许WebView从网络上加载图片，默认false
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);//播放音频和视频是否需要用户手势，默认true
        //适配5.0不允许http和https混合使用情况
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebChromeClient(new MyWebChromeClient(webView));

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                webView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * The WebView must already have a parent ViewGroup when this is built, and its context must be
     * an Activity, because both are cast without checks.
     */
    public static class MyWebChromeClient extends WebChromeClient {

        private WebView webView;
        private ViewGroup fl_webview;
        private View myView = null;
        private FrameLayout fl_full_video;
        // The orientation that the activity asked for before fullscreen, restored on exit.
        private int oldOrientation;


        public MyWebChromeClient(WebView webView) {
            this.webView = webView;
            fl_webview = (ViewGroup) webView.getParent();
            fl_full_video = new FrameLayout(webView.getContext());
            fl_full_video.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            fl_full_video.setBackgroundColor(Color.BLACK);
            fl_full_video.setVisibility(View.GONE);
            // Added at index 0 and kept GONE, so it occupies no space until a video goes full
            // screen.
            fl_webview.addView(fl_full_video, 0);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // The WebView leaves its parent while the video view fills the container;
            // onHideCustomView adds it back at the end of the parent's children.
            fl_webview.removeView(webView);
            fl_full_video.addView(view);
            fl_full_video.setVisibility(View.VISIBLE);
            myView = view;
            setFullScreen();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Without a shown view there is nothing to restore, and re-adding a WebView that still
            // has a parent would throw IllegalStateException.
            if (myView != null) {
                fl_full_video.removeAllViews();
                fl_webview.addView(webView);
                fl_full_video.setVisibility(View.GONE);
                myView = null;
                quitFullScreen();
            }
        }


        // 设置全屏代码
        private void setFullScreen() {
            // 设置全屏的相关属性，并切换为横屏
            ((Activity) webView.getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Saved before forcing landscape so quitFullScreen can restore whatever orientation
            // the Activity had requested.
            oldOrientation = ((Activity) webView.getContext()).getRequestedOrientation();
            ((Activity) webView.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // 退出全屏
        private void quitFullScreen() {
            // 还原恢复
            final WindowManager.LayoutParams attrs = ((Activity) webView.getContext()).getWindow().getAttributes();
            // Clearing the FULLSCREEN bit through the window attributes brings the status bar
            // back, and LAYOUT_NO_LIMITS is cleared as well.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) webView.getContext()).getWindow().setAttributes(attrs);
            ((Activity) webView.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((Activity) webView.getContext()).setRequestedOrientation(oldOrientation);
        }
    }


}
