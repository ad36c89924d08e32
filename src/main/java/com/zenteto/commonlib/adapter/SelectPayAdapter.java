/*
 * Shows a list of recharge options with one selected row at a time. The selected positions are
 * held in selects. Each bind paints a row as selected or not from that list. A click on a row
 * replaces the selection with that row, reports the item to the registered callback and redraws
 * the whole list, so the row that was selected before loses its highlight.
 */
package com.zenteto.commonlib.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenteto.commonlib.CommonlibApplication;
import com.zenteto.commonlib.R;
import com.zenteto.commonlib.base.VMBaseQuickAdapter;
import com.zenteto.commonlib.bean.RechargeInfoBean;
import com.zenteto.commonlib.databinding.ItemSelectPayBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectPayAdapter extends VMBaseQuickAdapter<RechargeInfoBean, ItemSelectPayBinding> {
    /**
     * Holds at most one position as long as only setDefaultSelect and row clicks change it, since
     * both clear the list before adding.
     */
    public List<Integer> selects = new ArrayList<>();
    private OnClickBack onClickBack;
    public SelectPayAdapter(int layoutResId, List<RechargeInfoBean> data) {
        super(layoutResId, data);
    }


    /**
     * Only updates selects and does not refresh any row, so call it before the list is shown or
     * notify the adapter afterwards.
     */
    public void setDefaultSelect(int position) {
        selects.clear();
        selects.add(position);
    }

    @Override
    public void vdbConvert(ItemSelectPayBinding binding, RechargeInfoBean item, final int position) {

        if (selects.contains(position)) {
            binding.mItem.setBackgroundResource(R.drawable.btn_gray_fillet_select);
            binding.mDynamicTextView.setTextColor(ContextCompat.getColor(CommonlibApplication.getContext(), R.color.text_red));
            binding.mMoney.setTextColor(ContextCompat.getColor(CommonlibApplication.getContext(), R.color.text_red));
        } else {
            binding.mItem.setBackgroundResource(R.drawable.btn_gray_fillet);
            binding.mDynamicTextView.setTextColor(ContextCompat.getColor(CommonlibApplication.getContext(), R.color.text_title));
            binding.mMoney.setTextColor(ContextCompat.getColor(CommonlibApplication.getContext(), R.color.text_gray));
        }
        // The position is captured when the row is bound. The full refresh below rebinds every row
        // and so renews each captured position.
        binding.getRoot().setOnClickListener((v) -> {
            selects.clear();
            selects.add(position);
            if (onClickBack != null) {
                onClickBack.itemOnClick(item);
            }
            notifyDataSetChanged();
        });
        binding.mDynamicTextView.setTextSize(18);
        binding.mDynamicTextView.setSuperText(item.getGoldNumber() + "金币", 80);
        binding.mMoney.setText("￥" + item.getRechargeAmount());
        if (item.getGiveGoldNumber() > 0) {
            binding.mGiveGoldNumber.setText("多送" + item.getGiveGoldNumber() + "金币");
            binding.mGiveGoldNumber.setVisibility(View.VISIBLE);
        } else {
            binding.mGiveGoldNumber.setVisibility(View.GONE);
        }

    }

    public void setOnClickBack(OnClickBack onClickBack) {
        this.onClickBack = onClickBack;
    }

    public interface OnClickBack {
        void itemOnClick(RechargeInfoBean item);
    }
}
