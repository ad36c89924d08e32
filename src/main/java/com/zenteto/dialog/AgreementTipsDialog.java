/*
 * Shows a fixed-size consent dialog that cannot be cancelled, with a message holding two tappable
 * links: one for the user agreement and one for the privacy policy. The constructor does
 * everything in init: it inflates the layout, sizes the window and wires the agree and cancel
 * buttons. It then parses an HTML message and swaps each parsed link span for an inner
 * ClickableSpan. One OnSubmitListener receives every tap: the buttons call agree or cancel and
 * then dismiss, while link taps call userAgreement or privacyAgreement and leave the dialog open.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenteto.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;

/*
用户协议和隐私协议提示框
 */
public class AgreementTipsDialog extends Dialog {

    /**
     * Kept for the link span's color lookup; the rest of the class uses getContext.
     */
    private Context mContext;
    /**
     * May be null; every callback checks it first, so without a listener the buttons just dismiss
     * and the links do nothing.
     */
    private OnSubmitListener mOnSubmitListener;

    private View mView;

    public AgreementTipsDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        int width = (int) resources.getDimension(R.dimen.dp_300);
        int height = (int) resources.getDimension(R.dimen.dp_300);
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreementtips, null);
        }

        // The back key and outside taps are both ignored, so only the two buttons close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);


        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            // Without a window the method stops here, before sizing, button wiring and link setup.
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.tv_dialog_agree).setOnClickListener(clickListener);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(clickListener);

        TextView tv_dialog_content = findViewById(R.id.tv_dialog_content);
        String content = "在你使用美缘APP之前，请你认真阅读并了解"
                + "<a style=\"text-decoration:none;\" href='user_agreement'>《千缘用户协议》 </a>"
                + " 和 "
                + "<a style=\"text-decoration:none;\" href='privacy_agreement'> 《千缘隐私权政策》</a>"
                + "，点击同意即表示你已阅读并同意全部条款。";
        // The hrefs 'user_agreement' and 'privacy_agreement' become the URLs of the parsed
        // URLSpans and are matched literally in TextViewURLSpan.onClick, so the two places must
        // change together.
        tv_dialog_content.setText(Html.fromHtml(content));

        // Setting a movement method makes the TextView keep its text as a Spannable, which the
        // cast below depends on, and LinkMovementMethod is what delivers taps to
        // ClickableSpan.onClick.
        tv_dialog_content.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv_dialog_content.getText();
        int end = text.length();
        Spannable spx = (Spannable) tv_dialog_content.getText();
        URLSpan[] urls = spx.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Removes every copied span, the URLSpans included, so each link range ends up with only
        // its TextViewURLSpan and the URLSpan's own click handling does not also run.
        style.clearSpans();//should clear old spans
        for (URLSpan spToRemove : urls) {
            TextViewURLSpan textViewURLSpan = new TextViewURLSpan(spToRemove.getURL());
            // Offsets taken from the original text are valid in the copy because both hold the
            // same characters, so each link keeps its exact range.
            style.setSpan(textViewURLSpan, spx.getSpanStart(spToRemove), spx.getSpanEnd(spToRemove), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_dialog_content.setText(style);

    }

    /**
     * Both buttons notify the listener before dismissing, so the callback runs while the dialog is
     * still showing.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dialog_agree:
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.agree();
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
     * agree and cancel come from the buttons; userAgreement and privacyAgreement come from the
     * link taps, which do not close the dialog.
     */
    public interface OnSubmitListener {
        void agree();

        void cancel();

        void userAgreement();

        void privacyAgreement();
    }


    /**
     * 内部类，继承 ClickableSpan
     * 可以通过回调的方式实现点击事件
     * 也可以在构造的参数中传递相应的参数以实现点击事件
     */
    private class TextViewURLSpan extends ClickableSpan {
        /**
         * The href of the replaced URLSpan; it is compared with equals, so any other value makes a
         * tap do nothing.
         */
        private String clickString;

        public TextViewURLSpan(String clickString) {
            //此处采用的是构造器赋值，其实也可以通过接口回调的方式
            this.clickString = clickString;
        }

        //更改特定文字的显示效果
        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides without calling super, so link text gets only this color and not
            // ClickableSpan's default underline.
            ds.setColor(mContext.getResources().getColor(R.color.text_red));
        }

        //设置点击事件
        @Override
        public void onClick(View widget) {
            //也可以通过回调的方式进行实现
            if (clickString.equals("user_agreement")) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.userAgreement();
                }
            } else if (clickString.equals("privacy_agreement")) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.privacyAgreement();
                }
            }

        }
    }
}
