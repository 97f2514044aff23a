/*
 * Builds an ad view in code from an AdUnit: an image filling the layout, loaded with Glide from
 * the unit's label, and, when the unit has a title, a single-line black title laid over the
 * image's bottom edge. The given width and height decide how the image is centred and how far the
 * title is lifted. All building happens once, in the four-argument constructor. The one-argument
 * constructor leaves the layout empty.
 */
package ad.reward;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ads.unit.AdUnit;
import codec.StringDecoder;

public class NativeAdView extends RelativeLayout {
    private AdUnit unitId;
    private int width;
    private int height;
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AdUnit unitId,int width,int height) {
        super(context);
        this.unitId = unitId;
        this.width = width;
        this.height = height;
        initView(context);
    }

    private void initView(Context context) {
        if(this.unitId!=null){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            // A wider-than-tall size centres horizontally, taller-than-wide centres vertically,
            // and equal sizes centre both ways.
            if(width>height){
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }else if(width<height){
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            }else{
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            ImageView imageView = new ImageView(context);
            // The generated id lets the title's ALIGN_BOTTOM rule refer to the image.
            imageView.setId(View.generateViewId());
            if(!TextUtils.isEmpty(unitId.label)){
                Glide.with(context).load(unitId.label).into(imageView);
            }
            addView(imageView,params);
            if(!TextUtils.isEmpty(unitId.title)){
                RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                tvParams.addRule(RelativeLayout.ALIGN_BOTTOM,imageView.getId());
                tvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                if (width < height){
                    // Raises the title by half of the extra height; for example, width 300 and
                    // height 500 give a bottom margin of 100.
                    tvParams.bottomMargin = (height-width)/2;
                }
                TextView textView = new TextView(context);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode(new byte[]{},"")));
                textView.setTextColor(Color.BLACK);
                textView.setText(unitId.title);
                addView(textView,tvParams);
            }
        }
    }
}
