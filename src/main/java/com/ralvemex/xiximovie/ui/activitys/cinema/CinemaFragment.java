/*
 * Tab version of the cinema list: it shows the cinemas of the city in the sp_city prefs, filtered
 * by district, with the city name as a tappable title. Districts are requested in lazyLoad rather
 * than when the view is created. showCities picks the first district, saves its region_code and
 * requests page 1, and showCinemas fills or extends the list. Tapping the title opens the city
 * picker, and either a city result or the shared AppFlags.needRefresh flag starts the
 * pull-to-refresh path, which reloads districts and cinemas.
 */
package com.ralvemex.xiximovie.ui.activitys.cinema;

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
import com.ralvemex.xiximovie.ui.activitys.cinema.bean.CinemaListBean;
import com.ralvemex.xiximovie.ui.activitys.cinema_detail.CinemaDetailActivity;
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityActivity;
import com.ralvemex.xiximovie.ui.activitys.pick_city.PickCityBean;
import com.ralvemex.xiximovie.ui.widgets.refresh.MyPullToRefreshListener;
import com.ralvemex.xiximovie.ui.widgets.refresh.SuperSwipeRefreshLayout;
import com.ralvemex.xiximovie.utils.DensityUtils;
import com.ralvemex.xiximovie.utils.PopupHelper;
import com.ralvemex.xiximovie.utils.SharedPrefsHelper;

import config.AppFlags;

import i5.CinemaListView;

import adapter.RegionAdapter;

import base.BaseFragment;

public class CinemaFragment extends BaseFragment implements View.OnClickListener, CinemaListView
{
    /**
     * Attached in initView and detached in onDestroy; results arrive through the CinemaListView
     * methods.
     */
    private final CinemaListPresenter presenter = new CinemaListPresenter();

    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CinemaAdapter adapter;
    private MyPullToRefreshListener refreshListener;
    private TextView titleView;
    private LinearLayout filterLayout;

    /**
     * Sum of vertical scroll deltas in pixels since the list was created, compared with
     * filterThreshold.
     */
    private int scrollOffset;
    private int filterThreshold;

    private PopupWindow areaPopup;
    private PopupHelper popupHelper;
    private RecyclerView districtRecyclerView;
    private RegionAdapter regionAdapter;
    /**
     * Label inside the list's pinned header. areaTextView is the same label in the floating filter
     * bar, and the two are always updated as a pair.
     */
    private TextView selectedAreaTextView;
    private TextView areaTextView;


    /**
     * Last page requested, starting at 1. Load-more raises it, a failed load lowers it, and
     * refresh and district changes reset it.
     */
    private int pageIndex = 1;
    /**
     * Pages for the current district at 10 per page, recomputed from each response's total.
     */
    private int pageCount = 1;


    public static CinemaFragment newInstance()
    {
        return new CinemaFragment();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_cinema;
    }


