/*
 * Generic wrapper whose data field holds the typed content payload.
 */
package model;

/**
 * 内容接口返回（fortune/api/content/*）
 */
public class ApiResponse2<T> {
    public T data;
}
