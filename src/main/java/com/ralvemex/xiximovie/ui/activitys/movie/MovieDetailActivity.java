/*
 * Shows one film's details for the movie id passed in by launch, filled in from film schedule
 * data. initView binds the views, attaches itself to the presenter and asks it to load schedules
 * for that movie and the saved city code. The presenter then calls showSchedules, which binds the
 * title and then the movie info. A scroll listener fades the title bar in as the page scrolls. The
 * ticket button passes the stored id and name on to CinemaActivity.
 */
package com.ralvemex.xiximovie.ui.activitys.movie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvemex.xiximovie.R;
import com.ralvemex.xiximovie.mvp.model.FilmSchedules;
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity;
import com.ralvemex.xiximovie.ui.activitys.cinema.CinemaActivity;
import com.ralvemex.xiximovie.ui.widgets.ExpandTextView;
import com.ralvemex.xiximovie.ui.widgets.ProgressLayout;
import com.ralvemex.xiximovie.utils.SharedPrefsHelper;
import com.ralvemex.xiximovie.utils.DensityUtils;

import image.ImageLoader;

import app.presenter.FilmSchedulePresenter;

import i5.FilmScheduleView;

import kotlin.random.Random;

public class MovieDetailActivity extends BaseActivity implements FilmScheduleView, View.OnClickListener {
    NestedScrollView scrollView;
    ProgressLayout progressLayout;
    SwipeRefreshLayout swipeRefresh;

    //标题
    RelativeLayout backButton;
    ImageView titleRightIcon;
    RelativeLayout rightIconLayout;
    LinearLayout titleLayout;
    TextView titleText;
    TextView subTitleText;
    View divider;
    View statusBarBg;

    //布局内容
    ImageView movieImage;
    FrameLayout movieImageLayout;
    TextView movieNameText;
    ImageView winAwardsIcon;
    TextView englishNameText;
    TextView wantToWatchText;
    TextView peopleJudgeText;
    TextView snumText;
    TextView proJudgeText;
    TextView proScoreText;
    TextView proNumText;
    TextView movieTypeText;
    TextView sourceDurationText;
    TextView publishDescText;
    RelativeLayout movieInfoLayout;
    ImageView blurBackground;
    ExpandTextView movieDescText;

    Button ticketButton;

    /**
     * Attached in initView and detached in onDestroy, so schedule results can reach this activity
     * only between those two calls.
     */
    private final FilmSchedulePresenter presenter = new FilmSchedulePresenter();

    /**
     * Read from the "movie_id" extra that launch writes; it is also passed on to CinemaActivity.
     */
    private String movieId;

    private String movieTitle;

    /**
     * Stays null until showSchedules has run, so an early ticket tap passes null to
     * CinemaActivity.
     */
    private String movieName;

