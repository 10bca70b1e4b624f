/*
 * Builds the photo filter chain for the camera screen and ties one slider to both filters.
 * onFilterSet adds a color lookup filter and then a smoothing filter to the TextureController, so
 * the lookup runs first on each photo. onResume resets both filters and the slider to the starting
 * value of 8.
 */
package com.selmenix.app.ui.camera_strong;

import android.support.v7.widget.AppCompatSeekBar;
import android.widget.SeekBar;

import com.selmenix.app.R;
import com.selmenix.app.ui.camera_strong.filter.Beauty;
import com.selmenix.app.ui.camera_strong.filter.LookupFilter;

/**
 * 笔记拍照页面：单拍（拍完进入单张编辑）/连拍（累计后进入多张编辑），可选笔记本目录（parentId）
 * 底部滑杆调节滤镜强度
 */
public class Camera3Activity extends Camera2Activity {

    private AppCompatSeekBar mSeek;
    private LookupFilter mLookupFilter;
    private Beauty mBeautyFilter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_camera3);
        setNoTitle();
        initRunnerble();
        setCanSlide(true);
        mSeek = (AppCompatSeekBar) findViewById(R.id.mSeek);
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One slider value drives both filters: progress 45 gives lookup intensity 0.45
                // and smoothing level 45/20+1 = 3 (integer division), which Beauty maps to factor
                // 6.0.
                mLookupFilter.setIntensity(progress / 100.0f);
                mBeautyFilter.setFlag(progress / 20 + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onFilterSet(TextureController controller) {
        mLookupFilter = new LookupFilter(getResources());
        mLookupFilter.setMaskImage("lookup/purity.png");
        // Intensity 0 keeps the lookup filter out of the active chain until onResume sets 0.08.
        mLookupFilter.setIntensity(0.0f);
        controller.addFilter(mLookupFilter);
        mBeautyFilter = new Beauty(getResources());
        controller.addFilter(mBeautyFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These values match what the listener derives from progress 8: 8/100 = 0.08 and 8/20+1 =
        // 1.
        mLookupFilter.setIntensity(0.08f);
        mBeautyFilter.setFlag(1);
        mSeek.setProgress(8);
    }
}
