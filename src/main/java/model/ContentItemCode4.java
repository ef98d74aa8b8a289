/*
 * Joke payload: one page of JokeItem entries held in list.
 */
package model;

import java.util.List;

/**
 * 笑话（code=4）分页列表
 */
public class ContentItemCode4 {
    public List<JokeItem> list;
}
