/*
 * Handles errors and navigation for InteractView's WebView. Load errors are logged with the page
 * URL. For one sdk value, interceptUrl decides which links are consumed. Otherwise, URLs with any
 * of three StringDecoder prefixes open in another app through an Intent. Everything else falls
 * back to default WebView loading.
 */
package ad.reward;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import codec.StringDecoder;

class RewardWebViewClient extends WebViewClient {
    final Context context;
    final InteractView interactView;
     RewardWebViewClient(InteractView interactView,Context context) {
         this.interactView = interactView;
        this.context = context;
    }

     @Override
     public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

     @Override
     public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Logs the WebView's current URL rather than the failed request's URL.
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + webView.getUrl());
    }

     @Override
     @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
     public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
         try {
             // Calling equals on the decoded constant means a null sdk simply takes the else
             // branch. If interceptUrl returns false, the URL falls through to default loading.
             if(StringDecoder.decode(new byte[]{}, "").equals(interactView.sdk )) {
                 if (interactView.interceptUrl(webResourceRequest.getUrl())) {
                     return true;
                 }
             } else {
                 // Hand off matching URL schemes to an external app.
                 String url = webResourceRequest.getUrl().toString() ;
                 // Three StringDecoder prefixes are tested. A match builds an intent with the URL
                 // as data and returns true, so the WebView does not load it.
                 if((!TextUtils.isEmpty(url) && url.startsWith(StringDecoder.decode(new byte[]{}, ""))) || url.startsWith(StringDecoder.decode(new byte[]{}, ""))|| url.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                     Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
                     intent.setData(Uri.parse(url));
                     context.startActivity(intent);
                     return true;
                 }
             }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
