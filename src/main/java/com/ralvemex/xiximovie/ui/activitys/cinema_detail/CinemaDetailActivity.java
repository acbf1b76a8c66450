/*
 * Shows one cinema's films as a swipeable row of posters and, for the selected film, its show
 * dates and times; tapping a time opens the seat screen. initView binds the views, reads the
 * cinema id and name from the intent, sets up refresh, pager and lists, and then asks the
 * presenter for the films. showFilms, showShows and the error methods are the CinemaView
 * callbacks. Film changes, date picks and refreshes all call loadCinemaShows, and the firstLoad
 * flag tells showShows whether a reply fills the date list or the show list. The blurred
 * backgrounds come from RxJava chains kept in one CompositeDisposable, which onDestroy disposes.
 */
package com.ralvemex.xiximovie.ui.activitys.cinema_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.cinema.ui.CinemaDateAdapter;
import app.cinema.ui.CinemaPosterAdapter;
import app.cinema.ui.ShowListAdapter;
import app.presenter.CinemaPresenter;

import com.ralvemex.xiximovie.R;
import com.ralvemex.xiximovie.mvp.model.CinemaFilmsBean;
import com.ralvemex.xiximovie.mvp.model.CinemaShowBean;
import com.ralvemex.xiximovie.ui.activitys.SeatActivity;
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity;
import com.ralvemex.xiximovie.ui.widgets.ClipViewPager;
import com.ralvemex.xiximovie.ui.widgets.CustomViewPagerTransformer;
import com.ralvemex.xiximovie.ui.widgets.ProgressLayout;
import com.ralvemex.xiximovie.ui.widgets.refresh.MyPullToRefreshListener;
import com.ralvemex.xiximovie.ui.widgets.refresh.SuperSwipeRefreshLayout;
import com.ralvemex.xiximovie.utils.BlurUtils;
import com.ralvemex.xiximovie.utils.DensityUtils;
import com.ralvemex.xiximovie.utils.ImageResizeUtils;
import com.ralvemex.xiximovie.utils.SchedulerUtils;

import i5.CinemaView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;

