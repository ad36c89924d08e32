/*
 * Shows a fixed-size dialog that cannot be cancelled, with submit and cancel buttons, and plays an
 * SVGA animation in it. The constructor runs init, which builds and sizes the window and creates
 * the image view and parser, then initEven. initEven wires the buttons, registers a callback that
 * hides the animation view when playback ends, and schedules playback two seconds later. Playback
 * parses a named asset asynchronously; on success it shows the view and starts the animation, and
 * on failure it only shows a toast. Either button notifies the OnSubmitListener and then
 * dismisses.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zenteto.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;
import com.zenteto.utils.ToastUtils;

/*
送礼已完成弹窗
 */
public class CompleteForGiftDialog extends Dialog {

    private Context mContext;
    private OnSubmitListener mOnSubmitListener;
    private SVGAImageView mSiv_gift;
    private View mView;

    private SVGAParser mParser;

    public CompleteForGiftDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        init();
        // Runs after init because it uses mSiv_gift, which init assigns.
        initEven();
    }

    private void init() {
        Resources resources = getContext().getResources();
        int width = (int) resources.getDimension(R.dimen.dp_300);
        int height = (int) resources.getDimension(R.dimen.dp_350);
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_complete_for_gifts, null);
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);


        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            // Returning here skips the sizing and the view and parser setup below.
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);

        mSiv_gift = findViewById(R.id.siv_gift);
        // One parser per dialog, reused by playGiftAnimation.
        mParser = new SVGAParser(mContext);

    }

    private void initEven() {
        findViewById(R.id.tv_dialog_submit).setOnClickListener(clickListener);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(clickListener);

        mSiv_gift.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Hides the animation view once playback finishes; only a successful parse makes
                // it visible again.
                mSiv_gift.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        // The delay counts from construction, not from show(), and nothing here cancels it on
        // dismiss.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 动画
                playGiftAnimation();
            }
        }, 2000);

    }

    private void playGiftAnimation() {
        // SVGAParser resolves the name and reports back through the two callbacks below.
        mParser.parse("littleHeart.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                mSiv_gift.setVisibility(View.VISIBLE);
                // The parsed entity is wrapped in a drawable and set on the view before
                // startAnimation is called.
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                mSiv_gift.setImageDrawable(drawable);
                mSiv_gift.startAnimation();
            }

            @Override
            public void onError() {
                // On a failed parse the view's visibility is left as it was and only a toast
                // appears.
                ToastUtils.toast("播放动画失败");
            }

        });
    }

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                // In both branches the listener is called before dismiss.
                case R.id.tv_dialog_submit:
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.submit();
                    }
                    dismiss();
                    break;
                case R.id.tv_dialog_cancel:
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.cancel();
                    }
                    dismiss();
                    break;
            }
        }
    };

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
    }

    /**
     * submit and cancel map one-to-one to the two buttons.
     */
    public interface OnSubmitListener {
        void submit();

        void cancel();
    }
}
