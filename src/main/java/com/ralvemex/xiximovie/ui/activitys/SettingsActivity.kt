/*
 * Shows a fixed list of title and target-activity pairs. Tapping a row opens that row's activity.
 * initView runs after BaseActivity has set the layout, so the synthetic view references are
 * available there.
 */
package com.ralvemex.xiximovie.ui.activitys

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvemex.xiximovie.R
import com.ralvemex.xiximovie.ui.activitys.base.BaseActivity
import kotlinx.android.synthetic.main.activity_settings.*

/**
 * 设置：关于我们、意见反馈
 */
class SettingsActivity : BaseActivity() {

    // The order here is both the row order and the lookup order for clicks.
    private val entries = listOf<Pair<String, Class<*>>>(
        "关于我们" to AboutusActivity::class.java,
        "意见反馈" to FeedbackActivity::class.java
    )

    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun initView() {
        tv_title.text = "设置"
        iv_left_icon.setImageResource(R.mipmap.ic_arrow_back)
        iv_left_icon.setOnClickListener { finish() }
        // The adapter needs a mutable list, so it gets a copy and entries stays read-only.
        val adapter = object : BaseQuickAdapter<Pair<String, Class<*>>, BaseViewHolder>(R.layout.item_settings, entries.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: Pair<String, Class<*>>) {
                holder.setText(R.id.item_tv, item.first)
            }
        }
        // position indexes entries directly, which holds because the adapter's copy has the same
        // order and is never changed.
        adapter.setOnItemClickListener { _, _, position -> openActivity(entries[position].second) }
        item_rv.layoutManager = LinearLayoutManager(this)
        item_rv.adapter = adapter
    }
}
