/*
 * Binds each coming-soon film to a list row. The poster loads through ImageLoader, the name fills
 * one text view, and publishDate is shown with the fixed "上映" suffix. LoadMoreModule enables the
 * load-more footer.
 */
package comingsoon

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.mvp.model.FilmListBean
import image.ImageLoader

/**
 * 即将上映电影：海报、片名和上映日期
 */
class ComingSoonAdapter : BaseQuickAdapter<FilmListBean.FilmBean, BaseViewHolder>(R.layout.item_wait_movie_main), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FilmListBean.FilmBean) {
        ImageLoader.loadImage(context, item.pic, holder.getView<ImageView>(R.id.iv_wait_movie))
        holder.setText(R.id.tv_wait_movie_name, item.name)
        holder.setText(R.id.tv_wait_movie_desc, "${item.publishDate}上映")
    }
}
