/*
 * Collects a new account's profile after sign-up (avatar, nickname, gender, birth date and invite
 * code) and sends it through the view model. ARouter fills the JSON and phone fields, then
 * initData parses them into a phone-code bean and a third-party login bean. Those beans supply the
 * default nicknames, gender, avatar, upload token and exit-dialog text. The gender held in mSex
 * decides the default avatar, the default birth date and which nickname list is used. A background
 * thread may swap a third-party avatar URL for its cached file path, while a picked picture
 * replaces both the path and the name.
 */
package com.zenteto.rxlogin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.business.session.module.input.dialog.SelectButtonDialog;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.zenteto.R;
import com.zenteto.commonlib.base.VMBaseActivity;
import com.zenteto.commonlib.bean.RegistCodeBean;
import com.zenteto.commonlib.bean.SubmitPersonInforBean;
import com.zenteto.commonlib.bean.ThirdLoginInforBean;
import com.zenteto.commonlib.constant.SignUpType;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.commonlib.utils.ToastUtils;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.databinding.ActivityImprovePersonalDataBinding;
import com.zenteto.qiniuyun.QnUploadHelper;
import com.zenteto.rxlogin.viewmodel.ImprovePersonalDataViewHModel;
import com.zenteto.widget.picker.CustomDatePicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 完善个人信息
 */
public class ImprovePersonalDataActivity extends VMBaseActivity<ActivityImprovePersonalDataBinding, ImprovePersonalDataViewHModel> {

    /**
     * Request code passed to the image picker; onActivityResult only reads results carrying this
     * code.
     */
    private static final int PICK_AVATAR_REQUEST = 14;
    private CustomDatePicker customDatePicker;
    /**
     * Default birth date text in yyyy-MM-dd HH:mm form, rebuilt by setDateOfBirth on each gender
     * change; the picker opens on it while the birth field is empty.
     */
    private String mNowDate;
    /**
     * Gender code: 0 for none chosen, 1 for 男 and 2 for 女; submitting is refused unless it is 1 or
     * 2.
     */
    private int mSex;
    //注册验证码
    public String registCodeBeanJson;
    private RegistCodeBean mRegistCodeBean;
    //三方登录信息
    public String thirdLoginInforBeanJson;
    /**
     * Compared against SignUpType values to choose the QQ, WeChat or code-registration branch;
     * stays 0 when the extra is missing.
     */
    public int mSignUpType;
    private ThirdLoginInforBean mThirdLoginInforBean;
    public String phone;
    /**
     * Avatar source: null when nothing is known, a remote URL or its cached file for third-party
     * sign-up, or the path of a picked picture.
     */
    private String mImagePath;
    /**
     * Upload name for the avatar, null until a picture is picked or the third-party avatar
     * finishes caching; submit sends whatever it holds at that moment.
     */
    private String mImageName;

    @Override
    protected Class<ImprovePersonalDataViewHModel> getViewModel() {
        return ImprovePersonalDataViewHModel.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_personal_data;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Injection must run before initData, which parses the injected JSON strings and reads
        // mSignUpType.
        ARouter.getInstance().inject(this);
        initData();
        initListener();
        QnUploadHelper.init();
    }

    @Override
    protected void observe() {

    }

