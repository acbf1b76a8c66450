/*
 * Binds each cinema's name, address, phone, distance and starting price into item_cinema rows, and
 * reports row taps to the one listener the screen sets. Implementing LoadMoreModule gives the
 * adapter the load-more footer that the screens drive through getLoadMoreModule().
 */
package com.ralvemex.xiximovie.ui.activitys.cinema;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvemex.xiximovie.R;
import com.ralvemex.xiximovie.ui.activitys.cinema.bean.CinemaListBean;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class CinemaAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CinemaListBean.CinemaListDTO, BaseViewHolder> implements LoadMoreModule
{
    public CinemaAdapter()
    {
        super(R.layout.item_cinema);
    }

    @Override
    protected void convert(BaseViewHolder holder, CinemaListBean.CinemaListDTO item)
    {
        holder.setText(R.id.tv_cinema_name, item.getCinemaName())
                .setText(R.id.tv_address, item.getCinemaAddress())
                .setText(R.id.tv_tel, item.getTel())
                .setText(R.id.tv_distance, item.getDistanceText());

        // downPrice must be a numeric string, since parseDouble throws on null or text. The double
        // is then printed with %s, so "35" shows as "35.0元起".
        double price = Double.parseDouble(item.getDownPrice());
        TextView priceView = holder.getView(R.id.tv_price);
        priceView.setText(String.format("%s元起", price));
        Spannable spannableString = new SpannableString(priceView.getText());
        // Colours from index 0 up to the suffix: in "35.0元起", indexOf gives 4, so only "35.0" is
        // coloured.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), 0, priceView.getText().toString().indexOf("元起"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceView.setText(spannableString);

        // A new listener is set on each bind because rows are reused, so a tap reports the item
        // currently bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no listener set, taps do nothing.
                if (clickListener != null)
                {
                    clickListener.onCinemaClick(item);
                }
            }
        });
    }

    public interface OnCinemaClickListener
    {
        void onCinemaClick(CinemaListBean.CinemaListDTO cinemaListDTO);
    }

    private OnCinemaClickListener clickListener;

    public void setOnCinemaClickListener(OnCinemaClickListener listener)
    {
        this.clickListener = listener;
    }
}
