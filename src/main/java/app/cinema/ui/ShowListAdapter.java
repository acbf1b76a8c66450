/*
 * Binds one row per cinema showing, with language and plan type, hall, two prices, start time and
 * stop-sell time. It also draws a buy button. Every bind restyles that button and replaces the
 * row's click listener, so recycled rows never keep an old item. Clicking a row passes its showing
 * to the listener.
 */
package app.cinema.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvemex.xiximovie.R;
import com.ralvemex.xiximovie.mvp.model.CinemaShowBean;

public class ShowListAdapter extends BaseQuickAdapter<CinemaShowBean.ShowListDTO, BaseViewHolder> {
    private OnShowClickListener listener;

    public ShowListAdapter() {
        super(R.layout.item_show_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CinemaShowBean.ShowListDTO item) {
        // Language and plan type are joined with no separator.
        holder.setText(R.id.tv_language, String.format("%s%s", item.getLanguage(), item.getPlanType()))
        .setText(R.id.tv_hall, item.getHallName())
        .setText(R.id.tv_login_benefit, "影院价:" + item.getDownNetPrice())
        .setText(R.id.tv_vip_price, String.format("%s元", item.getDownSalePrice()));

        TextView tvBuy = holder.getView(R.id.tv_buy);
        tvBuy.setText("购买");
        tvBuy.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        // The background is set again on every bind, so stroke changes below apply to a fresh
        // drawable for this row.
        tvBuy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_tv_buy_white));
        // The cast requires bg_tv_buy_white to inflate to a GradientDrawable; any other drawable
        // type throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) tvBuy.getBackground();
        drawable.setStroke(2, getContext().getResources().getColor(R.color.colorPrimary));

        // Characters 11 to 15, so for a value shaped like "yyyy-MM-dd HH:mm:ss" this yields
        // "HH:mm"; strings shorter than 16 characters throw.
        String startTime = item.getShowTime().substring(11, 16);
        String endTime = item.getStopSellTime().substring(11, 16);
        holder.setText(R.id.tv_start_time, startTime);
        holder.setText(R.id.tv_end_time, endTime + "截止售卖");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShowClick(item);
                }
            }
        });
    }


    public void setOnShowClickListener(OnShowClickListener listener) {
        this.listener = listener;
    }

    public interface OnShowClickListener {
        void onShowClick(CinemaShowBean.ShowListDTO show);
    }
}
