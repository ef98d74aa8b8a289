/*
 * History payload: one page of HistoryItem entries held in list.
 */
package model;

import java.util.List;

/**
 * 历史上的今天（code=5）分页列表
 */
public class ContentItemCode5 {
    public List<HistoryItem> list;
}
