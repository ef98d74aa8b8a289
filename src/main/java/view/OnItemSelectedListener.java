package view;

import android.view.View;

/**
 * 描述：Item 被选中回调
 *
 */
public interface OnItemSelectedListener {
    /**
     * 描述：Item 被选中回调
     *
     * @param view		view
     * @param position  Item 被选中回调的索引值
     */
    public void onItemSelected(View view, int position);
}
