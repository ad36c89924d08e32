/*
 * Shows and edits the signed-in user's profile: it loads the profile from the server, fills a list
 * of rows under a header that holds the avatar and a signature field, and lets each row be changed
 * through a picker or another screen. Every edit is written both into the row list shown by the
 * adapter and into the loaded profile object, and sets a shared "changed" flag. Saving sends the
 * whole profile object back, with the signature taken from the text field. Leaving with unsaved
 * changes asks whether to save first. A new avatar needs an upload token fetched from the server
 * before the image picker opens; the picked image is then uploaded and its returned URL becomes
 * the profile avatar.
 */
package com.zenteto.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.zenteto.ProApplication;
import com.zenteto.R;
import com.zenteto.adapter.PersonalItemAdapter;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BaseModel;
import com.zenteto.base.BasePresenter;
import com.zenteto.bean.MyLoginInfo;
import com.zenteto.bean.PersonalItemBean;
import com.zenteto.bean.rp.ResultObject;
import com.zenteto.bean.rp.RpUserProfile;
import com.zenteto.bean.rp.RpVerifyPicTokenBean;
import com.zenteto.commonlib.dialog.DefaultWarmDialog;
import com.zenteto.commonlib.utils.ClickUtil;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.commonlib.view.CircleImageView;
import com.zenteto.config.AppPreferences;
import com.zenteto.http.CommonObserver;
import com.zenteto.http.CommonTransformer;
import com.zenteto.qiniuyun.QnUploadHelper;
import com.zenteto.utils.DateUtils;
import com.zenteto.utils.L;
import com.zenteto.utils.ToastUtils;
import com.zenteto.utils.Utils;
import com.zenteto.widget.picker.CustomDatePicker;
import com.zenteto.widget.picker.SinglePicker;
import com.qiniu.android.http.ResponseInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

/**
 * 编辑个人资料页面
 */
public class PersonalInfoActivity extends BaseActivity {

    private final String TAG = PersonalInfoActivity.class.getSimpleName();
    //更改昵称请求码
    private static final int REQUEST_EDIT_NICKNAME_CODE = 2;
    //相册请求码
    private static final int PICK_AVATAR_REQUEST = 14;

    private TextView mTv_personal_progress;
    private RecyclerView mRcl_personal_list;
    /**
     * Rows shown by the adapter, filled by refleshView in a fixed order: 0 and 8 are section
     * headers, 1 nickname, 2 sex, 3 birthday, 4 constellation, 5 height, 6 shape, 7 body part, 9
     * education, 10 occupation, 11 income, 12 emotional state, 13 housing, 14 car. The hard-coded
     * positions passed to the pickers and the date picker match these indexes.
     */
    private List<PersonalItemBean> mData = new ArrayList<>();
    private PersonalItemAdapter mAdapter;
    private EditText mEt_header_friendship;
    private CircleImageView mIv_header_head;
    /**
     * Signature as loaded from the server; the text watcher compares the field against it to
     * decide whether the user changed anything.
     */
    private String mSignatureText;
    /**
     * Profile from the last successful load. It also acts as the edit buffer: every picker and
     * result handler writes into its data, and httpSave sends its data as the new profile. Stays
     * null until the first load succeeds.
     */
    private RpUserProfile mRpUserProfile;
    /**
     * Upload token cached after the first successful request, so later avatar taps open the picker
     * directly without asking the server again.
     */
    private String mPicToken;
    /**
     * Counters shared by calculationCompletion and the check methods; they are reset at the start
     * of each calculation and summed by the checks.
     */
    private int complete = 0;
    private int total = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter; this screen calls the HTTP service directly.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mTv_personal_progress = findView(R.id.tv_personal_progress);
        mRcl_personal_list = findView(R.id.rcl_personal_list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcl_personal_list.setLayoutManager(linearLayoutManager);
        // The header is inflated without a parent and added to the adapter, so the avatar and
        // signature views are looked up on the inflated header, not on the activity layout.
        View inflate = LayoutInflater.from(this).inflate(R.layout.headerview_personal, null);
        // The adapter is built on mData itself, so the code below changes rows by mutating mData
        // and then calling notifyDataSetChanged.
        mAdapter = new PersonalItemAdapter(this, mData);
        mAdapter.addHeaderView(inflate);
        mRcl_personal_list.setAdapter(mAdapter);
        mIv_header_head = inflate.findViewById(R.id.iv_header_head);
        mEt_header_friendship = inflate.findViewById(R.id.et_header_friendship);
    }

