/*
 * Intercepts navigation inside H5AdView's WebView. A URL starting with any of three StringDecoder
 * prefixes is handed to another app through an Intent with that URL as data. Every other URL goes
 * to the default WebViewClient handling, which lets the WebView load it.
 */
package ad.reward;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import codec.StringDecoder;

class H5WebViewClient extends WebViewClient {
    final H5AdView adView;
    final Context context;

     H5WebViewClient(H5AdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }

     @Override
     @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
     public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Any exception, for example when no activity can handle the intent, is printed. The URL
        // then falls through to default handling instead of being reported as consumed.
        try {
            // Hand off matching URL schemes to an external app.
            String url = webResourceRequest.getUrl().toString() ;
            if(!TextUtils.isEmpty(url) && (url.startsWith(StringDecoder.decode(new byte[]{}, "")) || url.startsWith(StringDecoder.decode(new byte[]{}, "")) || url.startsWith(StringDecoder.decode(new byte[]{}, "")))) {
                // The intent action comes from StringDecoder. Returning true afterwards tells the
                // WebView not to load the URL itself.
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
