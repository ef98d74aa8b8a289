package com.melnetec.superclean.bean.url;

/**
 * upload/image 的返回体
 */
public class BN_Url {
}
