/*
 * Binds a mixed list of section titles (view type 0) and field rows (view type 1), with the type
 * taken from each bean. Field rows show the value or a no_input placeholder. They show a right
 * arrow except on the sex and constellation rows.
 */
package com.zenteto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenteto.R;
import com.zenteto.bean.PersonalItemBean;

import java.util.List;

public class PersonalItemAdapter extends BaseMultiItemQuickAdapter<PersonalItemBean, BaseViewHolder> {

    private Context mContext;

    public PersonalItemAdapter(Context context, List<PersonalItemBean> personalItemBean) {
        // The given list becomes the base adapter's data, and each bean's item type picks its
        // layout.
        super(personalItemBean);

        this.mContext = context;

        addItemType(0, R.layout.item_personal_title);
        addItemType(1, R.layout.item_personal_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalItemBean item) {

        // Types other than 0 and 1 fall through and bind nothing.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_item_title, item.getTitle());
                break;
            case 1:
                helper.setText(R.id.tv_item_name, item.getTitleName());

                TextView ivContent = helper.getView(R.id.iv_item_value);
                // An empty or null value shows the placeholder in blue; a filled value shows in
                // gray.
                ivContent.setText(TextUtils.isEmpty(item.getValue()) ? mContext.getResources().getString(R.string.no_input) : item.getValue());//内容
                ivContent.setTextColor(ContextCompat.getColor(mContext, TextUtils.isEmpty(item.getValue()) ? R.color.text_blue : R.color.text_gray));

                // INVISIBLE keeps the arrow's space, so these rows stay aligned with the rest.
                // getTitleName() must be non-null here.
                if (item.getTitleName().equals(mContext.getResources().getString(R.string.sex)) || item.getTitleName().equals(mContext.getResources().getString(R.string.constellation))) {
                    helper.getView(R.id.iv_item_right).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.iv_item_right).setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
