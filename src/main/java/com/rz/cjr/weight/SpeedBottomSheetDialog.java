/*
 * Shows a bottom sheet of five speed choices, colors the chosen one differently and reports each
 * pick through OnSpeedListener. Callers set the listener and the starting index before the views
 * exist. onCreateView binds the TextViews, and onViewCreated puts them in a list whose positions 0
 * to 4 are the speed indices. Each click maps the tapped view to an index, notifies the listener,
 * recolors the list and dismisses. The close button sets index 5, which is never reported.
 */
package com.rz.cjr.weight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rz.cjr.R;

import java.util.ArrayList;
import java.util.List;

public class SpeedBottomSheetDialog extends BaseBottomSheetDialog {

    /**
     * Returned by ButterKnife.bind and released in onDestroy; the binding throws
     * IllegalStateException if unbound a second time.
     */
    protected Unbinder unbinder;
    private View rootView;
    private OnSpeedListener onSpeedListener;

    public void setOnSpeedListener(OnSpeedListener onSpeedListener) {
        this.onSpeedListener = onSpeedListener;
    }

    public interface OnSpeedListener {
        void onSpeedClick(int index);
    }

    @BindView(R.id.extra_small_speed_tv)
    TextView mExtraSmallSpeedTv;

    @BindView(R.id.small_speed_tv)
    TextView mSmallSpeedTv;

    @BindView(R.id.normal_speed_tv)
    TextView mNormalSpeedTv;

    @BindView(R.id.middle_speed_tv)
    TextView mMiddleSpeedTv;

    @BindView(R.id.big_speed_tv)
    TextView mBigSpeedTv;

    private List<TextView> textViews;

    /**
     * Position in textViews that gets the highlight color; any value outside 0 to 4, such as 5
     * after closing, leaves every option in the default color.
     */
    private int currentSpeedIndex;

    /**
     * Only takes effect at the next changUi call, so set it before the dialog's views are created
     * or it waits for the next click.
     */
    public void setCurrentSpeedIndex(int currentSpeedIndex) {
        this.currentSpeedIndex = currentSpeedIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_comment, container);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getHeight() {
        // Half the display height in pixels, truncated: a 1920 px tall screen gives 960.
        float screenHeight = getResources().getDisplayMetrics().heightPixels;
        return (int) (screenHeight / 2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The add order fixes what each index means and must match the numbers assigned in
        // onClick: 0 is extra small through 4 big.
        textViews = new ArrayList<>();
        textViews.add(mExtraSmallSpeedTv);
        textViews.add(mSmallSpeedTv);
        textViews.add(mNormalSpeedTv);
        textViews.add(mMiddleSpeedTv);
        textViews.add(mBigSpeedTv);

        changUi();
    }

    private void changUi() {
        // Recolors every entry on each call, the selected one in the highlight color and all
        // others in the default, so an earlier highlight never lingers.
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (currentSpeedIndex == i) {
                textView.setTextColor(getResources().getColor(R.color.color_37BD4D));
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.extra_small_speed_tv, R.id.small_speed_tv, R.id.normal_speed_tv, R.id.middle_speed_tv, R.id.big_speed_tv, R.id.close_bt})
    public void onClick(View view) {
        // Writes the field itself, so the new index, including 5 from the close button, stays on
        // this instance if it is shown again.
        switch (view.getId()) {
            case R.id.extra_small_speed_tv:
                currentSpeedIndex = 0;
                break;
            case R.id.small_speed_tv:
                currentSpeedIndex = 1;
                break;
            case R.id.normal_speed_tv:
                currentSpeedIndex = 2;
                break;
            case R.id.middle_speed_tv:
                currentSpeedIndex = 3;
                break;
            case R.id.big_speed_tv:
                currentSpeedIndex = 4;
                break;
            case R.id.close_bt:
                currentSpeedIndex = 5;
                break;


        }
        // index 5 means the dialog was closed without choosing a speed
        if (currentSpeedIndex != 5 && onSpeedListener != null) {
            onSpeedListener.onSpeedClick(currentSpeedIndex);

        }
        changUi();
        // The listener has already run by the time the dialog is dismissed.
        dismiss();
    }
}