public class CinemaDetailActivity
        extends BaseActivity
        implements CinemaView, View.OnClickListener {

    /**
     * Attached to this view in initView before the first request, and detached in onDestroy.
     */
    private final CinemaPresenter presenter = new CinemaPresenter();
    private CinemaPosterAdapter posterAdapter;
    private CinemaDateAdapter dateAdapter;
    private ShowListAdapter showListAdapter;
    /**
     * Null until the first showFilms. The date-select and page-change listeners index into it with
     * currentFilmIndex, so they depend on films having loaded.
     */
    private List<CinemaFilmsBean.FilmListDTO> films;
    private List<CinemaShowBean.SchedulesDTO> schedules;
    /**
     * When true, the next showShows reply is the first one after a film change or reload and is
     * used for its dates. showFilms and onPageSelected set it to true; showShows sets it to false.
     */
    private boolean firstLoad = true;
    /**
     * Position of the selected poster page, used as an index into films; every films reply resets
     * it to 0.
     */
    private int currentFilmIndex = 0;
    /**
     * The latest shows reply, kept so updateBackground can read its show list.
     */
    private CinemaShowBean cinemaShow;
    private String cinemaId;
    private MyPullToRefreshListener refreshListener;
    private View soldOutView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    // A failed poster download or blur leaves the background as it is.
    private final Consumer<Throwable> printError = new Consumer<Throwable>() {
        @Override
        public void accept(@NonNull Throwable e) throws Exception {
            e.printStackTrace();
        }
    };

    TextView titleText;
    ProgressLayout progressLayout;
    SuperSwipeRefreshLayout swipeRefreshLayout;
    TextView cinemaNameText;
    TextView locationText;
    RelativeLayout moviesLayout;
    ClipViewPager moviePager;
    ImageView blurBackground;
    RecyclerView dateRecycler;
    TextView movieNameText;
    TextView movieScoreText;
    TextView unitText;
    TextView movieDescText;
    RecyclerView timeRecycler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ciname_detail;
    }

    @Override
    protected void initView() {
        // Attaching comes first and loadCinemaFilms comes last, because showFilms writes to views
        // and adapters that are ready only after the init calls in between.
        presenter.attachView(this);
        bindViews();
        // These keys match the ones start writes. A launch without them leaves cinemaId null and
        // the title empty.
        cinemaId = getIntent().getStringExtra("cinemaId");
        String cinemaName = getIntent().getStringExtra("cinemaName");
        titleText.setText(cinemaName);
        initRefresh();
        initPager();
        initAdapters();
        presenter.loadCinemaFilms(cinemaId);
    }

    /**
     * Sets the show list first, then blurs the poster of the selected film and uses it as the page
     * background. The image is set only in the consumer, after ioToMain; a failed download or blur
     * leaves the background as it is.
     */
    private void updateBackground() {
        showListAdapter.setList(cinemaShow.getShowList());
        // Each call adds a new chain without cancelling earlier ones, and onPageSelected adds a
        // blur chain of its own, so whichever chain finishes last sets the background.
        disposables.add(Observable
                .just(films.get(currentFilmIndex).getPic())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String url) throws Exception {
                        return ImageResizeUtils.getResizedUrl(url, 174, 244);
                    }
                })
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull String url) throws Exception {
                        // try-with-resources closes the stream after decoding. An IOException is
                        // printed, and null is returned in place of a bitmap.
                        try (InputStream in = new URL(url).openStream()) {
                            return BitmapFactory.decodeStream(in);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .filter(new Predicate<Bitmap>() {
                    @Override
                    public boolean test(@NonNull Bitmap bitmap) throws Exception {
                        return bitmap != null;
                    }
                })
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) {
                        return BlurUtils
                                .with(new WeakReference<>(context))
                                .bitmap(bitmap)
                                .radius(14)
                                .blur();
                    }
                })
                .compose(SchedulerUtils.ioToMain())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(@NonNull Bitmap bitmap) throws Exception {
                        blurBackground.setImageBitmap(bitmap);
                    }
                }, printError));
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return false;
    }

    private void initAdapters() {
        dateAdapter = new CinemaDateAdapter();

        dateRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dateRecycler.setNestedScrollingEnabled(false);

        dateRecycler.setAdapter(dateAdapter);
        showListAdapter = new ShowListAdapter();
        showListAdapter.setOnShowClickListener(new ShowListAdapter.OnShowClickListener() {
            @Override
            public void onShowClick(CinemaShowBean.ShowListDTO data) {
                SeatActivity.Companion.start(CinemaDetailActivity.this, data.getShowId(), cinemaId);
            }
        });

        timeRecycler.setLayoutManager(new LinearLayoutManager(context));
        timeRecycler.setNestedScrollingEnabled(false);
        timeRecycler.setAdapter(showListAdapter);
        // Inflated with no parent, so no container applies the layout parameters of its root.
        soldOutView = getLayoutInflater().inflate(R.layout.layout_cinema_movie_sold_out,
                null);
        showListAdapter.setEmptyView(soldOutView);
        // A date pick keeps the current film. Dates reach this adapter only through a first-phase
        // reply, which has already cleared firstLoad, so the reply to this request goes straight
        // to updateBackground and replaces the show list and the background.
        dateAdapter
                .setOnDateSelectListener(new CinemaDateAdapter.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(CinemaShowBean.SchedulesDTO schedulesBean) {
                        presenter
                                .loadCinemaShows(cinemaId, films
                                        .get(currentFilmIndex)
                                        .getFilmId(), schedulesBean.getShow_time());
                    }
                });
    }

    /**
     * Pull-to-refresh reloads the films from the start. The films reply and both error replies
     * call refreshDone to end the refresh.
     */
    private void initRefresh() {
        refreshListener = new MyPullToRefreshListener(context, swipeRefreshLayout);
        swipeRefreshLayout.setOnPullRefreshListener(refreshListener);
        refreshListener
                .setOnRefreshListener(new MyPullToRefreshListener.OnRefreshListener() {
                    @Override
                    public void refresh() {
                        presenter.loadCinemaFilms(cinemaId);
                    }
                });
    }

    /**
     * Must run before the other init methods, because they all use these fields. Only the back
     * arrow gets a click listener, and onClick handles it.
     */
    private void bindViews() {
        titleText = findViewById(R.id.tv_title_header);
        progressLayout = findViewById(R.id.progressLayout);
        swipeRefreshLayout = findViewById(R.id.swipe);
        cinemaNameText = findViewById(R.id.tv_cinema_name);
        locationText = findViewById(R.id.tv_location);
        moviesLayout = findViewById(R.id.rl_movies);
        moviePager = findViewById(R.id.vp_movie);
        blurBackground = findViewById(R.id.iv_blur_bg);
        dateRecycler = findViewById(R.id.rv_date);
        movieNameText = findViewById(R.id.tv_movie_name);
        movieScoreText = findViewById(R.id.tv_movie_score);
        unitText = findViewById(R.id.tv_unit);
        movieDescText = findViewById(R.id.tv_movie_desc);
        timeRecycler = findViewById(R.id.rv_time);
        findViewById(R.id.iv_back_header).setOnClickListener(this);
    }

    private void initPager() {
        // Touches anywhere on the surrounding layout are passed to the pager, so the row can be
        // swiped outside the narrow pager width set below.
        moviesLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return moviePager.dispatchTouchEvent(event);
            }
        });
        moviePager.setPageTransformer(false, new CustomViewPagerTransformer());
        moviePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Finds the selected page's poster by a tag equal to its position. If no view has
                // that tag, the blur is skipped, but the film still switches below.
                ImageView v = moviePager.findViewWithTag(position);
                if (v != null) {
                    // Enabled before getDrawingCache is read so the view builds its cached bitmap;
                    // the chain then blurs that bitmap without a download.
                    v.setDrawingCacheEnabled(true);
                    disposables.add(Observable
                            .just(v)
                            .filter(new Predicate<ImageView>() {
                                @Override
                                public boolean test(@NonNull ImageView view) throws Exception {
                                    // A page added by a jump is not laid out yet and has no cache.
                                    return view.getDrawingCache() != null;
                                }
                            })
                            .map(new Function<ImageView, Bitmap>() {
                                @Override
                                public Bitmap apply(@NonNull ImageView view) throws Exception {
                                    return view.getDrawingCache();
                                }
                            })
                            .map(new Function<Bitmap, Bitmap>() {
                                @Override
                                public Bitmap apply(@NonNull Bitmap bitmap) throws Exception {
                                    return BlurUtils
                                            .with(new WeakReference<>(context))
                                            .bitmap(bitmap)
                                            .radius(14)
                                            .blur();
                                }
                            })
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(@NonNull Bitmap bitmap) throws Exception {
                                    blurBackground.setImageBitmap(bitmap);
                                }
                            }, printError));
                }
                // The index, film info and firstLoad are updated before the request, so its reply
                // is handled as the date phase for the new film. The film's publish date is sent
                // as the first show time.
                currentFilmIndex = position;
                showFilmInfo(films, currentFilmIndex);
                firstLoad = true;
                presenter
                        .loadCinemaShows(cinemaId, films
                                .get(currentFilmIndex)
                                .getFilmId(), films
                                .get(currentFilmIndex)
                                .getPublishDate());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager is set to 100 dp converted to pixels, and it keeps 5 pages alive on each side
        // of the current one.
        ViewGroup.LayoutParams lp = moviePager.getLayoutParams();
        lp.width = DensityUtils.dp2px(context, 100.0F);
        moviePager.setLayoutParams(lp);
        posterAdapter = new CinemaPosterAdapter();
        moviePager.setAdapter(posterAdapter);
        moviePager.setOffscreenPageLimit(5);
        // Runs before any films exist, so it only sets the starting index; showFilms sets it again
        // once data arrives.
        moviePager.setCurrentItem(currentFilmIndex);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Replaces the date list; null clears it, as showFilms does when there are no films.
     */
    private void setSchedules(List<CinemaShowBean.SchedulesDTO> schedules) {
        dateAdapter.setNewInstance(schedules);
    }

    /**
     * The first response after a film change is used only for its schedule dates; it then asks
     * again for the first date's shows. Only that second response (firstLoad false) reaches
     * updateBackground, so the first response's show list is never shown. If there are no dates,
     * no second request is made and the show list is emptied.
     */
    @Override
    public void showShows(CinemaShowBean cinemaShow) {
        this.cinemaShow = cinemaShow;
        if (firstLoad) {
            schedules = cinemaShow.getSchedules();
            setSchedules(schedules);
            firstLoad = false;
            // The second request keeps the current film but sends the first date's show_time in
            // place of the publish date used by the first request.
            if (schedules != null && schedules.size() > 0)
                presenter.loadCinemaShows(cinemaId, films
                        .get(currentFilmIndex)
                        .getFilmId(), schedules.get(0).getShow_time());
            else
                showListAdapter.setList(null);
        } else {
            updateBackground();
        }
    }

    @Override
    public void showShowsError() {
        // Only ends the refresh; the lists keep whatever they showed before.
        refreshListener.refreshDone();
    }

    @Override
    public void showFilmsError() {
        refreshListener.refreshDone();
    }

    @Override
    public void showFilms(CinemaFilmsBean filmsBean) {
        // Called first so the refresh ends even when the empty branch below returns early.
        refreshListener.refreshDone();
        cinemaNameText.setText(filmsBean.getCinemaInfo().getCinemaName());
        // String.format with %s turns a null address into the text "null".
        locationText
                .setText(String.format("%s", filmsBean.getCinemaInfo().getCinemaAddress()));

        // Everything after the empty check reads index 0. A pull-to-refresh also comes through
        // here and puts the pager and film info back on the first film.
        films = filmsBean.getFilmList();
        // 加载底部影片放映列表
        firstLoad = true;
        currentFilmIndex = 0;
        // The posters are replaced before the empty check, so an empty reply also clears the
        // pager.
        posterAdapter.setPosterUrls(films);
        if (films.isEmpty()) {
            setSchedules(null);
            showListAdapter.setList(null);
            return;
        }
        showFilmInfo(films, currentFilmIndex);
        // If the pager is already on page 0, ViewPager doesn't fire onPageSelected, so the request
        // below is what loads the first film's shows.
        moviePager.setCurrentItem(currentFilmIndex);
        presenter
                .loadCinemaShows(cinemaId, films
                        .get(currentFilmIndex)
                        .getFilmId(), films
                        .get(currentFilmIndex)
                        .getPublishDate());
    }

    /**
     * Example: a grade that is null, empty or "0.0" hides the unit and shows 暂无评分, while a grade
     * of "8.5" shows "8.5" with the unit 分. A grade that isn't a number makes parseFloat throw
     * NumberFormatException.
     */
    private void showFilmInfo(List<CinemaFilmsBean.FilmListDTO> filmList, int index) {
        movieNameText.setText(filmList.get(index).getName());
        if (TextUtils.isEmpty(filmList.get(index).getGrade()) ||
                Float.parseFloat(filmList.get(index).getGrade()) == 0) {
            unitText.setVisibility(View.GONE);
            movieScoreText.setText("暂无评分");
        } else {
            unitText.setVisibility(View.VISIBLE);
            String score = filmList.get(index).getGrade();
            unitText.setText("分");
            movieScoreText.setText(score);
        }
        movieDescText.setText(filmList.get(index).getIntro());
    }

    /**
     * Writes the two extras under the keys that initView reads back.
     */
    public static void start(Context context, String cinemaId, String cinemaName) {
        Intent intent = new Intent(context, CinemaDetailActivity.class);
        intent.putExtra("cinemaId", cinemaId);
        intent.putExtra("cinemaName", cinemaName);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_header) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels blur chains that are still running, so they don't set the background
        // after destruction; the presenter is detached as well.
        super.onDestroy();
        presenter.detachView();
        disposables.dispose();
    }
}
