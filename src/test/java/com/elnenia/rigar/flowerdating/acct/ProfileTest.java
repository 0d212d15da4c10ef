/*
 * Tests of the profile screen opened from the drawer: editing the nickname, birthday and gender,
 * and the avatar menu's gallery and camera paths through the crop request to the upload. Further
 * tests cover failures of those steps, the form checks, and a session ended by a login on another
 * device. Picking and cropping work through Robolectric's recorded activity starts. Each started
 * intent is taken from the shadow and answered with receiveResult, using image files written with
 * ImageIO into the app's cache directory. MediaStoreStandIn answers the media store call of the
 * camera path, and loginElsewhere posts to the server directly to end the session.
 */
package com.elnenia.rigar.flowerdating.acct;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.CollectionActivity;
import com.elnenia.rigar.flowerdating.ui.LoginActivity;
import com.elnenia.rigar.flowerdating.ui.MainActivity;
import com.elnenia.rigar.flowerdating.ui.UserInfoActivity;
import com.elnenia.rigar.flowerdating.util.EncodedDigest;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile and the avatar. */
public class ProfileTest extends AccountTestBase {

    /** A phone has its shared storage mounted; the head icon is saved there. */
    @Before
    public void sdCard() {
        // Runs before each test, so the external storage state reports mounted to the avatar code.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static EditText nick(UserInfoActivity a) {
        // The nickname and birthday rows are compound views, so the field is looked up inside its
        // row.
        return a.findViewById(R.id.content_user_info_nicname).findViewById(R.id.com_imageview_edittext_et);
    }

    static TextView birthday(UserInfoActivity a) {
        return a.findViewById(R.id.content_user_info_birth).findViewById(R.id.com_imageview_textview_et);
    }

    /** Opens the profile from the drawer's avatar and waits until the user has loaded. */
    UserInfoActivity openProfile(ActivityController<MainActivity> main, String shownName) {
        ((NavigationView) main.get().findViewById(R.id.activity_main_navigationview)).getHeaderView(0)
                .findViewById(R.id.main_user_headpic).performClick();
        // The header's avatar starts the profile, and the nickname appears only once the user's
        // data has arrived.
        UserInfoActivity info = startNext(UserInfoActivity.class);
        waitFor(() -> nick(info).getText().toString().equals(shownName));
        return info;
    }