    /**
     * The bar turns fully opaque once the content has scrolled 214dp; bindTitle makes the title
     * text transparent at first, so it only shows as the user scrolls.
     */
    private void initScrollListener() {
        final int maxOffset = DensityUtils.dp2px(context, 214.0F);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows in step with the scroll: halfway, at 107dp of scroll, it is 127.5,
                // which the int cast below turns into 127.
                float mAlpha = (float) v.getScrollY() / maxOffset * 255f;
                // Past maxOffset the ratio goes above 1, so it is clamped to keep alpha in the 0
                // to 255 range that Color.argb expects.
                if (mAlpha >= 255) {
                    mAlpha = 255;
                }
                //动态修改状态栏的颜色
                titleLayout.setBackgroundColor(Color.argb((int) mAlpha, 212, 62, 55));
                titleText.setTextColor(Color.argb((int) mAlpha, 255, 255, 255));
                subTitleText.setTextColor(Color.argb((int) mAlpha, 255, 255, 255));
            }
        });
    }

    /**
     * Sizes the spacer view to the system status bar height, then shifts the title and progress
     * layouts up by that same height with a negative top margin. The casts need statusBarBg to sit
     * in a LinearLayout and the other two views in FrameLayouts.
     */
    private void adjustStatusBarLayout() {
        LinearLayout.LayoutParams statusLayoutParams = (LinearLayout.LayoutParams) statusBarBg.getLayoutParams();
        // If the "status_bar_height" resource is not found, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int statusHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        statusLayoutParams.height = statusHeight;
        statusBarBg.setLayoutParams(statusLayoutParams);

        //修改titleLayout的位置
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
        titleParams.setMargins(0, - statusHeight, 0, 0);
        titleLayout.setLayoutParams(titleParams);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressLayout.getLayoutParams();
        layoutParams.setMargins(0, - statusHeight, 0, 0);
        progressLayout.setLayoutParams(layoutParams);
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // The refresh spinner starts 20dp from the top and stops at 80dp.
        swipeRefresh.setProgressViewOffset(false, DensityUtils.dp2px(context, 20.0F), DensityUtils.dp2px(context, 80.0F));
    }

    /**
     * Must run before any other setup step, because those steps all use the fields assigned here.
     * The activity itself handles clicks for the back and ticket views, and onClick tells them
     * apart by view id.
     */
    private void bindViews() {
        scrollView = findViewById(R.id.sc_movie_detail);
        progressLayout = findViewById(R.id.progressLayout);
        swipeRefresh = findViewById(R.id.swipe);
        backButton = findViewById(R.id.rl_back);
        titleRightIcon = findViewById(R.id.iv_title_right_icon);
        rightIconLayout = findViewById(R.id.rl_right_icon);
        titleLayout = findViewById(R.id.ll_title);
        titleText = findViewById(R.id.tv_title);
        subTitleText = findViewById(R.id.tv_subTitle);
        divider = findViewById(R.id.divider);
        statusBarBg = findViewById(R.id.status_bar_bg);
        movieImage = findViewById(R.id.iv_movie_img);
        movieImageLayout = findViewById(R.id.fl_movie_img);
        movieNameText = findViewById(R.id.tv_movie_name);
        winAwardsIcon = findViewById(R.id.iv_win_awards);
        englishNameText = findViewById(R.id.tv_movie_english_name);
        wantToWatchText = findViewById(R.id.tv_movie_score);
        peopleJudgeText = findViewById(R.id.tv_people_judge);
        snumText = findViewById(R.id.tv_snum);
        proJudgeText = findViewById(R.id.tv_pro_judge);
        proScoreText = findViewById(R.id.tv_pro_score);
        proNumText = findViewById(R.id.tv_pro_num);
        movieTypeText = findViewById(R.id.tv_movie_type);
        sourceDurationText = findViewById(R.id.tv_src_dur);
        publishDescText = findViewById(R.id.tv_pubDesc);
        movieInfoLayout = findViewById(R.id.rl_movie_info);
        blurBackground = findViewById(R.id.iv_blur_bg);
        movieDescText = findViewById(R.id.expandText_movie_Desc);
        ticketButton = findViewById(R.id.btn_ticket);
        backButton.setOnClickListener(this);
        ticketButton.setOnClickListener(this);
    }

    private void bindMovieInfo(FilmSchedules.FilmInfoDTO filmInfo) {
        // Kept so that onClick can pass the name to CinemaActivity.
        movieName = filmInfo.getName();
        ImageLoader.INSTANCE.loadImage(context, filmInfo.getPic(), movieImage);
        movieImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        winAwardsIcon.setVisibility(View.GONE);
        movieNameText.setText(filmInfo.getName());
        englishNameText.setText(filmInfo.getName());
        movieTypeText.setText(filmInfo.getFilmTypes());
        // The "/<minutes>分钟" part is only added when the duration is non-zero; for example, area
        // "X" with 120 gives "X/120分钟", and with 0 just "X".
        sourceDurationText.setText(String.format("%s%s", filmInfo.getMovieArea(), filmInfo.getDuration() == 0 ? "" : "/" + filmInfo.getDuration() + "分钟"));
        publishDescText.setText(filmInfo.getPublishDate());

        snumText.setVisibility(View.GONE);
        peopleJudgeText.setVisibility(View.GONE);
        // Float.parseFloat throws NumberFormatException for non-numeric text and
        // NullPointerException for null, and the same goes for Integer.parseInt on the like count
        // below.
        if (Float.parseFloat(filmInfo.getGrade()) == 0) {
            peopleJudgeText.setText(String.format("%s", Random.Default.nextDouble(7.0) + 2.0));
        } else {
            peopleJudgeText.setText(String.format("%s", filmInfo.getGrade()));
        }
        if (Integer.parseInt(filmInfo.getLike()) == 0) {
            wantToWatchText.setText(String.format("%s人想看", Random.Default.nextInt(1000) + 15000));
        } else {
            wantToWatchText.setText(String.format("%s人想看", filmInfo.getLike()));
        }
        movieDescText.setText(filmInfo.getIntro());
    }

    private void bindTitle(FilmSchedules.FilmInfoDTO filmInfo) {
        // Hidden at first, so the title only fades in through the alpha set by the scroll
        // listener.
        titleText.setTextColor(context.getResources().getColor(android.R.color.transparent));
        subTitleText.setTextColor(context.getResources().getColor(android.R.color.transparent));
        movieTitle = filmInfo.getName();
        titleText.setText(movieTitle);
        subTitleText.setText(filmInfo.getName());
    }

    /**
     * The extra key must match the one that initView reads back.
     */
    public static void launch(Context context, String movieId) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra("movie_id", movieId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_detail;
    }

    @Override
    protected void initView() {
        // Read first, because the load call at the end of this method needs it.
        movieId = getIntent().getStringExtra("movie_id");

        // Attached before loadFilmSchedules, so results have a view to go to.
        presenter.attachView(this);

        bindViews();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        setupSwipeRefresh();
        adjustStatusBarLayout();

        initScrollListener();

        // Uses the city code saved under "city_code" in the "sp_city" preferences, or the fixed
        // default if none has been saved.
        presenter.loadFilmSchedules(movieId, SharedPrefsHelper.getInstance(context, "sp_city").getString("city_code", "440100"));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void showError() {

    }

    @Override
    public void showSchedules(FilmSchedules filmSchedules) {
        // The title is bound before the info, but both read the same film info object.
        bindTitle(filmSchedules.getFilmInfo());
        bindMovieInfo(filmSchedules.getFilmInfo());
    }

    /**
     * Ticket opens CinemaActivity, back closes this activity, and clicks from any other view do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id != R.id.btn_ticket) {
            if (id == R.id.rl_back) {
                finish();
                return;
            }
            return;
        }
        CinemaActivity.start(this, movieId, movieName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view that initView attached.
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        //重写跳转动画
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
