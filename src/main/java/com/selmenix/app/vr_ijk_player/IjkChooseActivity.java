/*
 * A pass-through screen: on creation it reads a URL string from the launching intent's "url"
 * extra, parses it into a Uri, hands it to MD360PlayerActivity.startVideo and finishes at once.
 * getDrawableUri turns a drawable resource id into a resource URI.
 */
package com.selmenix.app.vr_ijk_player;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.widget.EditText;

import com.selmenix.app.R;

public class IjkChooseActivity extends AppCompatActivity {

    public static final String URL = "http://cache.utovr.com/201508270528174780.m3u8";
    public static final String sPath = ("file:///mnt/sdcard/vr/");
    public static final String VALUEURL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ijk_choose);

        EditText editText = (EditText) findViewById(R.id.edit_text_url);

        // The caller must supply this extra; nothing here checks it before it reaches Uri.parse.
        String valueUrl  = getIntent().getStringExtra(VALUEURL);
        MD360PlayerActivity.startVideo(IjkChooseActivity.this,Uri.parse(valueUrl));
        // finish() only marks this activity to close once the player is launched, so the
        // statements after it still run.
        finish();
        SparseArray<String> sArr = new SparseArray<>();
        sArr.put(sArr.size(),URL);
	}

    private Uri getDrawableUri(@DrawableRes int resId) {
        Resources r = getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(resId)
                + '/' + r.getResourceTypeName(resId) + '/' + r.getResourceEntryName(resId));
    }
}