    /** The same account logs in on another phone, which ends this phone's session on the server. */
    void loginElsewhere() throws Exception {
        // Posts straight to the test server on its own port, so this login does not go through the
        // app.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/huayue/internal/app/user/login.html").openConnection();
        http.setDoOutput(true);
        // The password is sent as EncodedDigest.encodeDigest returns it.
        http.getOutputStream().write(("phone=" + PHONE + "&password=" + EncodedDigest.encodeDigest("123456")).getBytes());
        // getResponseCode sends the request and waits for the answer; 200 means the server
        // accepted the login.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    @Test
    public void editProfile() {
        ActivityController<MainActivity> main = mainLoggedIn();
        UserInfoActivity info = openProfile(main, "小花");
        // The seeded profile has the birthday 1995-05-20 and is female.
        assertEquals("1995-05-20", birthday(info).getText().toString());
        assertTrue(((RadioButton) info.findViewById(R.id.radioFemale)).isChecked());
        EditText phone = info.findViewById(R.id.content_user_info_phone).findViewById(R.id.com_imageview_edittext_et);
        assertEquals(PHONE, phone.getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.content_user_info_save).getVisibility());
        // The edit item shows the save button and leaves the phone field disabled.
        shadowOf(info).clickMenuItem(R.id.action_bar_user_infor_edit);
        assertEquals(View.VISIBLE, info.findViewById(R.id.content_user_info_save).getVisibility());
        assertFalse(phone.isEnabled());
        EditText nick = nick(info);
        nick.setText("x");
        // Cancel discards the typed nickname and hides save again.
        shadowOf(info).clickMenuItem(R.id.action_bar_user_infor_cancel);
        assertEquals("小花", nick.getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.content_user_info_save).getVisibility());
        shadowOf(info).clickMenuItem(R.id.action_bar_user_infor_edit);
        nick.setText("花花");
        birthday(info).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1995, picker.getDatePicker().getYear());
        // Months are zero-based in updateDate, so (2000, 0, 2) is 2000-01-02.
        picker.updateDate(2000, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) lets the dialog's callback and its dismissal run before the text is read.
        idle(0);
        assertEquals("2000-01-02", birthday(info).getText().toString());
        info.findViewById(R.id.radioMale).performClick();
        click(info, R.id.content_user_info_save);
        waitForToast("更改成功");
        assertTrue(info.isFinishing());
        // Reading the nickname from the server shows that the change reached it, not just the
        // screen.
        assertEquals("花花", server.userNickName(PHONE));
        main.pause().resume();
        View header = ((NavigationView) main.get().findViewById(R.id.activity_main_navigationview)).getHeaderView(0);
        assertEquals("花花", ((TextView) header.findViewById(R.id.main_username)).getText().toString());
        // Reopening loads the user again, and the saved birthday and gender come back.
        UserInfoActivity again = openProfile(main, "花花");
        assertEquals("2000-01-02", birthday(again).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.radioMale)).isChecked());
    }

    /**
     * Native graphics mode gives real bitmap pixels for the cropped picture that the app saves and
     * shows.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changeAvatar() throws Exception {
        UserInfoActivity info = openProfile(mainLoggedIn(), "小花");
        click(info, R.id.content_user_info_head_pic);
        // Outside edit mode, the avatar only shows a hint toast.
        assertEquals("请先点击编辑", ShadowToast.getTextOfLatestToast());
        shadowOf(info).clickMenuItem(R.id.action_bar_user_infor_edit);
        click(info, R.id.content_user_info_head_pic);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.user_info_change_head_pic_gallery_btn).performClick();
        assertFalse(menu.isShowing());
        // getNextStartedActivityForResult removes the recorded start; its intent is answered later
        // with receiveResult.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(info.getCacheDir(), "photo.png");
        // A 600x400 PNG in the cache directory serves as the picked photo, and its file uri lets
        // the app read it directly.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(photo), crop.getData());
        // the crop app writes its square to the output it is given; the picked photo stays as it was
        File output = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", output);
        // The picked photo is still 600 wide, so the crop's output did not overwrite its input.
        assertEquals(600, ImageIO.read(photo).getWidth());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Answered as crop apps with inline data answer: the cropped Bitmap in the data extra and
        // an action that is not a uri.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent("inline-data").putExtra("data", cropped));
        waitForToast("头像更新成功");
        // The upload's stored path is what the server now holds for the user.
        assertEquals("upload/head/1_1.png", server.userHeadPic(PHONE));
        // the picture now shows the cropped file saved under huayue/headIcon
        SimpleDraweeView head = info.findViewById(R.id.content_user_info_head_pic);
        // The controller's description names its image source, so a substring match is enough.
        assertTrue(head.getController().toString().contains("/huayue/headIcon/head_icon"));
        waitFor(() -> head.getHierarchy().hasImage());
        // One more second of looper time lets late work run before checking that no crash reached
        // the server.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, server.crashReports().size());
    }

    /** Picks this file from the gallery and returns the crop request the profile then starts. */
    static Intent pickAndCrop(UserInfoActivity info, File picked) {
        // Needs edit mode to be on already; the menu's gallery button records an ACTION_PICK
        // start.
        click(info, R.id.content_user_info_head_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.user_info_change_head_pic_gallery_btn).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop request that the profile starts in answer to the picked file.
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    @Test
    public void avatarFailuresAreTold() throws Exception {
        UserInfoActivity info = openProfile(mainLoggedIn(), "小花");
        shadowOf(info).clickMenuItem(R.id.action_bar_user_infor_edit);
        // A zero-length file: with a crop result that has no data, the app reports a failure at
        // once and closes the menu.
        File empty = new File(info.getCacheDir(), "empty.png");
        assertTrue(empty.createNewFile());
        // the crop answers with neither a picture uri nor the picture itself
        shadowOf(info).receiveResult(pickAndCrop(info, empty), Activity.RESULT_OK, new Intent());
        assertEquals("头像更新失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the crop hands back the empty file, which the server refuses
        shadowOf(info).receiveResult(pickAndCrop(info, empty), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        // Unlike the first answer, this one reaches the server, so the refusal arrives later and
        // is waited for.
        waitForToast("请选择上传的图片");
    }

    /**
     * The system's media store, as far as the camera intent needs it: for an app targeting API 28,
     * starting ACTION_IMAGE_CAPTURE has the output file scanned into a content uri.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Set by call() from the path the camera flow passes as arg; it is static so the test can
         * read it after the activity made the call.
         */
        static Uri scanned;

        /**
         * Answers any method: it records arg as the scanned file and returns a content uri, with
         * id 1 under the external images uri, in EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = Uri.fromFile(new File(arg));
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
            return out;
        }

        /**
         * onCreate returns true so the provider counts as loaded; the other operations return
         * empty answers.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void avatarMenuCameraGalleryAndCancels() throws Exception {
        // Registered under MediaStore.AUTHORITY so that the app's media store call reaches
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        UserInfoActivity info = openProfile(mainLoggedIn(), "小花");
        shadowOf(info).clickMenuItem(R.id.action_bar_user_infor_edit);
        click(info, R.id.content_user_info_head_pic);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Cancel hides the menu, and the same dialog object is shown again on the next click.
        menu.findViewById(R.id.user_info_change_head_pic_cancel_btn).performClick();
        assertFalse(menu.isShowing());
        click(info, R.id.content_user_info_head_pic);
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.user_info_change_head_pic_takephoto_btn).performClick();
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is given a content uri as its output, not a file uri.
        assertEquals(ContentResolver.SCHEME_CONTENT, ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        Uri shot = MediaStoreStandIn.scanned;
        // The shot is written into the file that MediaStoreStandIn recorded, as a camera would
        // write it.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", new File(shot.getPath()));
        // A null result intent, because the camera wrote to its output; the app must crop from
        // what it kept.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop reads the scanned file's uri rather than the content uri given to the camera.
        assertEquals(shot, crop.getData());

        // backing out of the crop, then out of a second photo, changes nothing
        ShadowToast.reset();
        // Toast counts are reset first, so that any toast from the cancelled crop would show up.
        shadowOf(info).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());
        // Clears the recorded starts so that the null check below sees only the second attempt's
        // starts.
        shadowOf(app).clearNextStartedActivities();
        click(info, R.id.content_user_info_head_pic);
        menu.findViewById(R.id.user_info_change_head_pic_takephoto_btn).performClick();
        // A cancelled camera must not lead to a crop request.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        // a photo picked from a provider that gives no file path is cropped through its own uri
        click(info, R.id.content_user_info_head_pic);
        menu.findViewById(R.id.user_info_change_head_pic_gallery_btn).performClick();
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A1001");
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
    }

    @Test
    public void profileRefusesEmptyNicknameOrBirthday() {
        // The main screen is built before the login, so that its resume can refresh it afterwards.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.fragment_login_register_btn);
        submitRegisterPage(login, "13700000003", "abc123");
        waitForToast("注册成功");
        type(login, R.id.fragment_login_account_et, "13700000003");
        type(login, R.id.fragment_login_password_et, "abc123");
        click(login, R.id.fragment_login_login_btn);
        waitForToast("登录成功");
        idle(1000);
        main.pause().resume();
        // A new user's nickname is the phone number, and the birthday is empty.
        UserInfoActivity info = openProfile(main, "13700000003");
        assertEquals("请选择出生日期", birthday(info).getHint().toString());
        shadowOf(info).clickMenuItem(R.id.action_bar_user_infor_edit);
        // Saving with no birthday sets the birthday error; an empty nickname then gets its own
        // error.
        click(info, R.id.content_user_info_save);
        assertEquals("请选择生日", birthday(info).getError().toString());
        EditText nick = nick(info);
        nick.setText("");
        click(info, R.id.content_user_info_save);
        assertEquals("昵称不能为空", nick.getError().toString());
        // Refused saves keep the screen open.
        assertFalse(info.isFinishing());
    }

    @Test
    public void loginExpiredOnProfileAndCollection() throws Exception {
        ActivityController<MainActivity> main = mainLoggedIn();
        // Ends this session on the server before the profile asks for the user's data.
        loginElsewhere();
        ((NavigationView) main.get().findViewById(R.id.activity_main_navigationview)).getHeaderView(0)
                .findViewById(R.id.main_user_headpic).performClick();
        UserInfoActivity info = startNext(UserInfoActivity.class);
        // The profile's request is refused: the app logs out, closes the screen and starts the
        // login page.
        waitForToast("您的账号在其他设备登陆，请重新登陆！");
        assertTrue(info.isFinishing());
        assertFalse(app.isLoggedIn());
        startNext(LoginActivity.class);

        // The same check for the collection screen, after logging in again.
        loggedIn();
        loginElsewhere();
        CollectionActivity collection = openFromDrawer(main, R.id.nav_collection, CollectionActivity.class);
        waitForToast("您的账号在其他设备登陆，请重新登陆！");
        assertTrue(collection.isFinishing());
        assertFalse(app.isLoggedIn());
        startNext(LoginActivity.class);
    }
}
