/*
 * Shows the signed-in user's profile (avatar, nickname, gender, birth date) and lets the user edit
 * it, with an extra row that opens AddressActivity. On setup the user is read from UserInforUtils
 * into the labels and into the date fields the birth picker starts from. Each edit dialog builds a
 * one-field JSON string and passes it to updateUser, which sends it through the presenter.
 * onUpdateUserResp then stores the returned user, redraws the screen and posts an EventBus event.
 * An avatar goes from the chooser to the camera (after the CAMERA permission) or the album through
 * PhotoController, then to onGetPhoto, then to the presenter's upload, then to
 * uploadAvaterSuccess, and finally to updateUser; the controller's crop flag and file paths are
 * kept across recreation through the saved-state bundle.
 */
package com.selmenix.app.ui.activity.me_center;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.net.UserBean;
import com.selmenix.app.bean.net.UserResp;
import com.selmenix.app.bean.net.me_center.UploadAvater;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.prsenter.activity.PersonalInfoActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.FileSizeUtil;
import com.selmenix.app.utils.FilesConvert;
import com.selmenix.app.utils.OSSClientUtil;
import com.selmenix.app.utils.PhotoController;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.dialog.AvatarChoseFragment;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity implements PhotoController.PhotoControllerListener , PermissionListener, IObserver {
    /**
     * Request code of the CAMERA request; the listener field only opens the camera when the
     * granted result carries this code.
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;
    /**
     * Passed to the settings dialog that is shown when the camera permission has been denied for
     * good.
     */
    private static final int REQUEST_CODE_SETTING = 3001;
    /**
     * First argument of every avatar upload request made through the presenter.
     */
    private static final String NAMESPACE = "user-avatar";

    @InjectView(R.id.rl_person_info_icon)
    RelativeLayout mRlPersonInfoIcon;
    @InjectView(R.id.iv_person_info_icon_back)
    ImageView mIvPersonInfoIconBack;
    @InjectView(R.id.rl_person_info_nickname)
    RelativeLayout mRlPersonInfoNickname;
    @InjectView(R.id.iv_person_info_nickname_back)
    ImageView mIvPersonInfoNicknameBack;
    @InjectView(R.id.rl_person_info_gender)
    RelativeLayout mRlPersonInfoGender;
    @InjectView(R.id.iv_person_info_gender_back)
    ImageView mIvPersonInfoGenderBack;
    @InjectView(R.id.rl_person_info_birth)
    RelativeLayout mRlPersonInfoBirth;
    @InjectView(R.id.iv_person_info_birth_back)
    ImageView mIvPersonInfoBirthBack;
    @InjectView(R.id.tv_person_info_icon)
    TextView mTvPersonInfoIcon;
    @InjectView(R.id.iv_person_info_icon)
    CircleImageView mIvPersonInfoIcon;
    @InjectView(R.id.tv_person_info_nickname)
    TextView mTvPersonInfoNickname;
    @InjectView(R.id.tv_person_info_nicekname_name)
    TextView mTvPersonInfoNiceknameName;
    @InjectView(R.id.tv_person_info_gender)
    TextView mTvPersonInfoGender;
    @InjectView(R.id.tv_person_info_gender_content)
    TextView mTvPersonInfoGenderContent;
    @InjectView(R.id.tv_person_info_birth)
    TextView mTvPersonInfoBirth;
    @InjectView(R.id.tv_person_info_birth_content)
    TextView mTvPersonInfoBirthContent;

    private PhotoController photoController;
    private UserBean user;
    /**
     * Gender being picked in the gender dialog: 1 for 男 and 2 for 女. It is reset from the stored
     * user each time the dialog opens.
     */
    private int mChoseGender = 1;
    /**
     * Passed as the theme argument of the DatePickerDialog constructor.
     */
    private int mDatePickDialogTheme = 3;
    /**
     * The paths and crop flag are handed to PhotoController. They keep these defaults unless
     * onCreate restores them from a saved bundle.
     */
    private String tempImagefilePath = "";
    private String cropImagefilePath = "";
    private boolean isCrop = true;
    /**
     * Date the birth picker opens on. The month is zero-based, as in Calendar.MONTH and
     * DatePicker, so a stored birth of 19900315 gives 1990, 2 and 15.
     */
    private int mYear,mDayOfMonth,mMonthOfYear;
    /**
     * Set each time the nickname dialog is built and read by that dialog's OK handler.
     */
    private EditText mEtNickName;
    private PersonalInfoActivityPresenter personalInfoActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Restored before initPhotoController so the controller starts with the crop flag and
        // paths written in onSaveInstanceState rather than the field defaults.
        if (savedInstanceState != null){
            isCrop = savedInstanceState.getBoolean("isCrop");
            tempImagefilePath = savedInstanceState.getString("com.selmenix.app.EXTRA_TEMP_IMAGE_PATH");
            cropImagefilePath = savedInstanceState.getString("com.selmenix.app.EXTRA_CROP_IMAGE_PATH");
        }
        initPhotoController();
        personalInfoActivityPresenter = new PersonalInfoActivityPresenter(this);
    }
    /**
     * Only while PlayService reports playback does this show the music view and fill its data.
     */
    private void initPlaying() {
        if(PlayService.getPlayService().isPlaying())
        {
            showMusicView(true);
            initDataUI();
        }
    }

    @Override
    protected void setupViews() {
        // setupViews loads the profile into the views first, then sets up the playback bar.
        setTitle("个人资料");
        refreshUserInfo();
        initPlaying();
    }

    /**
     * Reads the stored user into the labels and picker fields. It runs on setup and again after
     * each successful update, so the screen reflects what was last persisted.
     */
    private void refreshUserInfo() {
        user = UserInforUtils.getUser();
        mTvPersonInfoNiceknameName.setText(user.getNick());
        // Any gender value other than 1 is shown as 女.
        if(user.getGender() ==1) {
            mTvPersonInfoGenderContent.setText("男");
        }else{
            mTvPersonInfoGenderContent.setText("女");
        }

        // Birth is stored as yyyyMMdd and shown as yyyy/MM/dd, for example 19900315 becomes
        // 1990/03/15. When birth is empty the label is not touched.
        if (!TextUtils.isEmpty(user.getBirth())) {
            String birthDay = DateUtils.getFormateDateBirth(user.getBirth(),"yyyyMMdd","yyyy/MM/dd");
            mTvPersonInfoBirthContent.setText(birthDay);
        }

        // The avatar is loaded as a Bitmap into a SimpleTarget, so a failed load can put the
        // bundled default avatar into the view instead.
        Glide.with(this)
                .load(user.getAvatar())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mIvPersonInfoIcon.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Drawable drawable = getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                        // The cast needs the default avatar resource to be a bitmap drawable.
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        mIvPersonInfoIcon.setImageBitmap(bd.getBitmap());
                    }
                });
        String birth = user.getBirth();


        // With no stored birth the picker opens on today. Otherwise the stored date is split into
        // parts, and one is subtracted from the month for the zero-based picker: "03" becomes 2.
        if (TextUtils.isEmpty(birth)) {
            Calendar calendar = Calendar.getInstance();// 获取当前日期
            mYear = calendar.get(Calendar.YEAR);
            mMonthOfYear = calendar.get(Calendar.MONTH);
            mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            mYear = Integer.parseInt(DateUtils.getFormateDateBirth(birth,"yyyyMMdd","yyyy"));
            mMonthOfYear = Integer.parseInt(DateUtils.getFormateDateBirth(birth,"yyyyMMdd","MM"))-1;
            mDayOfMonth = Integer.parseInt(DateUtils.getFormateDateBirth(birth,"yyyyMMdd","dd"));
        }
    }
    /**
     * 获取图片
     */
    private void initPhotoController() {
        // The listener is this activity, so the path of a taken or picked image arrives in
        // onGetPhoto.
        photoController = new PhotoController(this);
        photoController.setPhotoControllerListener(this);
        photoController.setCrop(isCrop);
        photoController.setTempImagefilePath(tempImagefilePath);
        photoController.setCropImagefilePath(cropImagefilePath);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate. The crop flag is stored as an autoboxed
        // Boolean, which getBoolean reads back.
        if (photoController != null) {
            outState.putSerializable("isCrop", photoController.isCrop());
            outState.putString("com.selmenix.app.EXTRA_TEMP_IMAGE_PATH", photoController.getTempImagefilePath());
            outState.putString("com.selmenix.app.EXTRA_CROP_IMAGE_PATH", photoController.getCropImagefilePath());
        }
    }

    @OnClick({R.id.rl_person_info_nickname, R.id.rl_person_info_gender, R.id.rl_person_info_birth,R.id.rl_person_info_icon,R.id.rl_addr})
    public void onClick(View view) {
        // The avatar, nickname, gender and birth rows each open their own editor; the address row
        // starts AddressActivity.
        switch (view.getId()) {
            case R.id.rl_person_info_icon:
                showAvaterChoose();
                break;
            case R.id.rl_person_info_nickname:
                setNickname();
                break;
            case R.id.rl_person_info_gender:
                choseGender();
                break;
            case R.id.rl_person_info_birth:
                setBirthDate();
                break;
            case R.id.rl_addr:
                startActivity(new Intent(this,AddressActivity.class));
            default:
                break;
        }
    }

    /**
     * Shows the source chooser. Camera goes through the permission check first and album goes
     * straight to PhotoController; the chooser is dismissed after either choice.
     */
    private void showAvaterChoose() {
        final AvatarChoseFragment avatarChoseFragment = AvatarChoseFragment.instance();
        avatarChoseFragment.setIOnSelect(new AvatarChoseFragment.IOnSelect() {
            @Override
            public void openCamara() {
                judgePermission();
                avatarChoseFragment.dismiss();
            }

            @Override
            public void openGallary() {
                getPhotoFromAlbum();
                avatarChoseFragment.dismiss();
            }
        });
        avatarChoseFragment.show(getSupportFragmentManager(),"avaterDialog");
    }

    /**
     * 权限判断
     */
    private void judgePermission() {
        // If CAMERA is already granted the camera opens at once. Otherwise the request is sent
        // with the listener field as callback, not this activity's own onSucceed and onFailed.
        // Pressing 取消 in the rationale dialog finishes the whole activity.
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
            // Has permission.
            doNext();
        } else {
            // Request permission.
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSION)
                    .permission(Manifest.permission.CAMERA)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // This method will be called when the permission is not granted,
                            // it needs to prompt the user why the app needs this permission.

                            AndPermission.rationaleDialog(PersonalInfoActivity.this, rationale)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    })
                    .callback(listener)
                    .send();
        }
    }
    /**
     * Callback for the CAMERA request made in judgePermission.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // Only the camera request code leads on to the camera.
            if (requestCode == REQUEST_CODE_PERMISSION) {
                doNext();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

            // If the user blocked the prompt for good, a settings dialog is shown, and 取消 there
            // finishes the activity. Any other denial finishes it at once.
            if (AndPermission.hasAlwaysDeniedPermission(PersonalInfoActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(PersonalInfoActivity.this, REQUEST_CODE_SETTING)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
            }else {
                finish();
            }
        }
    };


    /**
     * 返回结果会自动回调到listener里面。
     *
     * @param requestCode        请求值。
     * @param permissions        申请的所有权限。
     * @param grantResults       处理结果。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 只需要调用这一句，第三个参数就是监听者。
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shared step after the permission is known to be granted: the path that already has the
     * permission and both onSucceed callbacks come here.
     */
    private void doNext() {
        getPhotoFromCamera();
    }


    /**
     * 从相册获取照片
     */
    protected void getPhotoFromAlbum() {
        // With no controller the request is silently ignored.
        if (photoController != null)
            photoController.getPhotoFromAlbum();
    }

    /**
     * 从相机获取照片
     */
    protected void getPhotoFromCamera() {
        if (photoController != null)
            photoController.getPhotoFromCamera();
    }
    /**
     * 设置昵称
     */
    private void setNickname() {
        // The field is prefilled with the current nick and the cursor is placed at its end.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入新的昵称");
        View nickModifyView = LayoutInflater.from(this).inflate(R.layout.nickename_modify, null);
        builder.setView(nickModifyView);

        mEtNickName = (EditText) nickModifyView.findViewById(R.id.username_modify);
        mEtNickName.setText(user == null ? "" : (user.getNick() == null ? "" : user.getNick()));
        mEtNickName.setSelection(TextUtils.isEmpty(user.getNick()) ? 0 : user.getNick().length());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The input is trimmed, and text that is empty after trimming is rejected with a
                // toast. JSONObject.quote escapes quotes and backslashes, so input a"b is sent as
                // {"nick":"a\"b"}.
                String nickName = mEtNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    showToast("昵称不能为空");
                } else {
                    updateUser("{\"nick\":" + JSONObject.quote(nickName) + "}");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }
    /**
     * 设置生日
     */
    private void setBirthDate() {
        // The OnDateSetListener is empty; the chosen date is read in the custom button handler
        // below instead.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, mDatePickDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        }, mYear,mMonthOfYear,mDayOfMonth);

        // The BUTTON_POSITIVE slot is labelled 取消 and only dismisses; the BUTTON_NEGATIVE slot,
        // labelled 确定, saves.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the picker, stores the month back one-based and zero-pads month and day.
                // For example year 1990, month index 2 and day 5 become "19900305", the same
                // yyyyMMdd form refreshUserInfo parses.
                DatePicker datePicker = datePickerDialog.getDatePicker();
                PersonalInfoActivity.this.mYear = datePicker.getYear();
                PersonalInfoActivity.this.mMonthOfYear = datePicker.getMonth();
                PersonalInfoActivity.this.mDayOfMonth = datePicker.getDayOfMonth();
                String sY = PersonalInfoActivity.this.mYear+"";
                PersonalInfoActivity.this.mMonthOfYear = PersonalInfoActivity.this.mMonthOfYear+1;
                String sM;
                if(PersonalInfoActivity.this.mMonthOfYear<10){
                    sM = "0"+PersonalInfoActivity.this.mMonthOfYear;
                }else{
                    sM = PersonalInfoActivity.this.mMonthOfYear+"";
                }
                String sD;
                if(PersonalInfoActivity.this.mDayOfMonth<10){
                    sD = "0" +PersonalInfoActivity.this.mDayOfMonth;
                }else{
                    sD = PersonalInfoActivity.this.mDayOfMonth+"";
                }
                String birth = sY +sM +sD;

                if (TextUtils.isEmpty(birth)) {
                    showToast("生日不能为空");
                } else {
                    updateUser("{\"birth\":\"" + birth + "\"}");
                }
            }
        });

        datePickerDialog.setTitle(R.string.please_choose_birthday);
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        datePickerDialog.show();
    }
    /**
     * The current gender preselects row 0 when it is 1 and row 1 otherwise. Picking a row only
     * updates mChoseGender; nothing is sent until 确定 is pressed.
     */
    private void choseGender() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");
        final String[] cities = {"男", "女"};
        int index = user.getGender() == 1 ? 0 : 1;
        mChoseGender = user.getGender();
        builder.setSingleChoiceItems(cities, index,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("--------------", "which:" + which);
                        if (which == 0) {
                            mChoseGender = 1;
                        } else {
                            mChoseGender = 2;
                        }
                    }
                }
        );
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("--------------", " onClick which:" + which);
                // An update is sent only when the pick differs from the stored gender. The value
                // is sent as a quoted string, for example {"gender":"2"}.
                if (user.getGender() != mChoseGender) {
                    updateUser("{\"gender\":\"" + mChoseGender + "\"}");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so PhotoController can handle its camera, album and crop results, which lead
        // back to onGetPhoto.
        super.onActivityResult(requestCode, resultCode, data);
        if (photoController != null) {
            photoController.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * 获取到图片
     * @param path
     */
    @Override
    public void onGetPhoto(String path) {
        //上传头像到服务器
        String filePath = "file://"+path;
        Glide.with(this).load(filePath).into(mIvPersonInfoIcon);
        Log.d("picsize1",FileSizeUtil.getFileOrFilesSize(path, 1) + "");
        // Size from FileSizeUtil with type argument 1, truncated to int and sent with the upload
        // request.
        int size = (int) FileSizeUtil.getFileOrFilesSize(path, 1);
        //执行上传操作

        FilesConvert filesConvert;
        filesConvert = new FilesConvert();
        String fileName = filesConvert.putFilePath(filePath);
        personalInfoActivityPresenter.uploadAvatar(NAMESPACE,fileName,size,path);
    }
    /**
     * kv is a JSON object string with the fields to change. The loading indicator shown here is
     * dismissed in onUpdateUserResp or onFailedMsg.
     */
    private void updateUser(String kv) {
        showLoading();
        personalInfoActivityPresenter.updateUser(kv,1);
    }
    @Override
    public void onFailedMsg(String msg) {
        // Dismissing here also closes the indicator left by a failed update.
        dismissLoading();
        showToast(msg);
    }

    /**
     * Casts the response to UploadAvater and lets OSSClientUtil post the local file with it. A
     * non-empty returned string is sent as the user update body; an empty one ends the flow with
     * no update.
     */
    public void uploadAvaterSuccess(Base data,String filePath){
        UploadAvater uploadAvater = (UploadAvater) data;

        String result = OSSClientUtil.postAvater(uploadAvater,filePath,this);

        if(!TextUtils.isEmpty(result)) updateUser(result);
    }
    /**
     * Swaps the returned user into the current login result and persists it. It then redraws the
     * screen, which also resets the picker date to the new birth, and posts the string "1000101"
     * on the default EventBus.
     */
    public void onUpdateUserResp(UserResp info) {
        dismissLoading();
        showToast("修改成功");
        LoginResp.LoginResult result = UserInforUtils.getCurrentLoginResult();
        result.setUser(info.getResult());
        UserInforUtils.storeChangedUserInformation(result);
        refreshUserInfo();
        EventBus.getDefault().post("1000101");
    }

    /**
     * 用户已授权的回调。
     *
     * @param requestCode  请求码。
     * @param grantPermissions 权限。
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // This activity's own PermissionListener callback opens the camera whatever the request
        // code; judgePermission routes its request to the listener field instead.
        doNext();
    }

    /**
     * 用户拒绝授权的回调。
     *
     * @param requestCode 请求码。
     * @param deniedPermissions 权限。
     */
    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // Shows the literal text "failed" as a toast.
        ToastUtil.show(this, "failed");
    }

    @Override
    public void onChange(Object data, int observerActionCode, int eventCode) {
        // Passes every observer change on to BaseActivity unchanged.
        super.onChange(data, observerActionCode, eventCode);
    }
}
