/*
 * Host screen that hides its own title bar and music bar and places one CoursePlayFragment in the
 * course_fl container.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.fragment.CoursePlayFragment;

/**
 * 我的课堂：音频课程、视频课程、直播课表三个标签（CoursePlayFragment）
 * extra "position" 指定打开时的标签，由 CoursePlayFragment 从 getActivity().getIntent() 读取
 */
public class CourseActivity extends BaseActivity {
    /**
     * Intent extra key for the starting tab, public so callers and the fragment use the same
     * string.
     */
    public static final String POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
    }

    @Override
    protected void setupViews() {
        // 标题栏和底部播放栏由 CoursePlayFragment 自己显示
        setNoTitle();
        setCanShowMusiView(false);
        // The fragment is added only when the container is empty, so after the activity is
        // recreated the restored fragment is kept rather than a second one being stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.course_fl) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.course_fl, new CoursePlayFragment())
                    .commit();
        }
    }
}
