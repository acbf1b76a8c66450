/*
 * Drives a horizontal list of show dates for a cinema, with one highlighted date at a time.
 * setNewInstance resets the highlight to the first entry. convert labels each date relative to the
 * current day and draws its highlight from the item's select flag. A click moves that flag from
 * the old position to the new one, refreshes both rows and then reports the tapped date to the
 * listener.
 */
package app.cinema.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvemex.xiximovie.R;
import com.ralvemex.xiximovie.mvp.model.CinemaShowBean;
import com.ralvemex.xiximovie.utils.TimeUtils;

import java.util.List;

public class CinemaDateAdapter extends BaseQuickAdapter<CinemaShowBean.SchedulesDTO, BaseViewHolder> {
    /**
     * Index of the one item whose select flag is true; the click handler clears that row before
     * marking the tapped one, so this index must stay in step with the data.
     */
    private int selectedPosition = 0;
    private OnDateSelectListener dateListener;

    public CinemaDateAdapter() {
        super(R.layout.item_movie_date);
    }

    @Override
    public void setNewInstance(List<CinemaShowBean.SchedulesDTO> data) {
        super.setNewInstance(data);
        if (data != null && !data.isEmpty()) {
            data.get(0).setSelect(true);
            for (int i = 1; i < data.size(); i++) {
                data.get(i).setSelect(false);
            }
            selectedPosition = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CinemaShowBean.SchedulesDTO item) {
        // Both days go through the same getDayIndex, so today's index is computed from a formatted
        // current time to be comparable with the show's.
        int showDay = TimeUtils.getDayIndex(item.getShow_time());
        int nowDay = TimeUtils.getDayIndex(TimeUtils.formatDate(System.currentTimeMillis()));
        // Drops the first five characters of show_time and turns each remaining hyphen into the
        // month character.
        String showTime = item.getShow_time().substring(5, item.getShow_time().length()).replace("-", "月");

        // The prefix is today, tomorrow or the day after when the index is 0, 1 or 2 above
        // today's; otherwise it is the weekday name.
        holder.setText(R.id.tv_time, String.format("%s%s%s",
                showDay == nowDay ?
                        "今天" :
                        showDay == nowDay + 1 ? "明天" :
                                showDay == nowDay + 2 ? "后天" : weekdayName(showDay),
                showTime,
                "日"))
        .setVisible(R.id.view_indicator, item.isSelect())
        .setTextColor(R.id.tv_time, getContext().getResources().getColor(item.isSelect() ? R.color.colorPrimary : R.color.text_primary));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the selected row skips the refresh but still notifies the listener.
                if (selectedPosition != holder.getAdapterPosition()) {
                    getData().get(selectedPosition).setSelect(false);
                    notifyItemChanged(selectedPosition);
                    selectedPosition = holder.getAdapterPosition();
                    getData().get(selectedPosition).setSelect(true);
                    notifyItemChanged(selectedPosition);
                }
                if (dateListener != null) {
                    dateListener.onDateSelected(item);
                }
            }
        });
    }

    private String weekdayName(int day) {
        String weekdays[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Index 0 is Sunday, so for example a day index of 9 gives 9 % 7 = 2, the Tuesday entry.
        return weekdays[day % 7];
    }

    public void setOnDateSelectListener(OnDateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    public interface OnDateSelectListener {
        void onDateSelected(CinemaShowBean.SchedulesDTO date);
    }
}
