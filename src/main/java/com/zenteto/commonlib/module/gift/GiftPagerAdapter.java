/*
 * Splits a gift list into ViewPager pages, each a fresh 4-column RecyclerView over a slice of the
 * same list, so every page works on the shared GiftBean objects. A tap on a gift goes to select(),
 * which sets the selected flag on exactly one bean and tells every page the pager currently holds
 * to rebind. It then reports the gift to the optional listener. Pages created later read the flags
 * when they bind, so they show the selection too.
 */
package com.zenteto.commonlib.module.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenteto.commonlib.R;
import com.zenteto.commonlib.bean.GiftBean;
import com.zenteto.commonlib.utils.glide.GlideUtils;

import java.util.List;

/**
 * Pages of the gift sheet: PAGE_SIZE gifts a page in a 4-column grid. One gift is selected at a
 * time (GiftBean.isSelected); a tap moves the selection, redraws every page of the pager and
 * reports the new gift to the listener.
 */
public class GiftPagerAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final ViewPager viewPager;
    private final List<GiftBean> gifts;
    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onSelect(GiftBean giftBean);
    }

    public GiftPagerAdapter(ViewPager viewPager, List<GiftBean> gifts) {
        this.viewPager = viewPager;
        this.gifts = gifts;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getCount() {
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, 8 gifts give 1, and an empty
        // list gives 0 pages.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(container.getContext());
        page.setLayoutManager(new GridLayoutManager(container.getContext(), COLUMNS));
        int from = position * PAGE_SIZE;
        // The page gets a subList view backed by gifts, not a copy. With 17 gifts, page 2 runs
        // from 16 to min(24, 17) = 17, which is one gift.
        page.setAdapter(new PageAdapter(gifts.subList(from, Math.min(from + PAGE_SIZE, gifts.size()))));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void select(GiftBean giftBean) {
        for (GiftBean bean : gifts) {
            // Compares by identity, so only the tapped object is flagged, even if another bean
            // holds equal data.
            bean.setSelected(bean == giftBean);
        }
        // Pages kept by the pager hold the old selection: redraw each of them.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            // Only the pages the pager keeps as children are refreshed here; others rebind from
            // the flags when they are created.
            View child = viewPager.getChildAt(i);
            if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() != null) {
                ((RecyclerView) child).getAdapter().notifyDataSetChanged();
            }
        }
        // The listener is optional and hears the gift only after the flags and visible pages are
        // updated.
        if (onItemSelectListener != null) {
            onItemSelectListener.onSelect(giftBean);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<GiftHolder> {
        private final List<GiftBean> pageGifts;

        PageAdapter(List<GiftBean> pageGifts) {
            this.pageGifts = pageGifts;
        }

        @NonNull
        @Override
        public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
            GiftBean bean = pageGifts.get(position);
            holder.name.setText(bean.getName());
            holder.price.setText(bean.getPrice() + "金币");
            GlideUtils.getInstance().load(holder.icon, bean.getIconUrl());
            // Resource 0 clears the background, which a recycled holder needs when its new gift is
            // not selected.
            holder.itemView.setBackgroundResource(bean.isSelected() ? R.drawable.btn_gift_selected : 0);
            // The click listener is set on every bind, so a recycled holder selects the bean it
            // now shows.
            holder.itemView.setOnClickListener(v -> select(bean));
        }

        @Override
        public int getItemCount() {
            return pageGifts.size();
        }
    }

    private static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView price;

        GiftHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_gift);
            name = itemView.findViewById(R.id.tv_item_gift_name);
            price = itemView.findViewById(R.id.tv_item_gift_price);
        }
    }
}
