/*
 * Posts a course id, a template id and a quality value as a form to the invite-card endpoint,
 * calling OkHttp directly rather than through the rx presenter flow. The raw response bytes go to
 * the activity's setPicStr. The session and client headers are read from PreferenceUtil on each
 * call.
 */
package com.selmenix.app.prsenter;

import android.util.Log;

import com.selmenix.app.constants.Constants;
import com.selmenix.app.ui.activity.InvisitCardActivity;
import com.selmenix.app.utils.PreferenceUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadBase64FilePresenter {

	public static void getData(String courseId, String templateId, int quality, final InvisitCardActivity activity) {
		OkHttpClient mOkHttpClient=new OkHttpClient();
		// quality is sent as its decimal text: for example, 80 becomes "80".
		RequestBody formBody = new FormBody.Builder()
				.add("courseId", courseId)
				.add("templateId", templateId)
				.add("quality", ""+quality)
				.build();

		String url= Constants.BASE_URL+"course/invite_card";
		// The agent header is removed and then added, so the request carries exactly one value for
		// it. The session header is empty when no session id is stored.
		Request request=new Request.Builder()
				.url(url).post(formBody)
				.addHeader("x-api-version","2.0")
				.addHeader("x-user-sess", PreferenceUtil.getString("sessionid",""))
				.addHeader("x-client",PreferenceUtil.getString("android_info","android(6.0;Nexus5)"))
				.removeHeader("NoteBookFileEntity-Agent")
				.addHeader("NoteBookFileEntity-Agent","android")
				.build();
		Call call=mOkHttpClient.newCall(request);
		// enqueue is asynchronous, so getData returns at once and the callbacks run on an OkHttp
		// background thread.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.i("okhttp",e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read whatever the HTTP status, so an error response's bytes also
				// reach setPicStr. Failures before any response are only logged.
				byte[] imageAsBytes = response.body().bytes();
				activity.setPicStr(imageAsBytes);
			}
		});
	}
}
