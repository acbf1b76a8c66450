/*
 * Binds each hot film to a list row. The poster loads through ImageLoader, the name fills one text
 * view, and the grade follows the fixed "评分" label. LoadMoreModule enables the load-more footer.
 */
package hotmovie

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.FilmListBean
import image.ImageLoader

/**
 * 热映电影：海报、片名和评分
 */
class HotMovieAdapter : BaseQuickAdapter<FilmListBean.FilmBean, BaseViewHolder>(R.layout.item_hot_normal_main), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FilmListBean.FilmBean) {
        ImageLoader.loadImage(context, item.pic, holder.getView<ImageView>(R.id.iv_hot_img))
        holder.setText(R.id.tv_hot_movie_name, item.name)
        holder.setText(R.id.tv_hot_desc, "评分 ${item.grade}")
    }
}
