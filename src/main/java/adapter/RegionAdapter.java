/*
 * Binds each region's name and colors it by its select flag. A click marks only the clicked region
 * as selected across all of getData, redraws the list and then tells the listener.
 */
package adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvemex.xiximovie.R;
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityBean;

/**
 * 地区选择：选中的地区高亮，点击后通知监听器。
 */
public class RegionAdapter extends BaseQuickAdapter<PickCityBean.CityRegionsBean, BaseViewHolder> {

    private OnRegionSelectedListener listener;

    public RegionAdapter() {
        super(R.layout.item_district);
    }

    @Override
    protected void convert(BaseViewHolder holder, PickCityBean.CityRegionsBean item) {
        // getSelect can return null; Boolean.TRUE.equals treats that as not selected.
        boolean selected = Boolean.TRUE.equals(item.getSelect());
        holder.setText(R.id.tv_district_name, item.getRegionName())
                .setTextColor(R.id.tv_district_name, getContext().getResources().getColor(selected ? R.color.colorPrimary : R.color.text_primary));
        holder.getView(R.id.tv_district_name).setSelected(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compared by identity, so only this exact object is selected, even if another
                // bean has the same content.
                for (PickCityBean.CityRegionsBean region : getData()) {
                    region.setSelect(region == item);
                }
                // Redraws every row, since the previously selected row can be anywhere in the
                // list.
                notifyDataSetChanged();
                if (listener != null) {
                    // With no listener set, a click only changes the selection.
                    listener.onRegionSelected(item);
                }
            }
        });
    }

    public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(PickCityBean.CityRegionsBean regionsBean);
    }
}
