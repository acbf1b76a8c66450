package config;

/**
 * 页面间共享的状态
 */
public class AppFlags {

    /**
     * 首页底部当前选中的标签：0 首页，1 电影，2 我的
     */
    public static int currentTab = 0;

    /**
     * 影院列表下次显示时是否要刷新（用一次后清掉）
     */
    public static boolean needRefresh = false;
}
