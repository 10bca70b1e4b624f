/*
 * Checks, through the package manager's intent resolution, that a browsable VIEW link with the
 * selmenix scheme and a data/ path resolves to JumpActivity. It also checks that the activity
 * started from such a link stays open, and that a link outside data/ resolves to no activity.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.selmenix.app.AppTest;
import com.selmenix.app.ui.activity.JumpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * 从网页链接打开应用（scheme 跳转到 JumpActivity）
 */
public class DeepLinkTest extends AppTest {

    @Test
    public void browserLinkOpensTheApp() {
        // A sample link for course 12, marked BROWSABLE as a link opened from a web page would be.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("selmenix://app.example/data/course/12"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(JumpActivity.class.getName(), target.activityInfo.name);

        // Naming the resolved class makes the intent explicit while keeping its data and category,
        // so the activity sees the same link.
        link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        JumpActivity activity = Robolectric.buildActivity(JumpActivity.class, link).setup().get();
        assertFalse(activity.isFinishing());

        // 不是 data/ 的链接不交给它
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("selmenix://app.example/other")).addCategory(Intent.CATEGORY_BROWSABLE);
        // null means no declared intent filter accepts this path.
        assertNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0));
    }
}
