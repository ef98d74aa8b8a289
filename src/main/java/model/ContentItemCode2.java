/*
 * Health payload: one page of HealthContent items held in list.
 */
package model;

import java.util.List;

/**
 * 健康（code=2）分页列表
 */
public class ContentItemCode2 {
    public List<HealthContent> list;
}