    @Override
    protected void initData() {
        // Prepares the upload helper before any avatar upload can run. The profile request is
        // asynchronous, so the rows appear only when its response arrives.
        QnUploadHelper.init();
        httpUserProflie();
        // Builds the birthday picker once, bound to row 3 (birthday); its handler also writes the
        // derived constellation into row 4.
        DatePicker(3);

    }

    @Override
    protected void initListener() {
        findView(R.id.rl_personal_back).setOnClickListener(this);
        findView(R.id.tv_personal_save).setOnClickListener(this);
        mIv_header_head.setOnClickListener(this);
        // Only rows of field type 1 respond to taps. Header rows have type 0 and are ignored. The
        // row is identified by comparing its title with localized strings, and each branch passes
        // the fixed row index that refleshView used for that field.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a second tap on the same view id that comes in too quickly, so a picker or
                // screen is not opened twice.
                if (ClickUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                PersonalItemBean itemBean = mData.get(position);
                if (itemBean.getFieldType() == 1) {
                    if (itemBean.getTitleName().equals(getResources().getString(R.string.nickname))) {
                        Intent intent = new Intent(PersonalInfoActivity.this, EditNicknameActivity.class);
                        intent.putExtra("nickname", itemBean.getValue());
                        startActivityForResult(intent, REQUEST_EDIT_NICKNAME_CODE);
                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.birthday))) {
                        String value = mData.get(position).getValue();
                        // An existing birthday opens the picker at that date; an empty one opens
                        // it at the default date computed in DatePicker.
                        if (value != null && !TextUtils.isEmpty(value)) {
                            customDatePicker.show(value);
                        } else {
                            customDatePicker.show(mNowDate);
                        }

                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.height))) {
                        selectHeight(5);
                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.shape))) {
                        selectBodyType(6);
                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.sexy_parts))) {
                        selectSexyPart(7);
                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.education))) {
                        selectEducation(9);
                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.occupation))) {
                        selectOccupation(10);
                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.monthly_income))) {
                        selectIncome(11);
                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.emotional_state))) {
                        selectEmotional(12);
                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.housing_situation))) {
                        selectHousing(13);
                    } else if (itemBean.getTitleName().equals(getResources().getString(R.string.car_situation))) {
                        selectCarSituation(14);
                    }
                }
            }
        });
        // Marks the profile as changed as soon as the signature text differs from the loaded one.
        // Typing a change and then undoing it leaves the flag set, because nothing ever clears it.
        mEt_header_friendship.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null loaded signature is compared as an empty string, so an empty field over a
                // missing signature does not count as a change.
                String original = mSignatureText == null ? "" : mSignatureText;
                if (!original.equals(s.toString())) {
                    mHasChange = true;
                }

            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            // The first avatar tap fetches a token and opens the picker from the response; later
            // taps reuse the cached token.
            case R.id.iv_header_head:
                if (TextUtils.isEmpty(mPicToken)) {
                    httpPicToken();
                } else {
                    ImagePickerLauncher.pickImage(this, PICK_AVATAR_REQUEST, R.string.set_head_image);
                }
                break;
            case R.id.rl_personal_back:
                // The on-screen back button goes through the same unsaved-changes prompt as the
                // system back key.
                changeSaveTip();
                break;
            case R.id.tv_personal_save:
                httpSave();
                break;
        }

    }

    /**
     * 图片获取凭证
     */
    private void httpPicToken() {
        final HashMap<String, String> stringStringHashMap = new HashMap<>();
        RequestBody body = BaseModel.getRequestBody(stringStringHashMap);
        BaseModel.getHttpService().verify_pic_token(body, AppPreferences.getUserUid(), 1)
                .compose(new CommonTransformer<RpVerifyPicTokenBean>())
                .subscribe(new CommonObserver<RpVerifyPicTokenBean>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpVerifyPicTokenBean rpVerifyPicTokenBean) {
                        if (rpVerifyPicTokenBean.getStatus() == 200) {
                            mPicToken = rpVerifyPicTokenBean.getData().getToken();
                            ImagePickerLauncher.pickImage(PersonalInfoActivity.this, PICK_AVATAR_REQUEST, R.string.set_head_image);
                        } else {
                            ToastUtils.toast(rpVerifyPicTokenBean.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 保存编辑的个人资料
     */
    private void httpSave() {
        // Nothing to save until the profile has loaded.
        if (mRpUserProfile == null || mRpUserProfile.getData() == null) {
            return;
        }
        try {
            // Ages below 18 or above 99 stop the save with a message. If the birthday cannot be
            // parsed, the exception is only printed and saving goes on without the age check.
            int age = DateUtils.getAge(DateUtils.parse(mRpUserProfile.getData().getBirthday()));
            if (age < 18 || age > 99) {
                ToastUtils.toast(R.string.age_no_meets);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Values come from the profile object, which already holds every picker edit and the
        // uploaded avatar URL. The signature is the one exception and is read from the text field,
        // because typing there never writes into the profile.
        final HashMap stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("birthday", mRpUserProfile.getData().getBirthday());
        stringStringHashMap.put("avatar", mRpUserProfile.getData().getAvatar());
        stringStringHashMap.put("bodyPart", mRpUserProfile.getData().getBodyPart());
        stringStringHashMap.put("carStatus", mRpUserProfile.getData().getCarStatus());
        stringStringHashMap.put("career", mRpUserProfile.getData().getCareer());
        stringStringHashMap.put("constellation", mRpUserProfile.getData().getConstellation());
        stringStringHashMap.put("education", mRpUserProfile.getData().getEducation());
        stringStringHashMap.put("gender", mRpUserProfile.getData().getGender());
        stringStringHashMap.put("height", mRpUserProfile.getData().getHeight());
        stringStringHashMap.put("incomeInfo", mRpUserProfile.getData().getIncomeInfo());
        stringStringHashMap.put("maritalStatus", mRpUserProfile.getData().getMaritalStatus());
        stringStringHashMap.put("nickname", mRpUserProfile.getData().getNickname());
        stringStringHashMap.put("propertyStatus", mRpUserProfile.getData().getPropertyStatus());
        stringStringHashMap.put("shape", mRpUserProfile.getData().getShape());
        stringStringHashMap.put("signatureText", mEt_header_friendship.getText().toString().trim());
        stringStringHashMap.put("uid", AppPreferences.getUserUid());
        RequestBody body = BaseModel.getRequestBody(stringStringHashMap);
        BaseModel.getHttpService().editUserProfile(body)
                .compose(new CommonTransformer<ResultObject>())
                .subscribe(new CommonObserver<ResultObject>(ProApplication.getContext()) {
                    @Override
                    public void onNext(ResultObject resultObject) {
                        ALog.v("------保存编辑个人资料 " + resultObject);
                        if (resultObject.getStatus() == 200) {
                            // Keeps the locally stored login info in step with the saved avatar
                            // and nickname, so other screens reading it see the new values without
                            // a fresh login.
                            MyLoginInfo loginInfo = AppPreferences.getLoginInfo();
                            loginInfo.setAvatar(mRpUserProfile.getData().getAvatar());
                            loginInfo.setNickname(mRpUserProfile.getData().getNickname());
                            loginInfo.setAvatar(mRpUserProfile.getData().getAvatar());
                            AppPreferences.saveLoginInfo(loginInfo);
                            finish();
                        } else {
                            ToastUtils.toast(resultObject.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取个人资料
     */
    private void httpUserProflie() {
        final HashMap<String, String> stringStringHashMap = new HashMap<>();
        RequestBody body = BaseModel.getRequestBody(stringStringHashMap);
        BaseModel.getHttpService().userProfile(body, AppPreferences.getUserUid())
                .compose(new CommonTransformer<RpUserProfile>())
                .subscribe(new CommonObserver<RpUserProfile>(ProApplication.getContext()) {
                    @Override
                    public void onNext(RpUserProfile data) {
                        if (data.getStatus() == 200) {
                            mRpUserProfile = data;
                            refleshView();
                        } else {
                            ToastUtils.toast(data.getMessage().getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 刷新页面数据
     */
    private void refleshView() {
        if (mRpUserProfile == null) {
            return;
        }
        // The loaded signature is stored before it is put into the field. That way the text
        // watcher compares the new text with an equal value and does not mark the profile as
        // changed just because it was loaded.
        mSignatureText = mRpUserProfile.getData().getSignatureText();
        mTv_personal_progress.setText("完成度" + calculationCompletion());
        mEt_header_friendship.setText(mSignatureText);
        GlideUtils.getInstance().load(mIv_header_head, mRpUserProfile.getData().getAvatar());

        mData.add(new PersonalItemBean(0, getResources().getString(R.string.base_info), null, null));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.nickname), mRpUserProfile.getData().getNickname()));
        // Gender 1 shows as male; any other value, including 0, shows as female.
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.sex), mRpUserProfile.getData().getGender() == 1 ? getResources().getString(R.string.male) : getResources().getString(R.string.female)));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.birthday), mRpUserProfile.getData().getBirthday()));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.constellation), mRpUserProfile.getData().getConstellation()));
        // Height is shown as a bare number here, while the height picker stores its pick with a
        // "cm" suffix; selectHeight strips "cm" so it can read either form.
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.height), mRpUserProfile.getData().getHeight() + ""));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.shape), mRpUserProfile.getData().getShape()));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.sexy_parts), mRpUserProfile.getData().getBodyPart()));
        mData.add(new PersonalItemBean(0, getResources().getString(R.string.detail_info), null, null));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.education), mRpUserProfile.getData().getEducation()));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.occupation), mRpUserProfile.getData().getCareer()));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.monthly_income), mRpUserProfile.getData().getIncomeInfo()));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.emotional_state), mRpUserProfile.getData().getMaritalStatus()));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.housing_situation), mRpUserProfile.getData().getPropertyStatus()));
        mData.add(new PersonalItemBean(1, null, getResources().getString(R.string.car_situation), mRpUserProfile.getData().getCarStatus()));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 计算完成度
     */
    private String calculationCompletion() {
        // Without a loaded profile no fields are counted, and the fixed text "0%" is returned.
        if (mRpUserProfile == null) {
            return "0%";
        }
        complete = 0;
        total = 0;
        checkString(mRpUserProfile.getData().getAvatar());
        checkString(mSignatureText);
        checkString(mRpUserProfile.getData().getNickname());
        checkInt(mRpUserProfile.getData().getGender());
        checkString(mRpUserProfile.getData().getBirthday());
        checkString(mRpUserProfile.getData().getConstellation());
        checkInt(mRpUserProfile.getData().getHeight());
        checkString(mRpUserProfile.getData().getShape());
        checkString(mRpUserProfile.getData().getBodyPart());
        checkString(mRpUserProfile.getData().getEducation());
        checkString(mRpUserProfile.getData().getCareer());
        checkString(mRpUserProfile.getData().getIncomeInfo());
        checkString(mRpUserProfile.getData().getMaritalStatus());
        checkString(mRpUserProfile.getData().getPropertyStatus());
        checkString(mRpUserProfile.getData().getCarStatus());
        return Utils.division(complete, total);
    }

    /**
     * Counts a numeric field as filled only when it is above zero, so a height or gender of 0 adds
     * to the total but not to complete.
     */
    private void checkInt(int value) {
        if (value <= 0) {
            total = total + 1;
        } else {
            complete = complete + 1;
            total = total + 1;
        }
    }

    /**
     * 检测数据完成度
     */
    private void checkString(String s) {
        if (TextUtils.isEmpty(s) || s.equals(getResources().getString(R.string.no_input))) {
            total = total + 1;
        } else {
            complete = complete + 1;
            total = total + 1;
        }
    }

    /**
     * 设置头像
     */
    private void setUrl(final String path) {
        showLoading();
        QnUploadHelper.uploadPic(path, "img_user_head_" + new Date().getTime(), mPicToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                Log.i("image_uri", url);
                GlideUtils.getInstance().load(mIv_header_head, url);
                hideLoading();
                if (mRpUserProfile != null && mRpUserProfile.getData() != null) {
                    mRpUserProfile.getData().setAvatar(url);
                }
                mHasChange = true;
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                ToastUtils.toast(info.error);
                hideLoading();
                Log.i("key", key + info.error);
            }
        });
    }

    private CustomDatePicker customDatePicker;
    /**
     * Default date for the birthday picker, in "yyyy-MM-dd HH:mm" form, set by DatePicker before
     * the picker is first shown.
     */
    private String mNowDate;

    //日期选择
    private void DatePicker(final int position) {
        //日期格式为yyyy-MM-dd HH:mm
        SimpleDateFormat simpleDateFormat = new
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, AppPreferences.getLoginInfo().getGender().equals("1") ? -26 : -20);
        mNowDate = simpleDateFormat.format(calendar.getTime());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String dateForamt;
                if (TextUtils.isEmpty(time)) {
                    dateForamt = mNowDate.split(" ")[0];
                    mData.get(position).setValue(dateForamt);
                    mAdapter.notifyDataSetChanged();
                    if (mRpUserProfile != null && mRpUserProfile.getData() != null) {
                        mRpUserProfile.getData().setBirthday(dateForamt);
                    }
                    mHasChange = true;
                } else {
                    dateForamt = time.split(" ")[0];
                    mData.get(position).setValue(dateForamt);
                    mAdapter.notifyDataSetChanged();
                    if (mRpUserProfile != null && mRpUserProfile.getData() != null) {
                        mRpUserProfile.getData().setBirthday(dateForamt);
                    }
                    mHasChange = true;
                }
                // The kept date is split on "-", and the month and day are parsed as integers, so
                // "03" becomes 3. DateUtils.star maps that month and day to a constellation.
                String[] split = dateForamt.split("-");
                String star = DateUtils.star(Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                mData.get(position + 1).setValue(star);
                mAdapter.notifyDataSetChanged();
                if (mRpUserProfile != null && mRpUserProfile.getData() != null) {
                    mRpUserProfile.getData().setConstellation(star);
                }
            }
        }, "1950-01-01 00:00", simpleDateFormat.format(new Date()));
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    private SinglePicker<String> mHeightPicker;

    /**
     * Shows the height picker for row position; an index outside mData does nothing. Choices run
     * from 150 to 250 inclusive, 101 values. The picker is built once, so later calls reopen it
     * without resetting its selection.
     */
    private void selectHeight(final int position) {
        if (!(position >= 0 && position < mData.size())) {
            return;
        }
        // Strips any "cm" suffix so both the loaded bare number and a picked "170cm"-style value
        // can be matched against the choices. An empty value or "0" starts the picker at 170.
        String currentStr = mData.get(position).getValue().replace("cm", "");
        if (TextUtils.isEmpty(currentStr) || currentStr.equals("0")) {
            currentStr = "170";
        }
        if (mHeightPicker != null) {
            if (!mHeightPicker.isShowing()) {
                mHeightPicker.show();
            }
            return;
        }
        List<String> list = new ArrayList<String>();
        for (int i = 150; i <= 250; i++) {
            list.add(String.valueOf(i));
        }
        mHeightPicker = new SinglePicker<>(this, list);
        mHeightPicker.setLabel("cm");
        mHeightPicker.setSelectedItem(currentStr);
        mHeightPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The row shows the pick with "cm", while the profile gets the plain integer
                // parsed from the item, for example "172" becomes 172.
                mData.get(position).setValue(item + "cm");
                mAdapter.notifyDataSetChanged();
                if (mRpUserProfile != null && mRpUserProfile.getData() != null) {
                    mRpUserProfile.getData().setHeight(Integer.parseInt(item));
                }
                mHasChange = true;
            }
        });
        mHeightPicker.show();
    }

    private SinglePicker<String> mBodyPicker;

    /**
     * Lazily builds a picker over the shape choices supplied by the loaded profile. It reopens the
     * same picker on later taps and does nothing before the profile has loaded. The pick listener
     * reads the profile without a null check, which is sound because the picker is only created
     * after that check has passed.
     */
    private void selectBodyType(final int position) {
        if (mBodyPicker != null) {
            if (!mBodyPicker.isShowing()) {
                mBodyPicker.show();
            }
            return;
        }
        if (mRpUserProfile == null || mRpUserProfile.getData() == null) {
            return;
        }
        mBodyPicker = new SinglePicker<>(this, mRpUserProfile.getData().getShapeSetting());
        mBodyPicker.setLabel("");
        mBodyPicker.setSelectedItem(mData.get(position).getValue());
        mBodyPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mData.get(position).setValue(item);
                mAdapter.notifyDataSetChanged();
                mRpUserProfile.getData().setShape(item);
                mHasChange = true;
            }
        });
        mBodyPicker.show();
    }

    private SinglePicker<String> mSexyPartPicker;

    /**
     * Works like selectBodyType, using the profile's body-part choices and writing the pick to row
     * position and to the profile's body part.
     */
    private void selectSexyPart(final int position) {
        if (mSexyPartPicker != null) {
            if (!mSexyPartPicker.isShowing()) {
                mSexyPartPicker.show();
            }
            return;
        }
        if (mRpUserProfile == null || mRpUserProfile.getData() == null) {
            return;
        }
        mSexyPartPicker = new SinglePicker<>(this, mRpUserProfile.getData().getBodyPartSetting());
        mSexyPartPicker.setLabel("");
        mSexyPartPicker.setSelectedItem(mData.get(position).getValue());
        mSexyPartPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mData.get(position).setValue(item);
                mAdapter.notifyDataSetChanged();
                mRpUserProfile.getData().setBodyPart(item);
                mHasChange = true;
            }
        });
        mSexyPartPicker.show();
    }

    private SinglePicker<String> mEducationPicker;

    /**
     * Works like the other list pickers, using the profile's education choices. An empty or "not
     * entered" value starts the picker on a fixed default entry instead of the current value.
     */
    private void selectEducation(final int position) {
        if (mEducationPicker != null) {
            if (!mEducationPicker.isShowing()) {
                mEducationPicker.show();
            }
            return;
        }
        String currentStr = mData.get(position).getValue();
        if (TextUtils.isEmpty(currentStr) || currentStr.equals(getResources().getString(R.string.no_input))) {
            currentStr = "大专";
        }
        if (mRpUserProfile == null || mRpUserProfile.getData() == null) {
            return;
        }
        mEducationPicker = new SinglePicker<>(this, mRpUserProfile.getData().getEducationSetting());
        mEducationPicker.setLabel("");
        mEducationPicker.setSelectedItem(currentStr);
        mEducationPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mData.get(position).setValue(item);
                mAdapter.notifyDataSetChanged();
                mRpUserProfile.getData().setEducation(item);
                mHasChange = true;
            }
        });
        mEducationPicker.show();
    }

    private SinglePicker<String> mOccupationPicker;

    /**
     * Works like selectBodyType, using the profile's career choices and writing the pick to row
     * position and to the profile's career.
     */
    private void selectOccupation(final int position) {
        if (mOccupationPicker != null) {
            if (!mOccupationPicker.isShowing()) {
                mOccupationPicker.show();
            }
            return;
        }
        if (mRpUserProfile == null || mRpUserProfile.getData() == null) {
            return;
        }
        mOccupationPicker = new SinglePicker<>(this, mRpUserProfile.getData().getCareerSetting());
        mOccupationPicker.setLabel("");
        mOccupationPicker.setSelectedItem(mData.get(position).getValue());
        mOccupationPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mData.get(position).setValue(item);
                mAdapter.notifyDataSetChanged();
                mRpUserProfile.getData().setCareer(item);
                mHasChange = true;
            }
        });
        mOccupationPicker.show();
    }


    private SinglePicker<String> mIncomePicker;

    /**
     * Works like selectEducation, using the profile's income choices. A missing value starts the
     * picker on a fixed income range.
     */
    private void selectIncome(final int position) {
        if (mIncomePicker != null) {
            if (!mIncomePicker.isShowing()) {
                mIncomePicker.show();
            }
            return;
        }
        String currentStr = mData.get(position).getValue();
        if (TextUtils.isEmpty(currentStr) || currentStr.equals(getResources().getString(R.string.no_input))) {
            currentStr = "4000-6000";
        }
        if (mRpUserProfile == null || mRpUserProfile.getData() == null) {
            return;
        }
        mIncomePicker = new SinglePicker<>(this, mRpUserProfile.getData().getIncomeInfoSetting());
        mIncomePicker.setLabel("");
        mIncomePicker.setSelectedItem(currentStr);
        mIncomePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mData.get(position).setValue(item);
                mAdapter.notifyDataSetChanged();
                mRpUserProfile.getData().setIncomeInfo(item);
                mHasChange = true;
            }
        });
        mIncomePicker.show();
    }

    private SinglePicker<String> mEmotionalPicker;

    /**
     * Works like selectBodyType, using the profile's marital-status choices and writing the pick
     * to row position and to the profile.
     */
    private void selectEmotional(final int position) {
        if (mEmotionalPicker != null) {
            if (!mEmotionalPicker.isShowing()) {
                mEmotionalPicker.show();
            }
            return;
        }
        if (mRpUserProfile == null || mRpUserProfile.getData() == null) {
            return;
        }
        mEmotionalPicker = new SinglePicker<>(this, mRpUserProfile.getData().getMaritalStatusSetting());
        mEmotionalPicker.setLabel("");
        mEmotionalPicker.setSelectedItem(mData.get(position).getValue());
        mEmotionalPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mData.get(position).setValue(item);
                mAdapter.notifyDataSetChanged();
                mRpUserProfile.getData().setMaritalStatus(item);
                mHasChange = true;
            }
        });
        mEmotionalPicker.show();
    }

    private SinglePicker<String> mHousingPicker;

    /**
     * Works like selectBodyType, using the profile's property-status choices and writing the pick
     * to row position and to the profile.
     */
    private void selectHousing(final int position) {
        if (mHousingPicker != null) {
            if (!mHousingPicker.isShowing()) {
                mHousingPicker.show();
            }
            return;
        }
        if (mRpUserProfile == null || mRpUserProfile.getData() == null) {
            return;
        }
        mHousingPicker = new SinglePicker<>(this, mRpUserProfile.getData().getPropertyStatusSetting());
        mHousingPicker.setLabel("");
        mHousingPicker.setSelectedItem(mData.get(position).getValue());
        mHousingPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mData.get(position).setValue(item);
                mAdapter.notifyDataSetChanged();
                mRpUserProfile.getData().setPropertyStatus(item);
                mHasChange = true;
            }
        });
        mHousingPicker.show();
    }

    private SinglePicker<String> mCarSituationPicker;

    /**
     * Works like selectBodyType, using the profile's car-status choices and writing the pick to
     * row position and to the profile.
     */
    private void selectCarSituation(final int position) {
        if (mCarSituationPicker != null) {
            if (!mCarSituationPicker.isShowing()) {
                mCarSituationPicker.show();
            }
            return;
        }
        if (mRpUserProfile == null || mRpUserProfile.getData() == null) {
            return;
        }
        mCarSituationPicker = new SinglePicker<>(this, mRpUserProfile.getData().getCarStatusSetting());
        mCarSituationPicker.setLabel("");
        mCarSituationPicker.setSelectedItem(mData.get(position).getValue());
        mCarSituationPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mData.get(position).setValue(item);
                mAdapter.notifyDataSetChanged();
                mRpUserProfile.getData().setCarStatus(item);
                mHasChange = true;
            }
        });
        mCarSituationPicker.show();
    }

    /**
     * Closes at once when nothing has changed. Otherwise it asks whether to save: saving calls
     * httpSave, which closes the screen only on a successful response, and declining closes the
     * screen without saving.
     */
    private void changeSaveTip() {
        if (mHasChange) {
            DefaultWarmDialog defaultWarmDialog = new DefaultWarmDialog(this, new DefaultWarmDialog.OnSubmitListener() {
                @Override
                public void submit() {
                    httpSave();
                }

                @Override
                public void cancel() {
                    finish();
                }
            });
            defaultWarmDialog.setTitleTextString("退出编辑资料");
            defaultWarmDialog.setContentTextString("是否对修改的资料进行保存");
            defaultWarmDialog.setCancelString("不保存");
            defaultWarmDialog.setSubmitString("保存");
            defaultWarmDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Set by any edit: a picker choice, birthday, nickname result, avatar upload or signature
     * typing. Nothing ever resets it, so once set, leaving the screen always shows the save
     * prompt.
     */
    private boolean mHasChange;

    @Override
    public void onBackPressed() {
        changeSaveTip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(TAG, "onActivityResult --- requestCode : " + requestCode);
        // Cancelled or failed results are ignored, so the profile and the change flag stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //上传头像
                case PICK_AVATAR_REQUEST:
                    if (data == null) {
                        return;
                    }
                    // The image picker returns its selection as a serializable list under
                    // "extra_result_items"; only the first image is uploaded, and an empty result
                    // does nothing.
                    final ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                    if (images == null || images.isEmpty()) {
                        return;
                    }
                    setUrl(images.get(0).getPath());
                    break;
                //返回编辑后的昵称
                case REQUEST_EDIT_NICKNAME_CODE:
                    // Row 1 is the nickname row built by refleshView. The edited nickname updates
                    // both that row and the profile, and the change is flagged.
                    mData.get(1).setValue(data.getStringExtra("input_nickname"));
                    mAdapter.notifyDataSetChanged();
                    if (mRpUserProfile != null && mRpUserProfile.getData() != null) {
                        mRpUserProfile.getData().setNickname(data.getStringExtra("input_nickname"));
                    }
                    mHasChange = true;
                    break;
            }
        }
    }
}
