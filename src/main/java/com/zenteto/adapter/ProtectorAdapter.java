/*
 * Binds guardian records in two layouts chosen by item type. Type 1 draws an active guardian, with
 * angel art picked by level and an intimacy bar toward the next upgrade. Type 0 draws a
 * candidate's avatar, gender icon, age and progress. For candidates, the type given at
 * construction picks the progress source: type 1 uses the record's own remaining gap, and any
 * other type derives the gap from the row above in the adapter's data. The data list starts null
 * and is filled later through the base adapter.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.rp.RpMineGuardBean;
import com.zenteto.commonlib.utils.glide.GlideUtils;
import com.zenteto.utils.DateUtils;
import com.zenteto.utils.Utils;

public class ProtectorAdapter extends BaseMultiItemQuickAdapter<RpMineGuardBean.DataBean.RecordsBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Picks the candidate progress mode; it is read only in the type 0 layout and compared only
     * against 1.
     */
    private int mGuardian_type;

    public ProtectorAdapter(Context context, int guardian_type) {
        super(null);
        this.mContext = context;
        this.mGuardian_type = guardian_type;
        // Layouts are keyed by the record's item type, and these two are the only registered
        // types.
        addItemType(1, R.layout.item_in_the_guard);//守护中
        addItemType(0, R.layout.item_ready_to_guard);//即将守护
    }

    @Override
    protected void convert(BaseViewHolder helper, RpMineGuardBean.DataBean.RecordsBean item) {

        if (helper.getItemViewType() == 1) {//守护中
            ImageView ivAngle = helper.getView(R.id.iv_guardian_angle);//守护天使头像
            ImageView ivAngleBg = helper.getView(R.id.iv_guardian_angle_bg);//守护天使背景
            ImageView ivGuardianAngleFly = helper.getView(R.id.iv_guardian_angle_fly);//守护天使飞翔的背景

            TextView tvGuardianName = helper.getView(R.id.tv_guard_guardianName);//守护天使名字
            ProgressBar mProgressBar = helper.getView(R.id.pb_guard_progress);//进度
            TextView tvProcess = helper.getView(R.id.tv_guard_progress);//进度
            TextView tvUpgradeTips = helper.getView(R.id.tv_guard_upgrade_tips);//提示语

            GlideUtils.getInstance().load(ivAngle, item.getAvatar());

            // The tip is the guarded resource string followed by the day count and the day unit.
            tvUpgradeTips.setText(mContext.getResources().getString(R.string.guarded) + item.getGuardDays() + "天");
            // The target is current intimacy plus the remaining upgrade amount; e.g. 80 and 20
            // show "80/100", and the bar fills to 80 of 100.
            tvProcess.setText("亲密度:" + item.getIntimacy() + "/" + (item.getIntimacy() + item.getGuardianUpgrade()));
            // The bar uses the same target as its max.
            mProgressBar.setMax(item.getIntimacy() + item.getGuardianUpgrade());
            mProgressBar.setProgress(item.getIntimacy());

            int guardianLevel = item.getGuardianLevel();

            // Level 6 matches this first range, so the next branch only takes levels 7 to 9.
            // Levels below 1 match no branch and leave both images as they were.
            if (guardianLevel >= 1 && guardianLevel <= 6) {
                ivAngleBg.setBackgroundResource(R.mipmap.ic_bg_angel_four);//4等级大天使
                ivGuardianAngleFly.setBackgroundResource(R.mipmap.ic_angel_four);
            } else if (guardianLevel >= 6 && guardianLevel <= 9) {
                ivAngleBg.setBackgroundResource(R.mipmap.ic_bg_angel_three);//3等级大天使
                ivGuardianAngleFly.setBackgroundResource(R.mipmap.ic_angel_three);
            } else if (guardianLevel >= 10 && guardianLevel <= 15) {
                ivAngleBg.setBackgroundResource(R.mipmap.ic_bg_angel_two);//2等级大天使
                ivGuardianAngleFly.setBackgroundResource(R.mipmap.ic_angel_two);
            } else if (guardianLevel >= 16) {
                ivAngleBg.setBackgroundResource(R.mipmap.ic_bg_angel_one);//1等级大天使
                ivGuardianAngleFly.setBackgroundResource(R.mipmap.ic_angel_one);
            }
            tvGuardianName.setText(item.getGuardianName());

        } else {//即将守护

            TextView tvTypeTips = helper.getView(R.id.tv_headview_type_tips);//提示
            ImageView ivHead = helper.getView(R.id.iv_headview_head);//头像
            ImageView ivAge = helper.getView(R.id.iv_headview_age);//性别图标
            TextView tvName = helper.getView(R.id.tv_headview_name);//名字
            TextView tvAge = helper.getView(R.id.tv_headview_age);//年龄
            TextView tvProcess = helper.getView(R.id.tv_headview_progress);//进度
            TextView tvDiff_value = helper.getView(R.id.tv_headview_diff_value_tips);//差多少数据
            ProgressBar mProgressBar = helper.getView(R.id.pb_headview_progress);//进度

            GlideUtils.getInstance().load(ivHead, item.getAvatar());
            tvName.setText(item.getNickname());
            //设置性别
            ivAge.setBackgroundResource(item.getGender() == 1 ? R.mipmap.ic_sex_male : R.mipmap.ic_female);
            //设置年龄
            try {
                // If the birthday cannot be parsed, the failure is logged and the age text is
                // cleared, so a reused row shows no other user's age.
                tvAge.setText(DateUtils.getAge(DateUtils.parse(item.getBirthday())) + "");
            } catch (Exception e) {
                e.printStackTrace();
                tvAge.setText("");
            }
            if (mGuardian_type == 1) {
                //即将守护
                tvTypeTips.setText(mContext.getResources().getString(R.string.about_to_guard));
                // The maximum is fixed at 100 because the progress value is a percentage.
                mProgressBar.setMax(100);
                // The percentage is computed from current intimacy and its target, e.g. 30 against
                // 30 + 70.
                mProgressBar.setProgress(Utils.calculatePercentage(item.getIntimacy(), item.getIntimacy() + item.getIntimacyGoUp()));
                tvProcess.setText("亲密度:" + item.getIntimacy() + "/" + (item.getIntimacy() + item.getIntimacyGoUp()));
                tvDiff_value.setText("还差" + item.getIntimacyGoUp() + "℃亲密度即可成为守护天使");
            } else {
                //守护者
                tvTypeTips.setText(mContext.getResources().getString(R.string.defender));
                // Because the gap is a float, the target and gap texts below are built from
                // floating-point values.
                float differenceValue = 0f;
                // The first position keeps a gap of 0. Later rows use one more than the intimacy of
                // the row above minus this one, e.g. 120 then 100 gives 21, whatever order rows
                // are bound in.
                if (helper.getLayoutPosition() != 0) {
                    differenceValue = (getData().get(helper.getLayoutPosition() - 1).getIntimacy() - item.getIntimacy()) + 1;
                }
                mProgressBar.setMax(100);
                // On the first row the gap is 0, so the target equals the current intimacy.
                mProgressBar.setProgress(Utils.calculatePercentage(item.getIntimacy(), item.getIntimacy() + differenceValue));

                tvProcess.setText("亲密度:" + item.getIntimacy() + "/" + (item.getIntimacy() + differenceValue));
                // The float gap prints with a decimal point, e.g. a gap of 21 appears as 21.0.
                tvDiff_value.setText("还差" + differenceValue + "℃亲密度即可升级");
            }
        }
    }
}