    @Override
    protected void otherViewClick(View v) {

        // With no birth date shown the picker opens on mNowDate; otherwise it opens on the
        // displayed yyyy-MM-dd text.
        if (v == binding.mDateOfBirthSelect) {
            if (TextUtils.isEmpty(binding.mDateOfBirth.getText().toString().trim())) {
                customDatePicker.show(mNowDate);
            } else {
                customDatePicker.show(binding.mDateOfBirth.getText().toString());
            }
        } else if (v == binding.mSelectSex) {
            SelectButtonDialog dialog = new SelectButtonDialog(this);
            dialog.setItem("男", "女");
            dialog.setAddListeren(new SelectButtonDialog.AddListeren() {
                @Override
                public void clickItem1() {
                    binding.mSex.setText("男");
                    mSex = 1;
                    // The gender placeholder only replaces the image when no avatar path is set,
                    // so a picked or third-party avatar stays.
                    if (mImagePath == null) {
                        binding.mHeadImage.setImageResource(R.mipmap.ic_person_head_boy);
                    }
                    // Resets the shown birth date to the default for the new gender (30 years back
                    // for 1), replacing any date picked earlier; the picker's bounds are not
                    // rebuilt.
                    setDateOfBirth();
                    ToastUtils.showShort("注册成功后性别将无法修改");
                }

                @Override
                public void clickItem2() {
                    binding.mSex.setText("女");
                    mSex = 2;
                    if (mImagePath == null) {
                        binding.mHeadImage.setImageResource(R.mipmap.ic_person_head_girl);
                    }
                    // Gender 2 gives a default birth date 25 years before now.
                    setDateOfBirth();
                    ToastUtils.showShort("注册成功后性别将无法修改");
                    DefaultWarmDialog dialog = new DefaultWarmDialog(ImprovePersonalDataActivity.this);
                    dialog.setTitleTextString("提示");
                    dialog.setContentTextString("注册成功后性别将无法修改");
                    dialog.hideCancel();
                    dialog.setSubmitString("我知道了");
                    dialog.setRightUp(View.GONE);
                    dialog.show();
                }
            });
            dialog.show();
        } else if (v == binding.mHeadImage) {
            ImagePickerLauncher.pickImage(ImprovePersonalDataActivity.this, PICK_AVATAR_REQUEST, R.string.set_head_image);
        } else if (v == binding.mSubmit) {
            // A gender must be chosen first; with 0 only a toast is shown.
            if (mSex == 1 || mSex == 2) {
                // The profile goes out with mImageName before handleImage receives that same name
                // with the path, so both steps refer to one upload name.
                submit();
                // 1、2 为三方登录注册，其余使用注册验证码信息
                if (mSignUpType == SignUpType.WECHAT.getValue() || mSignUpType == SignUpType.QQ.getValue()) {
                    // Without the matching bean there is no upload token, so the image step is
                    // skipped.
                    if (mThirdLoginInforBean != null) {
                        viewModel.handleImage(mImagePath, mImageName, mThirdLoginInforBean.getUploadToken());
                    }
                } else {
                    if (mRegistCodeBean != null) {
                        viewModel.handleImage(mImagePath, mImageName, mRegistCodeBean.getUploadToken());
                    }
                }
            } else {
                ToastUtils.showShort("请先选择性别");
            }
        } else if (v == binding.mRandom) {
            // Any gender other than 1, including none chosen, draws from the female nickname list.
            if (mSignUpType == SignUpType.QQ.getValue() || mSignUpType == SignUpType.WECHAT.getValue()) {
                if (mThirdLoginInforBean != null) {
                    if (mSex == 1) {
                        binding.mInputNameEditText.setText(viewModel.getRandomName(mThirdLoginInforBean.getMaleNicknames()));
                    } else {
                        binding.mInputNameEditText.setText(viewModel.getRandomName(mThirdLoginInforBean.getFamaleNicknames()));
                    }

                }
            } else {
                if (mRegistCodeBean != null) {
                    if (mSex == 1) {
                        binding.mInputNameEditText.setText(viewModel.getRandomName(mRegistCodeBean.getMaleNicknames()));
                    } else {
                        binding.mInputNameEditText.setText(viewModel.getRandomName(mRegistCodeBean.getFamaleNicknames()));
                    }

                }
            }

        } else if (v == binding.mRxToolbar.mBack) {
            back();
        }
    }

    /**
     * Leaving goes through a confirmation whose title and text come from the bean for the current
     * sign-up type; if that bean is null, back does nothing.
     */
    private void back() {


        if (mSignUpType == SignUpType.QQ.getValue() || mSignUpType == SignUpType.WECHAT.getValue()) {
            if (mThirdLoginInforBean != null) {
                showDialog(mThirdLoginInforBean.getTitle(), mThirdLoginInforBean.getText());
            }
        } else {
            if (mRegistCodeBean != null) {
                showDialog(mRegistCodeBean.getTitle(), mRegistCodeBean.getText());
            }
        }

    }

