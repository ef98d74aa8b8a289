package app.state

/**
 * 回调状态
 */
enum class LoadState {
    /**
     * Listed first, so ordinal comparisons treat it as the lowest value.
     */
    Complete, //完成
    Loading, //加载
    Fail, //失败
    End //没有更多数据
}
