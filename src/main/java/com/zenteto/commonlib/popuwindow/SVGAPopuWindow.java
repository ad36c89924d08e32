/*
 * Full-screen overlay that plays one gift animation from an SVGA file. setUrl builds the address;
 * showPopupWindow starts parsing it and shows the window straight away. The view is filled once
 * parsing completes. The window closes itself when the animation first repeats or when parsing
 * fails.
 */
package com.zenteto.commonlib.popuwindow;

import android.content.Context;
import android.view.Gravity;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.base.BasePopupWindow;
import com.zenteto.commonlib.databinding.PopupwindowSvgaBinding;
import com.zenteto.commonlib.utils.DensityUtil;

import java.net.MalformedURLException;
import java.net.URL;

//礼物动画
public class SVGAPopuWindow extends BasePopupWindow<PopupwindowSvgaBinding> {

    private SVGAParser mParser;
    private URL url;

    public SVGAPopuWindow(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.popupwindow_svga;
    }

    @Override
    public void init() {
        setHeight(DensityUtil.getScreenHeight());
        setWidth(DensityUtil.getScreenWidth());
        // Turning clipping off lets the window extend past the screen bounds so it can cover the
        // whole display.
        setClippingEnabled(false);
        mParser = new SVGAParser(getContext());
    }

    public void setUrl(String url) {
        // An address without "http" anywhere in it is treated as relative and prefixed with the
        // result of Hosts.host. One that contains it is used as given. If the result is malformed,
        // the stack trace is printed and the earlier url is kept.
        if (url != null && !url.contains("http")) {
            url = com.zenteto.commonlib.http.Hosts.host("http://cdn.example/") + url;
        }
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void playGiftAnimation() {
        // Parsing completes through the callback, so the window can be on screen before it has
        // anything to draw.
        mParser.parse(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                binding.mSVGAImageView.setImageDrawable(drawable);
                binding.mSVGAImageView.startAnimation();
                binding.mSVGAImageView.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onRepeat() {
                        // Stopping at the first repeat plays the animation once.
                        // stopAnimation(true) clears the view before the window closes.
                        binding.mSVGAImageView.stopAnimation(true);
                        dismiss();
                    }

                    @Override
                    public void onStep(int frame, double percentage) {

                    }
                });
            }

            @Override
            public void onError() {
                dismiss();
            }
        });
    }

    @Override
    public void showPopupWindow() {
        playGiftAnimation();
        showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
    }


}
