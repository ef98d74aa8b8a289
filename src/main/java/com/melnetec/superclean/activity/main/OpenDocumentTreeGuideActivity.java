/*
 * Shows the guide screen passed with the Android-data access request: an animated GIF sized to 200
 * by 100 and center-cropped, which closes when its root layout is tapped.
 */
package com.melnetec.superclean.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.AC_Main_Base;

public class OpenDocumentTreeGuideActivity extends AC_Main_Base {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_document_tree_guide);
        ImageView img = (ImageView)findViewById(R.id.img);
        Glide.with(this).load(R.drawable.ic_open_document_tree_guild).asGif().
                override(200,100).centerCrop().into(img);

        // A tap anywhere on the root view finishes the activity, returning to the caller.
        findViewById(R.id.flRoot).setOnClickListener(this::closeGuide);
    }

    private void closeGuide(View view) {
        finish();
    }
}
