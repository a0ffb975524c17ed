/*
 * Tests the main screen's startup work, the settings tab and the feedback screen under
 * Robolectric, against a local WeatherServer that answers from a folder of sample replies. The
 * serve helper copies that folder, replaces or deletes chosen replies and restarts the server on
 * the copy, and the After method restarts it on the sample data so each test's replies do not leak
 * into the next. Background work finishes on the main looper, so tests wait through await, which
 * keeps idling that looper while polling a condition. The helper feedbackWithPhoto is the shared
 * setup that the three feedback tests continue from.
 */
package com.example.testandroid.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.testandroid.androidapp.utils.AppDownloadUrl;
import com.example.testandroid.androidapp.utils.PreferenceUtils;

import org.afinal.simplecache.ACache;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import server.WeatherServer;

/** The main screen's services and the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Polls up to 300 times with 20 ms sleeps, about 6 seconds in all. Each round idles the main
     * looper so callbacks posted by background requests get to run. The final assertTrue fails the
     * test if the condition never turned true, and it calls done once more after the loop.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** The sample data with some replies replaced: path relative to a host folder, then its new content. */
    static void serve(String... replies) throws Exception {
        Path dir = Files.createTempDirectory("data");
        Path from = Paths.get("stubs/data");
        // Files.walk yields each directory before its contents, so createDirectories always runs
        // before any file is copied into it.
        try (java.util.stream.Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                // Resolving by the relative path's string keeps the same layout under the
                // temporary folder.
                Path to = dir.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        // Replies come in pairs of path and content; an odd count throws on replies[i + 1]. For
        // example, serve("x/uploadimg.json", null) deletes that file, so the server has no reply
        // for it. Files.delete throws if the path is not in the sample data.
        for (int i = 0; i < replies.length; i += 2) {
            Path file = dir.resolve(replies[i]);
            if (replies[i + 1] == null) Files.delete(file); else Files.write(file, replies[i + 1].getBytes("UTF-8"));
        }
        // From here on the server answers from the modified copy, not from the sample folder.
        WeatherServer.start(dir.toString());
    }

    static FragmentControlActivity settingsTab() {
        // setup() drives the activity through create, start and resume; the click then switches to
        // the settings tab.
        FragmentControlActivity main = Robolectric.buildActivity(FragmentControlActivity.class).setup().get();
        main.findViewById(R.id.ib_main_set).performClick();
        return main;
    }

    @After
    public void sampleData() throws Exception {
        WeatherServer.start();
    }

    @Test
    public void registersFetchesKeyAndShowsTyphoonAlert() throws Exception {
        // The server must be up before the activity is built, because requests start as the
        // activity launches.
        WeatherServer.start();
        final FragmentControlActivity main = Robolectric.buildActivity(FragmentControlActivity.class).setup().get();
        await(() -> !"".equals(PreferenceUtils.getString(main, "userKey", "")));
        // The expected key is the one the sample registration reply carries.
        assertEquals("a3f9c2e71b8d4c60", PreferenceUtils.getString(main, "userKey", ""));
        assertTrue(PreferenceUtils.getString(main, "userId", "").length() > 0);
        await(() -> main.findViewById(R.id.iv_alert).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newerVersionOffersUpdateAndDownloads() throws Exception {
        // The client-info reply becomes status 1001, and the latest-version reply reports version
        // 2.0 with the message text the dialog must show.
        serve("weather1.sunnycloud.example/security/clientinfo.json", "{\"status_code\":1001}",
                "weather1.sunnycloud.example/security/getlatestversion.json",
                "{\"status_code\":0,\"latestversion\":\"2.0\",\"latestverisoninfo\":\"新版本\"}");
        Application app = RuntimeEnvironment.getApplication();
        // Registers a package under the downloads provider's name so the shadow package manager
        // reports it as installed.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION); // else the location permission dialog may come before the update dialog

        final FragmentControlActivity main = settingsTab();
        // The update dialog only appears once the version reply has been handled, so the test
        // waits for it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();

        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming must enqueue exactly one download, and its URI must be
        // AppDownloadUrl.downloadUrl.
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(AppDownloadUrl.downloadUrl, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        await(() -> "2.0".equals(((TextView) main.findViewById(R.id.tv_latest_version)).getText().toString()));
    }

    @Test
    public void settingsItemsOpenTheirScreensAndClearCache() throws Exception {
        WeatherServer.start();
        FragmentControlActivity main = settingsTab();
        // The two arrays are parallel: clicking items[i] must start screens[i].
        // getNextStartedActivity takes each started intent off the queue, so every click is
        // checked against its own launch.
        int[] items = {R.id.rl_about, R.id.rl_FAQ, R.id.rl_feedback};
        Class<?>[] screens = {AboutActivity.class, HelpActivity.class, FeedbackActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Storing an entry first lets the test prove that clearing removed it.
        ACache.get(main).put("k", "v");
        main.findViewById(R.id.rl_clearCache).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> " 缓存已清除！ ".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ACache.get(main).getAsString("k"));
    }

    /**
     * Writes a four-byte file into the public pictures folder for the picker to offer, sets a user
     * id and opens the feedback screen. It picks the first list item and confirms, so exactly one
     * photo is attached. A submit with the three-digit number must be rejected with a toast; the
     * second submit, with an 11-digit number, starts the upload. It returns the activity while
     * sending is still in progress, and each caller awaits its own outcome.
     */
    FeedbackActivity feedbackWithPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "cloud.jpg"))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        PreferenceUtils.putString2(app, "userId", "pid1");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_add_picture).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the picker's selection handling before the photo count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, feedback.photos.size());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("航线天气很准确");
        ((EditText) feedback.findViewById(R.id.et_number)).setText("123");
        ((EditText) feedback.findViewById(R.id.et_email)).setText("user@mail.example");
        feedback.findViewById(R.id.btn_summit).performClick();
        assertEquals(" 手机号码错误 ", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_number)).setText("13800138000");
        feedback.findViewById(R.id.btn_summit).performClick();
        return feedback;
    }

    @Test
    public void feedbackUploadsPhotoThenPostsForm() throws Exception {
        WeatherServer.start();
        final FeedbackActivity feedback = feedbackWithPhoto();
        // Finishing the activity is the sign that the upload and the form post both succeeded.
        await(feedback::isFinishing);
        assertEquals(" 内容已提交,感谢您的反馈 ", ShadowToast.getTextOfLatestToast());
        // photoPaths holds the path the upload reply returned for the photo.
        assertEquals("/fb/20261210/1.jpg", feedback.photoPaths.get(0));
    }

    @Test
    public void failedPhotoUploadShowsErrorInsteadOfCrashing() throws Exception {
        // An upload reply with status 1 must give the error toast and keep the screen open.
        serve("weather1.company.example/security/uploadimg.json", "{\"status_code\":1}");
        final FeedbackActivity feedback = feedbackWithPhoto();
        await(() -> "图片上传不成功,请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!feedback.isFinishing());
    }

    @Test
    public void unreachableUploadOrFormServerShowsItsError() throws Exception {
        // A null content deletes the upload reply, so the photo request fails.
        serve("weather1.company.example/security/uploadimg.json", null);
        FeedbackActivity feedback = feedbackWithPhoto();
        await(() -> "图片上传不成功,请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        // serve starts again from a fresh copy of the sample data, so the upload reply is back and
        // only the form reply is missing.
        serve("weather1.company.example/security/fedbackinfo.json", null); // the photo goes up this time, the form does not
        // Resubmits from the same screen, which stayed open after the first failure.
        feedback.findViewById(R.id.btn_summit).performClick();
        await(() -> "内容提交不成功,请重新提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!feedback.isFinishing());
    }
}
