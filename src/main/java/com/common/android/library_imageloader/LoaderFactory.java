/*
 * Hands out image loaders from one shared factory, which getInstance creates on its first call and
 * returns afterwards. Both create methods return a new GlideImageLoader on every call, for
 * TYPE_DEFAULT or any other type.
 */
package com.common.android.library_imageloader;

public class LoaderFactory {
    public static final int TYPE_DEFAULT = 1;
    private static LoaderFactory instance;

    public static LoaderFactory getInstance(){
        if (instance == null){
            instance = new LoaderFactory();
        }
        return instance;
    }

    private LoaderFactory(){


    }

    public com.common.android.library_imageloader.ImageLoader createDefaultLoader(){
        return new GlideImageLoader();
    }

    public com.common.android.library_imageloader.ImageLoader createLoader(int type){

        if (type == TYPE_DEFAULT){
            return new GlideImageLoader();
        }else{
            return new GlideImageLoader();
        }
    }
}
