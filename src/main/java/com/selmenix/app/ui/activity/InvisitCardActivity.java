/*
 * Shows an invitation card screen with a horizontal row of card templates and a large card image
 * that the user can long-press to share or save. Dagger injects the presenter in onCreate.
 * setupViews reads the course id, fills the row from local template icons, then asks the presenter
 * for data, first with 1 and later with the tapped position plus one. The image arrives as bytes
 * through setPicStr, which decodes it into currentBitmap. The share and save actions all read that
 * field, so they have no image before the first one arrives.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.ui.InvisitCardBean;
import com.selmenix.app.dagger.component.DaggerInvisitCardActivityComponent;
import com.selmenix.app.dagger.module.InvisitCardActivityModule;
import com.selmenix.app.prsenter.activity.InvisiteCardPresenter;
import com.selmenix.app.ui.adapter.InvisiteCardAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.ShareHelper;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.dialog.MakeInvisitCardFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InvisitCardActivity extends BaseActivity{

    /**
     * Intent extra key under which callers pass the course id that setupViews reads.
     */
    public static final String COURSEID = "course_id";

    @Inject
    InvisiteCardPresenter mPresenter;
    @InjectView(R.id.rv)
    RecyclerView reView;
    private InvisiteCardAdapter mAdapter;
    private String courseId;
    @InjectView(R.id.bk_iv)
    ImageView bkIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component with this activity as the module argument and fills mPresenter.
        DaggerInvisitCardActivityComponent.builder()
                .invisitCardActivityModule(new InvisitCardActivityModule(this)).build().inject(this);
        setContentView(R.layout.activity_invisit_card);
        // Relies on bkIv being bound once setContentView returns; returning false reports the long
        // press as not consumed.
        bkIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopView();
                return false;
            }
        });
    }

    private void showPopView(){
        // Each of the three dialog callbacks performs its action and then dismisses the dialog;
        // the two share calls pass currentBitmap and differ only in the final argument, 0 or 1.
        final MakeInvisitCardFragment invisitCardFragment = MakeInvisitCardFragment.instance();
        invisitCardFragment.setIOnComfirmClickListener(new MakeInvisitCardFragment.IOnClickListener() {
            @Override
            public void OnWxFriend() {
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.sharePicToWX(InvisitCardActivity.this,currentBitmap,0);
                invisitCardFragment.dismiss();
            }

            @Override
            public void OnWxFavor() {
                ShareHelper.getInstance(InvisitCardActivity.this)
                        .sharePicToWX(InvisitCardActivity.this,currentBitmap,1);
                invisitCardFragment.dismiss();
            }

            @Override
            public void OnSaveGallary() {
                saveGallary();
                invisitCardFragment.dismiss();
            }
        });
        invisitCardFragment.show(getSupportFragmentManager(),"visitCard");
    }

    private void saveGallary(){
        // A null uri means either no image has been decoded yet or writing the file failed, and
        // both cases end in the failure toast.
        Uri uri = getAllBkUri(currentBitmap);
        if (uri == null){
            dismissLoading();
            ToastUtil.show(this,"保存失败");
            return;
        }
        // saveGallery handles its own FileNotFoundException, so the success message shows whenever
        // a file was written.
        saveGallery(uri.getPath());
        ToastUtil.show(this,getString(R.string.save_pic));
    }

    private void saveGallery(String savePath){
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), savePath, "migupic", "migupic");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + Environment.getExternalStorageDirectory())));
    }

    private Uri getAllBkUri(Bitmap bm) {
        Uri uri = null;
        // 邀请卡图片尚未加载
        if (bm == null) {
            return null;
        }
        //复制位图
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
        try {
            uri = saveBitmap2File(bm, ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Writes the bitmap at quality 100 to a new file in the public DCIM folder, named by the
     * current time in milliseconds, and returns its file Uri; an IOException is passed to the
     * caller. A mimeType containing "png" gives PNG and anything else gives JPEG, so the ".jpg"
     * passed by getAllBkUri yields DCIM/<millis>.jpg.
     */
    public Uri saveBitmap2File(Bitmap bmp, String mimeType) throws IOException {
        // 指定图片格式
        String fmt = ".jpg";
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // 指定格式
        if (mimeType.contains("png")) {
            fmt = ".png";
            format = Bitmap.CompressFormat.PNG;
        }
        // 自定义文件名
        String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
        fileName += System.currentTimeMillis() + fmt;
        OutputStream out = new FileOutputStream(fileName);

        // 指定压缩格式
        bmp.compress(format, 100, out);
        out.flush();
        out.close();

        // 返回文件Uri
        return Uri.fromFile(new File(fileName));

    }

    /**
     * Latest decoded card image; it is written only in setPicStr on the UI thread, stays null
     * until then and is read by the share and save actions.
     */
    private Bitmap currentBitmap;

    @Override
    protected void setupViews() {
        super.setupViews();
        // Null if the starting intent lacks the extra; the value is passed unchanged to the
        // presenter.
        courseId = getIntent().getStringExtra(COURSEID);
        setTitle("邀请卡");
        initView();
    }

    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reView.setLayoutManager(linearLayoutManager);
        mAdapter = new InvisiteCardAdapter();
        reView.setAdapter(mAdapter);
        // Local icons show first, one item per entry of getIconData, before any presenter result.
        mAdapter.setNewData(getLocalData());
        getNetData(1);
        mAdapter.setIOnItemClickListener(new InvisiteCardAdapter.IOnItemClick() {
            @Override
            public void IOnItemClick(int position) {
                // Item positions start at 0, so tapping the first card requests 1, the same value
                // as the initial request.
                getNetData(position + 1);
            }
        });
    }

    private void getNetData(int position){
        try {
            // Sends the number as a string together with the course id and a fixed 10; an
            // IOException is only printed.
            mPresenter.getNetData(courseId,position + "",10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private List<InvisitCardBean> getLocalData(){
        List<InvisitCardBean> localList = new ArrayList<>();
        List<Integer> iconList = getIconData();
        for (int i = 0;i < iconList.size();++i){
            InvisitCardBean item = new InvisitCardBean();
            item.setIconImgRes(iconList.get(i));
            localList.add(item);
        }
        return localList;
    }

    /**
     * The order of this list sets the order of the cards in the row.
     */
    private List<Integer> getIconData(){
        List<Integer> iconRes = new ArrayList<>();
        iconRes.add(R.mipmap.visite_card_three);
        iconRes.add(R.mipmap.visite_card_one);
        iconRes.add(R.mipmap.visite_card_five);
        iconRes.add(R.mipmap.visite_card_four);
        iconRes.add(R.mipmap.visite_card_six);
        iconRes.add(R.mipmap.visite_card_two);
        return iconRes;
    }

    public void setData(Base data) {

    }

    /**
     * The decode and the view update are posted to the UI thread, so currentBitmap and bkIv change
     * together. If the bytes cannot be decoded, decodeByteArray returns null and the shown image
     * is cleared.
     */
    public void setPicStr(final byte[] imageAsBytes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                currentBitmap = bitmap;
                bkIv.setImageBitmap(currentBitmap);
            }
        });
    }
}
