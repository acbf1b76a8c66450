/*
 * Lists the cinemas showing one film, filtered by a district of the city saved in the sp_city
 * prefs. Setup builds the views, pull-to-refresh, a paged cinema list and a district popup, then
 * asks the presenter for the city's districts. showCities picks the first district, saves its
 * region_code and requests page 1, and showCinemas puts the result in the list. Scrolling the list
 * reveals a floating filter bar, and its area label and the one in the list header both open the
 * same district popup. pageIndex and pageCount are shared by the load-more, refresh,
 * district-selection and result callbacks, which use them to choose between replacing and
 * appending rows.
 */
package com.ralvemex.xiximovie.ui.activitys.cinema;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CinemaListPresenter;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.ralvemex.xiximovie.R;
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity;
import com.ralvemex.xiximovie.ui.activitys.cinema.bean.CinemaListBean;
import com.ralvemex.xiximovie.ui.activitys.cinema_detail.CinemaDetailActivity;
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityBean;
import com.ralvemex.xiximovie.ui.widgets.refresh.MyPullToRefreshListener;
import com.ralvemex.xiximovie.ui.widgets.refresh.SuperSwipeRefreshLayout;
import com.ralvemex.xiximovie.utils.DensityUtils;
import com.ralvemex.xiximovie.utils.PopupHelper;
import com.ralvemex.xiximovie.utils.SharedPrefsHelper;

import i5.CinemaListView;

import adapter.RegionAdapter;

public class CinemaActivity extends BaseActivity implements CinemaListView, View.OnClickListener
{
    /**
     * Attached in initView and detached in onDestroy; its results come back through the
     * CinemaListView callbacks below.
     */
    private final CinemaListPresenter presenter = new CinemaListPresenter();

    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CinemaAdapter adapter;
    private MyPullToRefreshListener refreshListener;
    private TextView titleView;
    private LinearLayout filterLayout;

    /**
     * Running sum of vertical scroll deltas in pixels, compared against filterThreshold to show or
     * hide the floating filter bar.
     */
    private int scrollOffset;
    /**
     * 60dp converted to pixels in initRecyclerView; once scrollOffset passes it, the filter bar
     * becomes visible.
     */
    private int filterThreshold;

    /**
     * Read from the launching intent; filmName becomes the title.
     */
    private String filmId, filmName;

    private PopupWindow areaPopup;
    private PopupHelper popupHelper;
    private RecyclerView districtRecyclerView;
    private RegionAdapter regionAdapter;
    /**
     * Area label in the list's pinned header. areaTextView is its twin in the floating filter bar,
     * and the code always updates both together, so they show the same district and arrow state.
     */
    private TextView selectedAreaTextView;
    private TextView areaTextView;

    /**
     * The extras "film_id" and "film_name" must match the keys read in initView.
     */
    public static void start(Context context, String filmId, String filmName)
    {
        Intent intent = new Intent(context, CinemaActivity.class);
        intent.putExtra("film_id", filmId);
        intent.putExtra("film_name", filmName);
        context.startActivity(intent);
    }

