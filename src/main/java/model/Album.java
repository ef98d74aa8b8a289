/*
 * Plain data holder for an album: a numeric id and a name.
 */
package model;

/**
 * 相册
 */
public class Album {
    public long id;
    public String name;
}
