/*
 * Tests the profile screen. Nickname, gender and birthday are each changed through a dialog and
 * sent as one user/update form of kv=JSON (holding only the changed field) plus fetchUpdated=1;
 * the user in the reply then replaces the shown value and the stored user, while an error reply
 * leaves both as they were. The avatar row leads either to a gallery pick or a camera shot, and
 * both go to a crop activity. The crop result starts an obtain_file_token request that names the
 * cropped file and its size in bytes.
 */
package com.selmenix.app.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.me_center.PersonalInfoActivity;
import com.selmenix.app.utils.UserInforUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 编辑个人资料：昵称、性别、生日（user/update），头像（选图、裁剪、申请上传凭证）
 */
public class PersonalInfoTest extends AppTest {

    /**
     * Builds a user reply that repeats the same base fields and adds one more, so only that field
     * differs; user("\"gender\":1") ends with ,"gender":1}}.
     */
    private static String user(String field) {
        return "{\"result\":{\"id\":7,\"nick\":\"学员\",\"coin\":30,\"point\":1200,\"mobile\":\"86-13800000000\"," + field + "}}";
    }

    private PersonalInfoActivity open() {
        TestLogin.store();
        return Robolectric.setupActivity(PersonalInfoActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the decoded form body of the user/update request, so it can be compared as a whole
     * string.
     */
    private static String update() throws Exception {
        return TestServer.form("user/update");
    }

    @Test
    public void newNicknameIsSavedAndShownInTheUserCentre() throws Exception {
        TestLogin.store();
        // Starts on the ME_INDEX tab so that the user centre fragment with the username view is
        // the current fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.KEY_INDEX, MainActivity.ME_INDEX);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShownTexts.layout(main.curFrag.getView()).findViewById(R.id.tv_username).performClick();
        // The profile screen is built from the intent that the username tap started, which also
        // checks that navigation.
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(ShownTexts.of(activity).contains("个人资料"));
        assertEquals("学员", text(activity, R.id.tv_person_info_nicekname_name));

        activity.findViewById(R.id.rl_person_info_nickname).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText nick = (EditText) dialog.findViewById(R.id.username_modify);
        // The dialog is prefilled with the current nickname.
        assertEquals("学员", nick.getText().toString());
        // The spaces around the name are deliberate; the form below carries the trimmed "新昵称".
        nick.setText("  新昵称 ");
        TestServer.answer("user/update", "{\"result\":{\"id\":7,\"nick\":\"新昵称\",\"coin\":30,\"point\":1200,\"mobile\":\"86-13800000000\"}}");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("kv={\"nick\":\"新昵称\"}&fetchUpdated=1", update());
        assertEquals("新昵称", text(activity, R.id.tv_person_info_nicekname_name));
        assertEquals("新昵称", UserInforUtils.getUser().getNick());
        // The main screen is still alive, and its fragment's username shows the new nickname as
        // well.
        assertEquals("新昵称", ((TextView) main.curFrag.getView().findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void emptyNicknameIsRefused() {
        PersonalInfoActivity activity = open();
        activity.findViewById(R.id.rl_person_info_nickname).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.username_modify)).setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that work the click posted runs before the toast is read; no
        // update request is sent at all.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.request("user/update"));
    }

    @Test
    public void genderIsChanged() throws Exception {
        PersonalInfoActivity activity = open();
        assertEquals("女", text(activity, R.id.tv_person_info_gender_content));
        activity.findViewById(R.id.rl_person_info_gender).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's decor view is laid out so that the list view has a child at position 0 to
        // click.
        ShownTexts.layout(dialog.getWindow().getDecorView());
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);
        // The reply carries gender 1, which the screen shows as "男"; the form sends the gender as
        // the string "1".
        TestServer.answer("user/update", user("\"gender\":1"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("kv={\"gender\":\"1\"}&fetchUpdated=1", update());
        assertEquals("男", text(activity, R.id.tv_person_info_gender_content));
    }

    @Test
    public void birthdayIsChanged() throws Exception {
        PersonalInfoActivity activity = open();
        activity.findViewById(R.id.rl_person_info_birth).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month index 4 is sent as 05 in the eight-digit
        // yyyyMMdd form and shown as 05 in the yyyy/MM/dd text.
        dialog.getDatePicker().updateDate(1990, 4, 15);
        TestServer.answer("user/update", user("\"birth\":\"19900515\""));
        // 此对话框的“确定”放在 BUTTON_NEGATIVE 上
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("kv={\"birth\":\"19900515\"}&fetchUpdated=1", update());
        assertEquals("1990/05/15", text(activity, R.id.tv_person_info_birth_content));
    }

    @Test
    public void refusedChangeIsShownAndNothingIsStored() {
        PersonalInfoActivity activity = open();
        activity.findViewById(R.id.rl_person_info_nickname).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.username_modify)).setText("管理员");
        // The server refuses the name; its msg becomes the toast, and the nickname on screen and
        // in the stored user both stay "学员".
        TestServer.answer("user/update", "{\"error\":{\"code\":60,\"msg\":\"昵称含有敏感词\"}}");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "昵称含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("学员", text(activity, R.id.tv_person_info_nicekname_name));
        assertEquals("学员", UserInforUtils.getUser().getNick());
    }

    @Test
    public void pickedPictureIsCroppedAndAnUploadTokenIsAskedFor() throws Exception {
        PersonalInfoActivity activity = open();
        activity.findViewById(R.id.rl_person_info_icon).performClick();
        // The looper is idled so that the avatar chooser dialog is showing before its gallery
        // option is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.chose_avatar_gallery).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // The picked image is a 2048-byte file of zeros in the cache directory, returned to the
        // screen as the pick result's data URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[2048]);
        }
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The crop library's activity is started with the picked file's URI as its data.
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), crop.intent.getData());

        // 裁剪页把裁好的图存到它收到的输出地址，再把这个地址交回
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The cropped file is written as exactly 1024 bytes, which is the fileSize the token
        // request must report.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(new byte[1024]);
        }
        // Refusing the token ends the flow before any upload, and the error's msg is shown as a
        // toast.
        TestServer.answer("app/obtain_file_token", "{\"error\":{\"code\":70,\"msg\":\"上传服务暂不可用\"}}");
        Shadows.shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        await(() -> "上传服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // The token request asks for namespace user-avatar, the crop output's file name and its
        // size of 1024 bytes.
        assertEquals("/1/app/obtain_file_token?namespace=user-avatar&fileName=" + new File(output.getPath()).getName() + "&fileSize=1024",
                TestServer.request("app/obtain_file_token").getPath());
        // With no token, the avatar is not saved to the profile.
        assertNull(TestServer.request("user/update"));
    }

    @Test
    public void cameraShotIsCropped() throws Exception {
        PersonalInfoActivity activity = open();
        // Permission is granted before the click, and the camera intent is expected to be the next
        // activity started for a result.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.rl_person_info_icon).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.chose_avatar_camera).performClick();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a content URI under the app's own provider authority rather than to
        // a plain file URI.
        assertEquals("com.selmenix.app.provider", shot.getAuthority());

        // 相机拍好后（照片写进了应用给出的文件）返回 RESULT_OK，应用接着裁剪这个文件
        Shadows.shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.intent.getComponent().getClassName());
        // Cropping uses the underlying camera.dest.jpg file, not the content URI handed to the
        // camera.
        assertTrue(crop.intent.getData().getPath().endsWith("camera.dest.jpg"));
    }
}
