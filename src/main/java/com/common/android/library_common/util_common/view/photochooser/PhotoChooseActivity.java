package com.common.android.library_common.util_common.view.photochooser;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

/**
 * 选择图片的页面：记录当前相册（id 为 1 表示全部照片），预览交给系统图库。
 */
public class PhotoChooseActivity extends FragmentActivity {

    /**
     * 1 stands for the all-photos entry; AlbumAdapter uses the same value for its first row and
     * its default selection.
     */
    protected long albumId = 1;
    protected String albumName;

    public void onAlbumSelected(long albumId, String albumName) {
        this.albumId = albumId;
        this.albumName = albumName;
        setTitle(albumName);
    }

    public void showPreview() {
        // Opens the system viewer on the whole external images collection, not on the selected
        // album.
        startActivity(new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }
}