    @Override
    public void lazyLoad()
    {
        super.lazyLoad();
        // Falls back to a built-in city code when none is saved; every city_code read in this
        // class uses the same default.
        presenter.loadCities(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", "440100"));
    }

    @Override
    public void onVisible()
    {
        super.onVisible();
        // The flag is cleared before refreshing, so the refresh runs once each time the flag is
        // set rather than on every later visit. This needs initView to have run, since it builds
        // refreshListener.
        if (AppFlags.needRefresh)
        {
            AppFlags.needRefresh = false;
            refreshListener.onRefresh();
        }
    }

    @Override
    protected void initView()
    {
        presenter.attachView(this);
        initViews();
        // Shows the saved city name, or a default name when none is saved.
        titleView.setText(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_name", "广州"));
        // initRecyclerView must run before initAreaPopup, which adds the pinned header to the
        // adapter that initRecyclerView creates.
        initRefresh();
        initRecyclerView();
        initAreaPopup();
    }

    private void initViews()
    {
        // These views are looked up in this fragment's own layout: the home tab's layout in the
        // same activity also has a tv_city.
        swipeRefreshLayout = requireView().findViewById(R.id.swipe);
        recyclerView = requireView().findViewById(R.id.rv_cinema);
        filterLayout = requireView().findViewById(R.id.ll_filter);
        titleView = requireView().findViewById(R.id.tv_city);
        areaTextView = requireView().findViewById(R.id.tv_area);
        // The title and the filter bar's area label both route to this fragment's onClick.
        titleView.setOnClickListener(this);
        areaTextView.setOnClickListener(this);
    }

    /**
     * Builds the pinned list header with its own area label, and the 3-column district popup. The
     * header is inflated with the RecyclerView's parent only for layout params, then given to the
     * adapter so it scrolls as the list's first row.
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
        // Returns both labels to the idle look when the popup closes.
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
     * Gives a label either the open look (red arrow, primary colour) or the closed look (solid
     * arrow, deep grey).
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
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size; otherwise the arrow would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(textColor);
    }

    @Override
    public void onClick(View v)
    {
        // Both area labels carry the id tv_area, but only the filter bar's one is registered here;
        // the header label has its own listener. Either way, the popup is anchored to the header
        // label.
        int id = v.getId();
        if (id == R.id.tv_area)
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
        else if (id == R.id.tv_city)
        {
            // 56 is one of the request codes that onActivityResult checks for.
            PickCityActivity.startForResult(requireActivity(), 56);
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
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more may fire even if page 1 does not fill the screen, so a short page still leads
        // to the next one.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Raised before the check. With pageCount 2, the first call asks for page 2, and
                // the next raises pageIndex to 3 and ends loading. The page size 10 here matches
                // the divisor in showCinemas.
                pageIndex++;
                if (pageIndex <= pageCount)
                {
                    // City and region come from prefs, where showRegions or onRegionSelected saved
                    // the current district.
                    presenter.loadCinemas(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", "440100"), SharedPrefsHelper.getInstance(context, "sp_city").getString("region_code", ""), "", pageIndex, 10);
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
        recyclerView.setNestedScrollingEnabled(false);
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
                // The offset is added after the check, so each step's visibility follows the total
                // before it. Scrolling up subtracts dy and hides the bar at or below the
                // threshold.
                scrollOffset += dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
            }
        });
    }

    /**
     * Refresh resets to page 1 and reloads the districts, so showRegions selects the first
     * district again and reloads its cinemas. onVisible and onActivityResult call onRefresh to
     * reuse this path.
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
                presenter.loadCities(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", "440100"));
            }
        });
    }

    @Override
    public void showCinemas(CinemaListBean cinemaListBean)
    {
        // Ends both the pull spinner and the load-more footer, whichever request returned.
        refreshListener.refreshDone();
        adapter.getLoadMoreModule().loadMoreComplete();
        // Example: total 12 gives 12 / 10.0 = 1.2, rounded up to 2 pages. Total 0 gives 0 pages,
        // so load-more ends at once.
        pageCount = (int) Math.ceil(cinemaListBean.getTotal() / 10.0F);
        // Only pages after the first are appended through adapter.addData. Every path that starts a new
        // list sets pageIndex to 1 first.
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
        // Only stops the spinner; existing rows stay.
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
     * Needs at least one region, since it reads get(0). That first region is marked selected,
     * shown on both labels and saved as region_code before page 1 is requested, so later load-more
     * calls use it.
     */
    private void showRegions(PickCityBean cityBean)
    {
        selectedAreaTextView.setText(cityBean.getList().get(0).getRegionName());
        areaTextView.setText(cityBean.getList().get(0).getRegionName());
        cityBean.getList().get(0).setSelect(true);
        regionAdapter.setList(cityBean.getList());
        // Replaced on every district response; a tap saves the region, closes the popup and
        // requests page 1.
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
                // Set back to 1 so showCinemas replaces the old district's rows rather than
                // appending to them.
                pageIndex = 1;
                presenter.loadCinemas(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", "440100"), regionsBean.getRegionCode(), "", pageIndex, 10);
            }
        });
        // 初始化并请求接口获取影院数据
        SharedPrefsHelper.getInstance(context, "sp_city").putString("region_code", cityBean.getList().get(0).getRegionCode()).save();
        pageIndex = 1;
        presenter.loadCinemas(SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", "440100"), cityBean.getList().get(0).getRegionCode(), "", pageIndex, 10);
    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Accepts RESULT_CITY for either request code, 32 or 56; a matching result is expected to
        // carry an intent with city_name.
        if ((requestCode == 32 && resultCode == PickCityActivity.RESULT_CITY) || (requestCode == 56 && resultCode == PickCityActivity.RESULT_CITY))
        {
            titleView.setText(data.getStringExtra("city_name"));
            // The refresh reads city_code from prefs again and reloads districts and cinemas for
            // it.
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onDestroy()
    {
        // Pairs with attachView in initView.
        super.onDestroy();
        presenter.detachView();
    }

}
