/*
 * Plays a looping cleaning animation while a 3-second value animation counts from 0 to percent,
 * then opens the result page and closes itself. The arguments set the type, the target percent and
 * an optional total size; when a size is given, the counter shows a growing size instead of a
 * percentage. For the one-key type, the listed files are deleted on a separate thread that runs
 * alongside the animation and is not waited for.
 */
package com.melnetec.superclean.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.FileItem;
import com.melnetec.superclean.databinding.FgCleaningBinding;
import com.melnetec.superclean.utils.FileSizeUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 清理中: a 3 s cleaning animation, then the matching result page. Types follow FG_CleanResult:
 * 0 one-key (the given files are deleted), 1 red packet, 2 deep file, 3 speed.
 */
public class FG_CleanRublishing extends FG_BtBase {

    private FgCleaningBinding binding;
    private ValueAnimator progressAnimator;
    private int type;
    private float percent;
    private long totalSize;

    /**
     * Percent-only arguments; the counter ends at percent% and no size is shown.
     */
    public static Bundle createArgs(int type, float percent) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putFloat("percent", percent);
        return args;
    }

    public static Bundle createArgsWithFiles(int type, long totalSize, ArrayList<FileItem> files) {
        // Percent is fixed at 100 so the size counter ends at exactly totalSize.
        Bundle args = createArgs(type, 100.0f);
        args.putLong("totalSize", totalSize);
        args.putSerializable("files", files);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FgCleaningBinding.inflate(inflater, container, false);
        // Missing arguments read as an empty bundle: type 0, percent 100, totalSize 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        type = args.getInt("type");
        percent = args.getFloat("percent", 100.0f);
        totalSize = args.getLong("totalSize");
        binding.titleText.setText(getResources().getString(R.string.clean_hint_1));
        binding.percentDescText.setText(getResources().getString(R.string.clean_hint_2));
        binding.backLayout.setOnClickListener(v -> finishPage());
        binding.layerAnimation.setImageAssetsFolder("images");
        binding.layerAnimation.setAnimation("clean.json");
        // Repeats until the progress animation ends and cancels it.
        binding.layerAnimation.setRepeatCount(ValueAnimator.INFINITE);
        binding.layerAnimation.playAnimation();

        @SuppressWarnings("unchecked")
        ArrayList<FileItem> files = (ArrayList<FileItem>) args.getSerializable("files");
        if (type == FG_CleanResult.TYPE_ONE_KEY && files != null) {
            new Thread(() -> {
                for (FileItem item : files) {
                    new File(item.mFilePath).delete();
                }
            }).start();
        }
        startProgress();
        return binding.getRoot();
    }

    private void startProgress() {
        progressAnimator = ValueAnimator.ofFloat(0f, percent);
        progressAnimator.setDuration(3000L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (totalSize > 0) {
                // Size mode: totalSize 200 MB at value 25 shows 50 MB, formatted with spaces
                // removed; value runs up to 100 here because size arguments always fix percent at
                // 100.
                binding.percentText.setText(FileSizeUtils.formatFileSize(getActivity(), (long) (totalSize * value / 100f)).replace(" ", ""));
            } else {
                // Percentage mode truncates, so 99.7 shows 99%.
                binding.percentText.setText((int) value + "%");
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips the result page if the host is gone or closing, so no activity is started
                // from a screen that is leaving.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                binding.layerAnimation.cancelAnimation();
                binding.completeImage.setVisibility(View.VISIBLE);
                showResult();
            }
        });
        progressAnimator.start();
    }

    private void showResult() {
        // Only file and one-key results carry the cleaned size; other types pass just the type.
        Bundle args = type == FG_CleanResult.TYPE_FILE || type == FG_CleanResult.TYPE_ONE_KEY
                ? FG_CleanResult.newApkSizeArgs(type, totalSize)
                : FG_CleanResult.newTypeArgs(type);
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_CleanResult.class.getName(), "", args));
        finishPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise open the result page from a destroyed view.
        progressAnimator.removeAllListeners();
        progressAnimator.cancel();
    }
}
