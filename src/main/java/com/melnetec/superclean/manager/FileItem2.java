/*
 * File-system entry abstraction covering path, type checks, child listing, deletion, existence,
 * name and size.
 */
package com.melnetec.superclean.manager;

public interface FileItem2 {

    String getPath2();

    boolean isDirectory();

    boolean isFile();

    FileItem2[] listFiles();

    boolean delete();

    boolean exists();

    String getName();

    long length();
}
