/*
 * Pages through cinema film posters in a ViewPager. setPosterUrls turns each film's picture into a
 * resized URL and refreshes the pager. instantiateItem builds an ImageView per page, loads its URL
 * and adds it to the container. The view itself is the page key that isViewFromObject and
 * destroyItem rely on, and taps report the page position to the listener.
 */
package app.cinema.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import image.ImageLoader;
import com.ralvemex.xiximovie.mvp.model.CinemaFilmsBean;
import com.ralvemex.xiximovie.utils.ImageResizeUtils;

import java.util.ArrayList;
import java.util.List;

public class CinemaPosterAdapter extends PagerAdapter {
    /**
     * Holds one URL per poster in the order given; getCount is its size.
     */
    private List<String> imageUrls = new ArrayList<>();
    private OnPosterClickListener listener;

    public void setPosterUrls(List<CinemaFilmsBean.FilmListDTO> posters) {
        imageUrls.clear();
        for (int i = 0; i < posters.size(); i++) {
            // Each pic goes through getResizedUrl with the fixed arguments 174 and 244; a null
            // posters list throws here.
            String url = ImageResizeUtils.getResizedUrl(posters.get(i).getPic(), 174, 244);
            imageUrls.add(url);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, so removing it detaches that
        // page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        ImageLoader.INSTANCE.loadImage(container.getContext(), imageUrls.get(position), imageView);
        // The position tag lets callers find the page by index.
        imageView.setTag(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when the page was built.
                    listener.onPosterClick(position);
                }
            }
        });
        // The view must be added to the container before it is returned as the page key.
        container.addView(imageView);
        return imageView;
    }

    public void setOnPosterClickListener(OnPosterClickListener listener) {
        this.listener = listener;
    }

    public interface OnPosterClickListener {
        void onPosterClick(int position);
    }
}
