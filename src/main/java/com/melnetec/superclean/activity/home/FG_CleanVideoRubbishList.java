/*
 * Builds the short-video junk page inside a titled frame and shows the size reported for video
 * cleaning. The clean button opens the video result page and then closes this page.
 */
package com.melnetec.superclean.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.melnetec.superclean.R;
import com.melnetec.superclean.utils.FileSizeUtils;

/**
 * 短视频专清: the junk of the short-video apps (抖音, 快手) and a clean button that leads to the video
 * result page (FG_CleanResult.TYPE_VIDEO).
 */
public class FG_CleanVideoRubbishList extends FG_BtBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fg_clean_video_rublish_list, container, false);
        // The returned view is this wrapper holding the title bar, not the inflated layout; the
        // lookups below still search the inflated layout.
        View rootView = attachContentView(view, "短视频专清");
        long videoSize = FileSizeUtils.getVideoCleanSize(getActivity());
        ((TextView) view.findViewById(R.id.tv_total_size)).setText(FileSizeUtils.formatFileSize(getActivity(), videoSize).replace(" ", ""));
        view.findViewById(R.id.tv_clean_result).setOnClickListener(v -> {
            startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_CleanResult.class.getName(), "",
                    FG_CleanResult.newTypeArgs(FG_CleanResult.TYPE_VIDEO)));
            // Closing after starting the result page keeps this list off the back stack.
            finishPage();
        });
        return rootView;
    }
}
