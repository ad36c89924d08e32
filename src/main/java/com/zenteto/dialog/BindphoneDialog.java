/*
 * Collects a phone number and a verification code in a fixed-size dialog that cannot be cancelled,
 * and hands them to an OnSubmitListener, which does the sending and binding and reports back
 * through the public result methods. Text watchers cache the trimmed inputs in mInputPhone and
 * mInputCode and recheck whether submit is enabled after every edit. Once the caller reports a
 * sent code through sendCodeSuccess, a java.util.Timer posts a tick each second to mHandler, which
 * runs a 60-second countdown on the code button. Dismissing the dialog cancels the timer, and
 * submitSuccess is the method that closes it after a successful bind.
 */
package com.zenteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenteto.R;
import com.zenteto.commonlib.listener.OnSingleClickListener;
import com.zenteto.utils.ToastUtils;
import com.zenteto.utils.Utils;
import com.zenteto.widget.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

/*
 *绑定手机
 */
public class BindphoneDialog extends Dialog {

    private Context mContext;
    /**
     * Null after the one-argument constructor until setOnSubmitListener is called; until then,
     * code requests and submits do nothing.
     */
    private OnSubmitListener mOnSubmitListener;

    private RelativeLayout mRl_bindphone_close;
    private ClearEditText mEt_bindphone_phone;
    private EditText mEt_bindphone_code;
    private TextView mTv_bindphone_getcode;
    private TextView mTv_bindphone_submit;
    private View mView;

    /**
     * Both start null; submitViewChange handles a null code through TextUtils.isEmpty.
     */
    private String mInputPhone, mInputCode;

    private Timer mTimer;
    /**
     * Seconds left in the countdown; set by startTimer and decremented only inside mHandler.
     */
    private int recLen;


    public BindphoneDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        init();
    }

    public BindphoneDialog(Context context, OnSubmitListener onSubmitListener) {
        super(context, R.style.CommonDialogTheme);
        this.mContext = context;
        this.mOnSubmitListener = onSubmitListener;
        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        int width = (int) resources.getDimension(R.dimen.dp_300);
        int height = (int) resources.getDimension(R.dimen.dp_350);
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bindphone, null);
        }

        // The back key and outside taps are ignored; the dialog closes through the close area or a
        // dismiss call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(mView);


        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            // Without a window, initView and initListen never run, so every view field stays null.
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);

        initView();
        initListen();
    }


    private void initView() {
        mRl_bindphone_close = findViewById(R.id.rl_bindphone_close);
        mEt_bindphone_phone = findViewById(R.id.et_bindphone_phone);
        mEt_bindphone_code = findViewById(R.id.et_bindphone_code);
        mTv_bindphone_getcode = findViewById(R.id.tv_bindphone_getcode);
        mTv_bindphone_submit = findViewById(R.id.tv_bindphone_submit);

        mTv_bindphone_submit.setOnClickListener(clickListener);
        mTv_bindphone_getcode.setOnClickListener(clickListener);
        findViewById(R.id.rl_bindphone_close).setOnClickListener(clickListener);
        // Runs once here so submit starts gray and disabled before any text is typed.
        submitViewChange();
    }

    private void initListen() {
        mEt_bindphone_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means leading or trailing spaces do not count toward validation.
                mInputPhone = mEt_bindphone_phone.getText().toString().trim();
                submitViewChange();
            }
        });

        mEt_bindphone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mInputCode = mEt_bindphone_code.getText().toString().trim();
                submitViewChange();
            }
        });

        // Stops further ticks if the dialog closes during a countdown.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                }
            }
        });

    }

    private void submitViewChange() {
        // Submit is enabled only for a phone that Utils.isValidPhone accepts plus a code of
        // exactly four characters; for example "123" or "12345" keeps it gray.
        if (Utils.isValidPhone(mInputPhone) && !TextUtils.isEmpty(mInputCode) && mInputCode.length() == 4) {
            mTv_bindphone_submit.setBackgroundResource(R.drawable.btn_red_circle);
            mTv_bindphone_submit.setEnabled(true);
        } else {
            mTv_bindphone_submit.setBackgroundResource(R.drawable.btn_gray_circle);
            mTv_bindphone_submit.setEnabled(false);
        }
    }

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void oneClick(View v) {
            switch (v.getId()) {
                case R.id.rl_bindphone_close:
                    dismiss();
                    break;
                case R.id.tv_bindphone_getcode:
                    // Only the phone gates the code request; the code field is not checked here.
                    if (Utils.isValidPhone(mInputPhone)) {
                        if (mOnSubmitListener != null) {
                            mOnSubmitListener.sendCode(mInputPhone);
                        }
                    } else {
                        ToastUtils.toast(R.string.input_right_phone_num);
                    }
                    break;
                case R.id.tv_bindphone_submit:
                    // There is no check here because the button can only be tapped while
                    // submitViewChange has it enabled.
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.submit(mInputPhone, mInputCode);
                    }
                    break;
            }
        }

    };

    /**
     * INVISIBLE keeps the close area's space in the layout while making it untappable.
     */
    public void cannotClose(boolean cantclose) {
        mRl_bindphone_close.setVisibility(cantclose ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The owner calls this once the code has really been sent; nothing in this class starts the
     * countdown by itself.
     */
    public void sendCodeSuccess() {
        startTimer();
    }

    public void sendCodeFaile(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * A failure only shows a toast and leaves the dialog open; success also dismisses it.
     */
    public void submitSuccess() {
        ToastUtils.toast(R.string.bind_phone_success);
        dismiss();
    }

    public void submitFaile(String msg) {
        ToastUtils.toast(msg);
    }

    // 启动一个延时的定时器
    private void startTimer() {
        // Disabling the button first keeps a second code request from starting another Timer
        // during the countdown. A second send result (the button tapped twice before the first
        // came back) stops the running Timer and starts the countdown again.
        mTv_bindphone_getcode.setEnabled(false);
        mTv_bindphone_getcode.setBackgroundResource(R.drawable.btn_gray_circle);
        // Trace: the first tick, one second later, shows 59s; the sixtieth shows 0s; the
        // sixty-first finds recLen at 0 and restores the button, about 61 seconds after start.
        recLen = 60;
        if (mTimer != null) {
            mTimer.cancel();
        }
        // A new Timer is created each time because a cancelled Timer cannot schedule again.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's background thread, so it only posts a message; the
                // view is updated in mHandler.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 1000, 1000);

    }


    /**
     * The no-argument constructor binds it to the Looper of the thread that builds the dialog, and
     * the views are changed here on that thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:  // update TextView 1
                    if (recLen > 0) {
                        recLen--;
                        mTv_bindphone_getcode.setText("（" + recLen + "s）");
                    } else {
                        // Once the count has reached zero the timer is stopped and purge drops the
                        // cancelled task before the button is restored.
                        mTimer.cancel();
                        mTimer.purge();
                        mTv_bindphone_getcode.setText(R.string.get_verify_code);
                        mTv_bindphone_getcode.setBackgroundResource(R.drawable.btn_red_circle);
                        mTv_bindphone_getcode.setEnabled(true);
                    }
                    break;
            }
        }
    };


    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
    }

    /**
     * sendCode receives a phone that passed isValidPhone; submit receives a phone and a
     * four-character code already checked by submitViewChange.
     */
    public interface OnSubmitListener {
        void sendCode(String phone);

        void submit(String phone, String code);
    }
}
