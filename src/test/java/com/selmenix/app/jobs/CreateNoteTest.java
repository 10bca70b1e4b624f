/*
 * Drives the note-creation flow under Robolectric. The notebook screen starts the camera, a shot
 * moves on to the edit pager, and saving a title either opens a folder picker or, when a parent id
 * travels in the intent, stores the note straight into that folder. Each test starts from a
 * logged-in user, empty note tables, the flow type set to COMPLICATE and a single folder. The
 * tests then check the stored NoteBookItemEntity, the file-token request and the next started
 * screen. The flow type sits on the FlowMachinStatus singleton, so tests that open a screen
 * mid-flow set it first.
 */
package com.selmenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.NoteBookFileBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.ui.activity.note_book.EditPVPagerActivity;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity;
import com.selmenix.app.ui.camera_strong.Camera3Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 拍照新建笔记：连拍 -> 编辑标题 -> 选择笔记本保存
 */
public class CreateNoteTest extends AppTest {

    @Before
    public void loggedInWithOneFolder() {
        TestLogin.store();
        // Emptying both note tables leaves the inserted folder as the only row, which is why the
        // tests can click list position 0 and find it.
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbFileDao().deleteAll();
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().deleteAll();
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);
        NoteBookFileBean folder = new NoteBookFileBean();
        // Later assertions expect notes saved into this folder to carry parentId "51", matching
        // this id.
        folder.setCreatId(51);
        folder.setFileName("数学错题");
        folder.setCreateTime("2024-03-01T08:00:00.000Z");
        folder.setUpdateTime("2024-03-01T08:00:00.000Z");
        DBNoteBookHelper.getInstance().insertFolderItem(folder);
    }

    @Test
    public void photosAreTakenTitledAndSavedToTheChosenFolder() {
        NoteBookActivity notebook = Robolectric.buildActivity(NoteBookActivity.class).setup().get();
        notebook.findViewById(R.id.ib_take_photo_notebook).performClick();
        // The take-photo button must switch the shared flow type to CREATNOTE before the camera
        // opens; the assertion pins that switch.
        assertEquals(FlowStatusType.CREATNOTE, FlowMachinStatus.getInstance().getFlowType());
        // start checks that the intent the notebook fired targets the camera, then builds the
        // camera from that same intent.
        Camera3Activity camera = start(notebook, Camera3Activity.class);

        camera.findViewById(R.id.camara_right_tv).performClick();
        camera.findViewById(R.id.take_photo_iv).performClick();
        // One shot must be counted on the photo counter before exiting, so the edit pager receives
        // a list holding one picture.
        await(() -> "1".equals(((TextView) camera.findViewById(R.id.photo_num_tv)).getText().toString()));
        camera.findViewById(R.id.tv_exit_save_take_notephoto).performClick();
        EditPVPagerActivity edit = start(camera, EditPVPagerActivity.class);

        ((EditText) edit.findViewById(R.id.title_et)).setText("第一章笔记");
        // Saving without a parent id leads to NoteBookActivity in picker mode, which the test
        // identifies by its "保存到" (save to) title.
        edit.findViewById(R.id.save_tv).performClick();
        NoteBookActivity picker = start(edit, NoteBookActivity.class);
        assertEquals("保存到", picker.getTitle().toString());

        // Row 0 is folder 51, the only folder set up in the @Before step.
        row(picker, 0).performClick();
        await(() -> DBNoteBookHelper.getDaoSession(picker).getNbItemDao().count() > 0);
        assertTrue(TestServer.request("app/obtain_file_token").getPath().contains("namespace=note-file"));
        // 取不到上传凭证（离线）：笔记留在本地，标记为上传失败，等以后重传
        NoteBookItemEntity stored = DBNoteBookHelper.getDaoSession(picker).getNbItemDao().loadAll().get(0);
        assertEquals("第一章笔记", stored.getName());
        assertEquals("51", stored.getParentId());
        // The upload status is stored as a string, so the enum's numeric status is turned into
        // text before comparing.
        assertEquals("" + NbUpLoadType.FAILEDUPLOAD.getStatus(), stored.getUploadStatus());
        // The photo stays on disk at the stored path, so a later retry still has the picture.
        assertTrue(new File(stored.getPath()).exists());
        // After the save, the picker's title goes back to the plain notebook title.
        assertEquals("笔记本", picker.getTitle().toString());
    }

    @Test
    public void photosTakenInsideAFolderGoStraightIntoIt() {
        NBImgBean shot = new NBImgBean(NBImgBean.NBTYPE.LIST);
        shot.setId(9001);
        shot.setParentId("51");
        // The local path is never read by this test's assertions; only the title and parent id are
        // checked.
        shot.setLocalPath("/sdcard/selmenix/pic_1.jpg");
        // 如同 Camera2Activity.jumpEditVPager（从 NotebookDetailActivity 进入相机时带 parentId）
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.CREATNOTE);
        // Passing PARENT_ID with the picture list skips the folder picker, so saving stores the
        // note directly under folder 51.
        EditPVPagerActivity edit = Robolectric.buildActivity(EditPVPagerActivity.class, new Intent()
                .putParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST, new ArrayList<>(Arrays.asList(shot)))
                .putExtra(Camera3Activity.PARENT_ID, "51")).setup().get();

        ((EditText) edit.findViewById(R.id.title_et)).setText("板书");
        edit.findViewById(R.id.save_tv).performClick();
        await(() -> DBNoteBookHelper.getDaoSession(edit).getNbItemDao().count() > 0);

        // The save puts the shared flow type back to COMPLICATE.
        assertEquals(FlowStatusType.COMPLICATE, FlowMachinStatus.getInstance().getFlowType());
        assertTrue(TestServer.request("app/obtain_file_token").getPath().contains("namespace=note-file"));
        NoteBookItemEntity stored = DBNoteBookHelper.getDaoSession(edit).getNbItemDao().loadAll().get(0);
        assertEquals("板书", stored.getName());
        assertEquals("51", stored.getParentId());
        // After a direct save the edit screen opens the notebook screen, not the picker.
        assertEquals(NoteBookActivity.class.getName(),
                Shadows.shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNoteSavedOfflineShowsInItsFolder() {
        NBImgBean shot = new NBImgBean(NBImgBean.NBTYPE.LIST);
        shot.setId(9001);
        shot.setTitle("第一章笔记");
        shot.setLocalPath("/sdcard/selmenix/pic_1.jpg");
        // 如同 EditPVPagerActivity.saveData 打开选择笔记本页面
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.CREATNOTE);
        // This picker receives only the picture list and no parent id, so the folder is chosen by
        // tapping a row.
        NoteBookActivity picker = Robolectric.buildActivity(NoteBookActivity.class, new Intent()
                .putParcelableArrayListExtra(EditPVPagerActivity.VALUE_PICLIST, new ArrayList<>(Arrays.asList(shot))))
                .setup().get();

        row(picker, 0).performClick();
        await(() -> DBNoteBookHelper.getDaoSession(picker).getNbItemDao().count() > 0);
        // Once the note is stored, the folder row's page count reads "1页" (one page) for the
        // single picture.
        assertEquals("1页", ((TextView) row(picker, 0).findViewById(R.id.tv_pagecount_notebook)).getText().toString());
        // getListItemList("51") reads the folder's notes back, so the saved title is checked as
        // the folder sees it.
        assertEquals("第一章笔记", DBNoteBookHelper.getInstance().getListItemList("51").get(0).getTitle());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static View row(Activity notebook, int position) {
        // The list is measured and laid out at 1080×1920 so the RecyclerView creates and binds
        // view holders; without a layout pass, findViewHolderForAdapterPosition has no holder to
        // return for the position.
        RecyclerView list = (RecyclerView) notebook.findViewById(R.id.rv_notebook);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
