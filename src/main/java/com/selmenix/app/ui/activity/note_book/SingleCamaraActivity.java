/*
 * Camera screen for note-book photos that applies a lookup-table filter and a beauty filter to the
 * preview, with a seek bar driving both. onFilterSet creates the filters, and onResume and the
 * seek bar then adjust them. A captured path is routed by the flow state: during a retake it is
 * stored in NBPicDealFlow and EditPVPagerActivity opens; otherwise it becomes a new item in
 * SingleEditPVPagerActivity and this screen closes.
 */
package com.selmenix.app.ui.activity.note_book;

import android.content.Intent;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
import android.widget.SeekBar;

import com.selmenix.app.R;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.ui.camera_strong.Camera2Activity;
import com.selmenix.app.ui.camera_strong.TextureController;
import com.selmenix.app.ui.camera_strong.filter.Beauty;
import com.selmenix.app.ui.camera_strong.filter.LookupFilter;
import com.selmenix.app.ui.module.NBPicDealFlow;

public class SingleCamaraActivity extends Camera2Activity {

    /**
     * Intent key for an index that is read from the incoming intent and passed on to the editor.
     */
    public static final String NUM_INDEX = "numIndex";
    private AppCompatSeekBar mSeek;
    private LookupFilter mLookupFilter;
    private Beauty mBeautyFilter;

    @Override protected void setContentView() {
        setContentView(R.layout.activity_camera3);
        setNoTitle();
        initRunnerble();
        setCanSlide(false);
        setIOnReTakeFlowListener(new IOnRetakeFlow() {
            @Override public void IOnGetPath(String path) {

                // Only the DEALINGRETAKE state hands the path to the shared NBPicDealFlow; every
                // other state takes the single-picture path below.
                if (FlowMachinStatus.getInstance().getFlowType() == FlowStatusType.DEALINGRETAKE) {
                    NBPicDealFlow.getInstance().setRetakeUrl(path);
                    startActivity(new Intent(SingleCamaraActivity.this, EditPVPagerActivity.class));
                } else {
                    singleReCamaraModel(path);
                }
            }
        });
        mSeek = (AppCompatSeekBar) findViewById(R.id.mSeek);
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("wuwang", "process:" + progress);
                // Progress maps linearly to intensity and stepwise to the beauty flag, using
                // integer division: progress 50 gives intensity 0.5 and flag 50/20+1 = 3, and
                // progress 0 gives 0.0 and flag 1.
                mLookupFilter.setIntensity(progress / 100.0f);
                mBeautyFilter.setFlag(progress / 20 + 1);
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void singleReCamaraModel(String path) {
        NBImgBean nbImgBean = getNewNBItem(path);
        Intent it = new Intent(this, SingleEditPVPagerActivity.class);
        it.putExtra(EditPVPagerActivity.VALUE_PICLIST, nbImgBean);
        it.putExtra(EditPVPagerActivity.VALUE_SAVE, EditPVPagerActivity.VALUE_SAVE);
        // Falls back to 0 when the caller sent no index; parentId is forwarded as received, even
        // when it is absent.
        it.putExtra(NUM_INDEX, getIntent().getIntExtra(NUM_INDEX, 0));
        it.putExtra("parentId", getIntent().getStringExtra("parentId"));
        startActivity(it);
        // Finishing here takes the camera off the back stack, so going back from the editor skips
        // it.
        finish();
    }

    @Override protected void onFilterSet(final TextureController controller) {
        mLookupFilter = new LookupFilter(getResources());
        mLookupFilter.setMaskImage("lookup/purity.png");
        // This starting value of 0 is replaced when onResume sets 0.08.
        mLookupFilter.setIntensity(0.0f);
        controller.addFilter(mLookupFilter);
        mBeautyFilter = new Beauty(getResources());
        controller.addFilter(mBeautyFilter);
    }

    @Override protected void onResume() {
        super.onResume();
        // These calls rely on onFilterSet having already created both filters. They reset both
        // filters to fixed values whatever position the seek bar is at.
        mLookupFilter.setIntensity(0.08f);
        mBeautyFilter.setFlag(1);
    }
}