    /**
     * Page last requested, starting at 1. Load-more raises it, a failed load lowers it, and
     * refresh or a district change set it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Number of pages for the current district, from the last response's total at 10 per page;
     * load-more stops once pageIndex passes it.
     */
    private int pageCount = 1;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_cinema;
    }

    @Override
    protected boolean isTitleBarHidden()
    {
        return true;
    }

    @Override
    protected void initView()
    {
        // Attached first so that the load call at the end of setup has a view to report to.
        presenter.attachView(this);
        filmId = getIntent().getStringExtra("film_id");
        filmName = getIntent().getStringExtra("film_name");
        // Order matters here. Views must be found before anything uses them, and initRecyclerView
        // must create the adapter before initAreaPopup adds the pinned header to it.
        initViews();
        titleView.setText("");
        initRefresh();
        initRecyclerView();
        initAreaPopup();
        // filmName is null if the extra was missing; setText(null) just shows empty text.
        titleView.setText(filmName);
        // Issued last, after regionAdapter and both area labels exist, because showCities fills
        // them. An unsaved city_code is sent as an empty string.
        presenter.loadCities(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", ""));
    }

    /**
     * The back button and the floating bar's area label both route to this activity's onClick.
     */
    private void initViews()
    {
        swipeRefreshLayout = findViewById(R.id.swipe);
        recyclerView = findViewById(R.id.rv_cinema);
        filterLayout = findViewById(R.id.ll_filter);
        titleView = findViewById(R.id.tv_title);
        areaTextView = findViewById(R.id.tv_area);
        findViewById(R.id.iv_back).setOnClickListener(this);
        areaTextView.setOnClickListener(this);
    }

    /**
     * Builds the list header holding the second area label, and the district popup, a 3-column
     * grid of regions. The header is inflated against the RecyclerView's parent only for layout
     * params (attach is false), then handed to the adapter so it scrolls as the list's first row.
     */
    private void initAreaPopup()
    {
        popupHelper = new PopupHelper();
        // 初始化吸顶布局
        View pinnedHeader = LayoutInflater.from(context).inflate(R.layout.layout_cinema_pinned_header, (ViewGroup) recyclerView.getParent(), false);

        selectedAreaTextView = pinnedHeader.findViewById(R.id.tv_area);

        selectedAreaTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupHelper.showPopup(areaPopup, selectedAreaTextView, new PopupHelper.OnPopupStateListener()
                {
                    @Override
                    public void onShow()
                    {
                        updateArrowIcon(selectedAreaTextView, true);
                        updateArrowIcon(areaTextView, true);
                    }

                    @Override
                    public void onDismiss()
                    {
                        updateArrowIcon(selectedAreaTextView, false);
                        updateArrowIcon(areaTextView, false);
                    }
                });
            }
        });

        // 将吸顶布局添加到 Adapter 的头部
        adapter.addHeaderView(pinnedHeader);

        View districtView = LayoutInflater.from(context).inflate(R.layout.layout_area_window, null);
        districtRecyclerView = districtView.findViewById(R.id.rv_district);
        districtRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        regionAdapter = new RegionAdapter();
        districtRecyclerView.setAdapter(regionAdapter);
        // 创建 PopupWindow
        areaPopup = popupHelper.createPopup(districtView, DensityUtils.dp2px(context, 300.0F));
        // Puts both labels back to the idle arrow and grey text when the popup closes.
        areaPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                updateArrowIcon(selectedAreaTextView, false);
                updateArrowIcon(areaTextView, false);
            }
        });
    }

    /**
     * Switches a label between the open look (red arrow, primary colour) and the closed look
     * (solid arrow, deep grey).
     */
    private void updateArrowIcon(TextView textView, boolean isShow)
    {
        Drawable drawable;
        int textColor;
        if (isShow)
        {
            drawable = getResources().getDrawable(R.mipmap.ic_arrow_down_red);
            textColor = getResources().getColor(R.color.colorPrimary);
        }
        else
        {
            drawable = getResources().getDrawable(R.mipmap.ic_arrow_down_solid);
            textColor = getResources().getColor(R.color.text_gray_deep);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; without bounds the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(textColor);
    }

    @Override
    public void onClick(View v)
    {
        // Both area labels carry the id tv_area, but only the filter bar's one is registered here;
        // the header label has its own listener. From either trigger, the popup is anchored to the
        // header label.
        int id = v.getId();
        if (id == R.id.iv_back)
        {
            finish();
        }
        else if (id == R.id.tv_area)
        {
            // 展示地区选择 PopupWindow
            popupHelper.showPopup(areaPopup, selectedAreaTextView, new PopupHelper.OnPopupStateListener()
            {
                @Override
                public void onShow()
                {
                    updateArrowIcon(selectedAreaTextView, true);
                    updateArrowIcon(areaTextView, true);
                }

                @Override
                public void onDismiss()
                {
                    updateArrowIcon(selectedAreaTextView, false);
                    updateArrowIcon(areaTextView, false);
                }
            });
        }
    }

    /**
     * Creates the adapter and wires three things: load-more paging, cinema taps that open
     * CinemaDetailActivity, and the scroll listener that toggles the floating filter bar.
     */
    private void initRecyclerView()
    {
        adapter = new CinemaAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen, so a short first
        // page still leads to page 2 when one exists.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Raised before the check. With pageCount 3, calls ask for pages 2 and 3, and the
                // next call raises pageIndex to 4 and ends loading instead. The page size 10 here
                // matches the divisor in showCinemas.
                pageIndex++;
                if (pageIndex <= pageCount)
                {
                    // City and region are read from prefs, where showRegions or onRegionSelected
                    // saved the current district.
                    presenter.loadCinemas(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", ""), SharedPrefsHelper.getInstance(context, "sp_city").getString("region_code", ""), "", pageIndex, 10);
                }
                else
                {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        adapter.setOnCinemaClickListener(new CinemaAdapter.OnCinemaClickListener()
        {
            @Override
            public void onCinemaClick(CinemaListBean.CinemaListDTO cinemaListDTO)
            {
                CinemaDetailActivity.start(context, cinemaListDTO.getCinemaId(), cinemaListDTO.getCinemaName());
            }
        });

        filterThreshold = DensityUtils.dp2px(context, 60.0F);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                // 滚动超过阈值后显示悬浮筛选栏
                if (filterThreshold >= scrollOffset)
                {
                    filterLayout.setVisibility(View.GONE);
                }
                else
                {
                    filterLayout.setVisibility(View.VISIBLE);
                }
                // The check above uses the offset before this step is added, so visibility follows
                // the previous total. Scrolling up subtracts dy, which hides the bar again at or
                // below the threshold.
                scrollOffset += dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
            }
        });
    }

    /**
     * Refresh restarts the whole chain: it resets to page 1 and reloads the districts, and
     * showRegions then selects the first district again and reloads its cinemas.
     */
    private void initRefresh()
    {
        refreshListener = new MyPullToRefreshListener(context, swipeRefreshLayout);
        swipeRefreshLayout.setOnPullRefreshListener(refreshListener);
        refreshListener.setOnRefreshListener(new MyPullToRefreshListener.OnRefreshListener()
        {
            @Override
            public void refresh()
            {
                pageIndex = 1;
                presenter.loadCities(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", ""));
            }
        });
    }

    @Override
    public void showCinemas(CinemaListBean cinemaListBean)
    {
        // Ends both the pull spinner and the load-more footer, whichever action led to this
        // response.
        refreshListener.refreshDone();
        adapter.getLoadMoreModule().loadMoreComplete();
        // Example: total 25 gives 25 / 10.0 = 2.5, rounded up to 3 pages. Total 0 gives 0 pages,
        // so the first load-more ends at once.
        pageCount = (int) Math.ceil(cinemaListBean.getTotal() / 10.0F);
        // Pages after the first are appended through adapter.addData, and page 1 takes the other branch.
        // So pageIndex must be set back to 1 before any fresh request.
        if (pageIndex > 1)
        {
            adapter.addData(cinemaListBean.getCinemaList());
        }
        else
        {
            adapter.setList(cinemaListBean.getCinemaList());
        }

    }

    @Override
    public void showCinemasError()
    {
        refreshListener.refreshDone();
        // The failed page was not loaded, so a retry asks for it again.
        pageIndex--;
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showCitiesError()
    {
        // Only stops the spinner; the list keeps its old rows.
        refreshListener.refreshDone();
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void showCities(PickCityBean cityBean)
    {
        showRegions(cityBean);
    }

    /**
     * Needs at least one region, since the first is read with get(0). That region is marked
     * selected, shown on both labels and loaded.
     */
    private void showRegions(PickCityBean cityBean)
    {
        selectedAreaTextView.setText(cityBean.getList().get(0).getRegionName());
        areaTextView.setText(cityBean.getList().get(0).getRegionName());
        cityBean.getList().get(0).setSelect(true);
        regionAdapter.setList(cityBean.getList());
        // Registered anew each time districts arrive; a tap saves the region, closes the popup and
        // loads page 1 for it.
        regionAdapter.setOnRegionSelectedListener(new RegionAdapter.OnRegionSelectedListener()
        {
            @Override
            public void onRegionSelected(PickCityBean.CityRegionsBean regionsBean)
            {
                selectedAreaTextView.setText(regionsBean.getRegionName());
                areaTextView.setText(regionsBean.getRegionName());
                areaPopup.dismiss();
                // 请求接口获取影院数据
                SharedPrefsHelper.getInstance(context, "sp_city").putString("region_code", regionsBean.getRegionCode()).save();
                // Reset so that showCinemas replaces the old district's rows instead of appending
                // to them.
                pageIndex = 1;
                presenter.loadCinemas(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", ""), regionsBean.getRegionCode(), "", pageIndex, 10);
            }
        });
        // 初始化并请求接口获取影院数据
        SharedPrefsHelper.getInstance(context, "sp_city").putString("region_code", cityBean.getList().get(0).getRegionCode()).save();
        // region_code is saved before loading so that later load-more calls ask for this same
        // region. Setting pageIndex to 1 makes showCinemas treat the answer as page 1.
        pageIndex = 1;
        presenter.loadCinemas(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", ""), cityBean.getList().get(0).getRegionCode(), "", pageIndex, 10);
    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    protected void onDestroy()
    {
        // Pairs with attachView in initView.
        super.onDestroy();
        presenter.detachView();
    }
}