    private void showDialog(String title, String text) {
        DefaultWarmDialog defaultWarmDialog = new DefaultWarmDialog(ImprovePersonalDataActivity.this);
        defaultWarmDialog.setTitleTextString(title);
        defaultWarmDialog.setContentTextString(text);
        defaultWarmDialog.setCancelString("狠心放弃");
        defaultWarmDialog.setSubmitString("继续完善");
        // Only the cancel button closes the page; the submit callback is empty, which keeps the
        // user on the form.
        defaultWarmDialog.setOnSubmitListener(new DefaultWarmDialog.OnSubmitListener() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void submit() {

            }
        });
        defaultWarmDialog.show();
    }

    /**
     * Both beans are parsed, and when both exist the third-party branch runs last, so its nickname
     * and gender win.
     */
    private void initData() {
        mRegistCodeBean = GsonUtil.parseJsonToBean(registCodeBeanJson, RegistCodeBean.class);
        if (mRegistCodeBean != null) {
            // Phone sign-up starts with a random male nickname but no gender, so the user must
            // pick one before submitting.
            binding.mInputNameEditText.setText(viewModel.getRandomName(mRegistCodeBean.getMaleNicknames()));
            mSex = 0;
            binding.mSex.setText("");
        }

        mThirdLoginInforBean = GsonUtil.parseJsonToBean(thirdLoginInforBeanJson, ThirdLoginInforBean.class);
        if (mThirdLoginInforBean != null) {
            // This starts as the remote avatar URL. The thread below replaces it with the cached
            // local file path and sets mImageName once the download finishes, unless a picture
            // was picked first.
            mImagePath = mThirdLoginInforBean.getAvatar();
            GlideUtils.getInstance().load(binding.mHeadImage, mThirdLoginInforBean.getAvatar());
            // The cache lookup blocks on future.get(), so it runs off the main thread while the
            // image view already shows the URL.
            new Thread(() -> {
                getImgPathFromCache(mThirdLoginInforBean.getAvatar());
            }).start();
            if (mSignUpType == SignUpType.WECHAT.getValue()) {
                binding.mInputNameEditText.setText(getName(mThirdLoginInforBean.getWechatNickname()));
            } else if (mSignUpType == SignUpType.QQ.getValue()) {
                binding.mInputNameEditText.setText(getName(mThirdLoginInforBean.getQqNickname()));
            }
            // Any gender value other than 1 or 2 is normalised to 0 with an empty label.
            mSex = mThirdLoginInforBean.getGender();
            if (mSex == 1) {
                binding.mSex.setText("男");
            } else if (mSex == 2) {
                binding.mSex.setText("女");
            } else {
                binding.mSex.setText("");
                mSex = 0;
            }


        }
        // setDateOfBirth runs before datePicker so mNowDate exists when the picker opens; both
        // read the final mSex.
        setDateOfBirth();
        datePicker();
    }

    /**
     * Blocks until Glide has the file, then sets mImagePath and mImageName on the main thread
     * unless another picture was picked meanwhile. On failure it returns null and leaves them
     * unchanged.
     */
    private String getImgPathFromCache(String mImagePath) {
        String path = null;
        FutureTarget<File> future = Glide.with(this)
                .load(mImagePath)
                .downloadOnly(100, 100);
        try {
            File cacheFile = future.get();
            path = cacheFile.getAbsolutePath();
            String cached = path;
            runOnUiThread(() -> {
                // A picture the user picked meanwhile is kept.
                if (TextUtils.equals(mImagePath, ImprovePersonalDataActivity.this.mImagePath)) {
                    ImprovePersonalDataActivity.this.mImagePath = cached;
                    mImageName = "img_" + MD5.getStringMD5(cached + StringUtil.get32UUID());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;

    }

    private void initListener() {
        binding.mDateOfBirthSelect.setOnClickListener(this);
        binding.mSelectSex.setOnClickListener(this);
        binding.mHeadImage.setOnClickListener(this);
        binding.mSubmit.setOnClickListener(this);
        binding.mRandom.setOnClickListener(this);
        binding.mRxToolbar.mBack.setOnClickListener(this);
    }

    private void datePicker() {
        // The picker runs from the fixed start below up to now minus 30, 25 or 18 years for gender
        // 1, 2 or other, using the gender known when this runs.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        Calendar c = Calendar.getInstance();//获取当前日期
        c.setTime(new Date());
        if (mSex == 1) {
            c.add(Calendar.YEAR, -30);
        } else if (mSex == 2) {
            c.add(Calendar.YEAR, -25);
        } else {
            c.add(Calendar.YEAR, -18);
        }
        Date date = c.getTime();
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // An empty result falls back to mNowDate; either way only the part before the
                // first space, the yyyy-MM-dd date, is shown.
                if (TextUtils.isEmpty(time)) {
                    binding.mDateOfBirth.setText(mNowDate.split(" ")[0]);
                } else {
                    binding.mDateOfBirth.setText(time.split(" ")[0]);
                }
            }
        }, "1950-01-01 00:00", dateFormat.format(date));

        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Example: with mSex 2 the calendar goes back 25 years, mNowDate becomes that moment as
     * yyyy-MM-dd HH:mm, and the field shows only the yyyy-MM-dd part.
     */
    private SimpleDateFormat setDateOfBirth() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        Calendar c = Calendar.getInstance();//获取当前日期
        c.setTime(new Date());
        if (mSex == 1) {
            c.add(Calendar.YEAR, -30);
        } else if (mSex == 2) {
            c.add(Calendar.YEAR, -25);
        } else {
            c.add(Calendar.YEAR, -18);
        }
        Date date = c.getTime();
        mNowDate = dateFormat.format(date);
        binding.mDateOfBirth.setText(mNowDate.split(" ")[0]);
        return dateFormat;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with this screen's request code is handled; a null intent, an
        // empty list or a null first entry leaves the avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == PICK_AVATAR_REQUEST) {
            if (data == null) {
                return;
            }
            ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
            if (images == null || images.isEmpty()) {
                return;
            }
            // Only the first picked image is used.
            GLImage image = images.get(0);
            if (image == null) {
                return;
            } else {
                // Changing mImagePath here also makes the cache thread's comparison fail, so a
                // later cache result does not overwrite this pick.
                mImagePath = image.getPath();
                mImageName = "img_" + MD5.getStringMD5(image.getPath() + StringUtil.get32UUID());
                GlideUtils.getInstance().loadLocal(binding.mHeadImage, mImagePath);
            }
        }
    }

    /**
     * Gender is sent as a string, so 2 becomes "2", and birthday and invite code are the raw field
     * text. Open id and open nickname are added only for QQ or WeChat with a bean present, and
     * phone only for phone sign-up; other types send neither.
     */
    private void submit() {
        SubmitPersonInforBean submitPersonInforBean = new SubmitPersonInforBean();
        submitPersonInforBean.setAvatar(mImageName);
        submitPersonInforBean.setNickname(binding.mInputNameEditText.getText().toString());
        submitPersonInforBean.setGender(mSex + "");
        submitPersonInforBean.setBirthday(binding.mDateOfBirth.getText().toString());
        submitPersonInforBean.setInvitedCode(binding.mInputCode.getText().toString());
        submitPersonInforBean.setSignUpType(mSignUpType);
        if (mSignUpType == SignUpType.QQ.getValue()) {
            if (mThirdLoginInforBean != null) {
                submitPersonInforBean.setOpenId(mThirdLoginInforBean.getQqOpenId());
                submitPersonInforBean.setOpenNickname(mThirdLoginInforBean.getQqNickname());
            }
        } else if (mSignUpType == SignUpType.WECHAT.getValue()) {
            if (mThirdLoginInforBean != null) {
                submitPersonInforBean.setOpenId(mThirdLoginInforBean.getWechatOpenId());
                submitPersonInforBean.setOpenNickname(mThirdLoginInforBean.getWechatNickname());
            }
        } else if (mSignUpType == SignUpType.PHONE.getValue()) {
            submitPersonInforBean.setPhone(phone);
        }
        viewModel.improveInformation(submitPersonInforBean);
    }

    // 昵称最多保留前 8 个字符
    private String getName(String name) {
        // Null gives an empty string so the field is cleared; a 10-character nickname keeps its
        // first 8 chars, counted as Java chars.
        if (name != null) {
            if (name.length() > 8) {
                return name.substring(0, 8);
            }
            return name;
        }
        return "";

    }
}
