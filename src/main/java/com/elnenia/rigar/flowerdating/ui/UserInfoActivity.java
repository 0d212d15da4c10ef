/*
 * Shows and edits the signed-in user's profile and head picture. onCreate binds views and
 * listeners and, only when the user is logged in, asks ProfilePresenter to load the user. showUser
 * stores that user in the field later read by the birthday picker and the cancel menu item. A new
 * head picture takes two activity results: the gallery or camera result starts a crop, and the
 * crop result goes to the presenter. The editable flag gates the head picture click, and the
 * cached menu items swap between edit and cancel.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.presenter.ProfilePresenter;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.view.UserSettingView;
import com.elnenia.rigar.flowerdating.util.FileUtils;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

import java.io.File;
import java.util.Calendar;

/**
 * Profile screen that shows the logged-in user's data and lets it be edited; the presenter drives
 * it through UserSettingView, and setEditable switches between read-only and edit mode.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserSettingView {

    // request codes for picking, taking and cropping the head picture
    private static final int CAMERA_WITH_GALLERY = 17;
    private static final int CAMERA_WITH_DATA = 18;
    /**
     * Request code for the crop step; its result Intent goes to presenter.handleHeadIconResult
     * without being read here.
     */
    private static final int CAMERA_CUT = 19;

    //用户个人信息编辑layout
    private View nicknameRow, phoneRow, birthdayRow;
    private RadioGroup sexGroup;
    private EditText nicknameEdit, phoneEdit;
    /**
     * Package-private, like the birth date parts, sex and headPicDialog, so classes in this
     * package that hold this activity can reach it directly.
     */
    TextView birthdayText;
    private Button saveButton;
    private SimpleDraweeView headPic;
    private MenuItem editMenuItem, cancelMenuItem;
    /**
     * File URI the camera writes to. takePhoto sets it, and onActivityResult reads it to start the
     * crop.
     */
    private Uri tempImageUri;
    private ProgressDialog progressDialog;

    /**
     * -1 means not yet picked or parsed. birthMonth is 0-based like Calendar.MONTH, so a stored
     * month of 05 is held as 4.
     */
    int birthYear = -1, birthMonth = -1, birthDay = -1;
    private int genderFlag = 0;
    /**
     * Starts at 1 and is handed out by getSex as a decimal string, so 1 becomes "1".
     */
    int sex = 1;
    private ProfilePresenter presenter;
    private User user;
    //是否处于用户编辑状态
    private boolean editable = false;
    /**
     * Built on the first showHeadPicDialog call and reused after that.
     */
    Dialog headPicDialog;
    String pendingImagePath = null;

    /**
     * Turns a URI into a file path. No scheme or the file scheme gives the URI's path, and a
     * content URI is looked up through its DATA column. A null URI, any other scheme or an empty
     * cursor gives null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        // If the cursor lacks the DATA column, getColumnIndex gives -1 and path
                        // stays null.
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    // Closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return path;
    }

    /**
     * Handles a gallery result that carries only a bitmap. ProfilePresenter.saveHeadIcon writes it
     * to a file and the crop starts on that file; a null bitmap or a null file ends the flow with
     * no message.
     */
    private void saveBitmapAndCrop(Bitmap bitmap) {
        if (bitmap != null) {
            File file = ProfilePresenter.saveHeadIcon(bitmap);
            if (file != null) {
                startCrop(Uri.fromFile(file));
            }
        }
    }

    private void setItemIcon(View item, int res) {
        // The icon is looked up inside the given row because the nickname and phone rows share
        // child ids, as bindViews shows.
        ImageView iv = item.findViewById(R.id.com_imageview_edittext_iv);
        iv.setImageResource(res);
    }

    /**
     * Asks a crop activity for a 1:1, 300 by 300 PNG of the given image. The result comes back as
     * CAMERA_CUT, and a null URI starts nothing.
     */
    private void startCrop(Uri uri) {
        if (uri != null) {
            final Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // a picked content uri is readable by the crop app only with this grant
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("circleCrop", true);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            // Output goes to a new file under huayue/tmp, so a picked photo is not overwritten.
            File output = new File(Environment.getExternalStorageDirectory() + File.separator + "huayue"
                    + File.separator + "tmp", System.currentTimeMillis() + "_crop.png");
            // Makes the huayue/tmp folders if they are missing, so the crop output file has a
            // place to go.
            output.getParentFile().mkdirs();
            intent.putExtra("output", Uri.fromFile(output));
            intent.putExtra("return-data", true);
            startActivityForResult(intent, CAMERA_CUT);
        }
    }

    private void setChildrenEnabled(boolean enabled) {
        // Enabling a RadioGroup does not pass on to its buttons, so each child is set; setEditable
        // uses this to lock the gender choice.
        for (int i = 0; i < sexGroup.getChildCount(); i++) {
            sexGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    private void bindListeners() {
        // Save and head picture clicks come to onClick here, while the birthday field and the
        // gender group get their own listeners that hold this activity.
        saveButton.setOnClickListener(this);
        /**
         * 生日选择
         */
        birthdayText.setOnClickListener(new BirthdayClick(this));
        sexGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
        headPic.setOnClickListener(this);
    }

    private void bindViews() {
        /**
         * 1.头像
         * 2.昵称
         * 3.出生日期
         * 4.性别
         * 5.手机号码
         * 6.保存
         */
        headPic = findViewById(R.id.content_user_info_head_pic);
        nicknameRow = findViewById(R.id.content_user_info_nicname);
        birthdayRow = findViewById(R.id.content_user_info_birth);
        sexGroup = findViewById(R.id.content_user_info_radiogroup);
        phoneRow = findViewById(R.id.content_user_info_phone);
        // The phone row is disabled from the start; setEditable also keeps the phone field disabled
        // in both modes.
        phoneRow.setEnabled(false);
        saveButton = findViewById(R.id.content_user_info_save);

        // The birthday row uses different child ids from the other two rows, so its icon is set
        // directly rather than through setItemIcon.
        setItemIcon(nicknameRow, R.drawable.user_info_nickname);
        ImageView ivIcon = birthdayRow.findViewById(R.id.com_imageview_textview_iv);
        ivIcon.setImageResource(R.drawable.user_info_birthday);
        setItemIcon(phoneRow, R.drawable.user_info_phone);

        // Both lookups use the same id but search inside different rows, so they return two
        // distinct fields.
        nicknameEdit = nicknameRow.findViewById(R.id.com_imageview_edittext_et);
        birthdayText = birthdayRow.findViewById(R.id.com_imageview_textview_et);
        phoneEdit = phoneRow.findViewById(R.id.com_imageview_edittext_et);
    }

    /**
     * Presets the date picker to a date picked this session, else the stored birthday, else today.
     * user must already be set by showUser.
     */
    final void showBirthPicker() {

        Calendar c = Calendar.getInstance();
        // The stored birthday is parsed only while birthYear is -1, so a date picked earlier in
        // this session is not replaced by it.
        if (!StringUtils.isEmpty(user.getBirthday()) && birthYear == -1) {
            String[] oldBirthday = user.getBirthday().split("-");
            try {
                birthYear = Integer.parseInt(oldBirthday[0]);
                birthMonth = Integer.parseInt(oldBirthday[1]) - 1;
                birthDay = Integer.parseInt(oldBirthday[2]);
            } catch (Exception e) {
                e.printStackTrace();
                birthYear = birthMonth = birthDay = -1;
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(UserInfoActivity.this, new BirthdayPickListener(this),
                birthYear == -1 ? c.get(Calendar.YEAR) : birthYear,
                birthMonth == -1 ? c.get(Calendar.MONTH) : birthMonth,
                birthDay == -1 ? c.get(Calendar.DAY_OF_MONTH) : birthDay);
        final DatePicker picker = dialog.getDatePicker();
        // The min date is this month and day 120 years back at 00:00. Adding 120 years returns to
        // today at 00:00 for the max, so no future day can be chosen.
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(c.get(Calendar.YEAR) - 120, c.get(Calendar.MONTH), day, 0, 0, 0);
        picker.setMinDate(c.getTimeInMillis());
        c.add(Calendar.YEAR, 120);
        picker.setMaxDate(c.getTimeInMillis());
        dialog.show();
    }

    /**
     * Starts the camera writing to a new timestamped PNG under huayue/tmp, or shows a toast when
     * there is no SD card; the picker dialog is closed either way.
     */
    private void takePhoto() {
        if (FileUtils.hasSdCard()) {
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            tempImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            it.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
            String filePath = Environment.getExternalStorageDirectory()
                    + File.separator + "huayue" + File.separator + "tmp";
            String fileName = System.currentTimeMillis() + ".png";
            File dirPath = new File(filePath);
            if (!dirPath.exists()) {
                dirPath.mkdirs();
            }
            // This file URI is what tempImageUri holds when the CAMERA_WITH_DATA result arrives
            // and the crop starts.
            tempImageUri = Uri.fromFile(new File(filePath + File.separator + fileName));

            it.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
            startActivityForResult(it, CAMERA_WITH_DATA);
        } else {
            showToast(getResources().getString(R.string.toast_sd_card_fail));
        }
        dismissHeadPicDialog();
    }

    /**
     * Opens an image picker whose result returns as CAMERA_WITH_GALLERY, then closes the head
     * picture menu.
     */
    private void pickImage() {
        Intent it = new Intent(Intent.ACTION_PICK);
        it.setType("image/*");
        startActivityForResult(it, CAMERA_WITH_GALLERY);
        dismissHeadPicDialog();
    }

    /**
     * Reads the field's current text, which may differ from the loaded User while editing.
     */
    @Override
    public String getNickname() {
        return nicknameEdit.getText().toString();
    }

    @Override
    public void showAvatar(Uri uri) {
        headPic.setImageURI(uri);
        showToast(getResources().getString(R.string.toast_user_info_update_head_icon));

    }

    @Override
    public void showError(AppException e) {
        e.makeToast(this);
    }

    /**
     * Keeps the user and fills the widgets from it. An empty nickname shows the phone number
     * instead, and a sex other than 1 or 2 leaves the radio group as it was.
     */
    @Override
    public void showUser(User user) {
        this.user = user;
        headPic.setImageURI(Uri.parse(AppConstants.imageBaseUrl + user.getHeadPic() + "@!PRODUCT_COMMON_M"));
        if (!StringUtils.isEmpty(user.getNickName())) {
            nicknameEdit.setText(user.getNickName());
        } else {
            nicknameEdit.setText(user.getPhone());
        }
        switch (user.getSex()) {
            case 1:
                sexGroup.check(R.id.radioMale);
                break;
            case 2:
                sexGroup.check(R.id.radioFemale);
                break;
        }
        // A null or empty birthday sets only the hint. While the text stays empty, getBirthday
        // returns an empty string and onClick refuses to save.
        if (user.getBirthday() == null || user.getBirthday().equalsIgnoreCase("")) {
            birthdayText.setHint(R.string.user_info_birth_hint);
        } else {
            birthdayText.setText(user.getBirthday());
        }
        phoneEdit.setText(user.getPhone());

    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * The menu items are null until onCreateOptionsMenu runs, so their visibility is skipped if
     * this is called earlier.
     */
    @Override
    public void setEditable(boolean save) {
        editable = save;

        if (editMenuItem != null) {
            editMenuItem.setVisible(!save);
        }
        if (cancelMenuItem != null) {
            cancelMenuItem.setVisible(save);
        }

        // The nickname field stays enabled but loses focus, so it cannot be typed into outside
        // edit mode.
        nicknameEdit.setClickable(save);
        nicknameEdit.setFocusable(save);
        nicknameEdit.setFocusableInTouchMode(save);

        birthdayText.setEnabled(save);
        birthdayText.setFocusable(save);

        phoneEdit.setEnabled(false);
        phoneEdit.setFocusable(false);

        setChildrenEnabled(save);

        if (save) {
            showSaveButton();
        } else {
            hideSaveButton();
        }
    }


    @Override
    public String getBirthday() {
        return birthdayText.getText().toString();
    }

    @Override
    public void saveUser(User user) {
        ((AppContext) getApplicationContext()).saveUser(user);
    }

    @Override
    public String getSex() {
        return "" + sex;
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public void showSaveButton() {
        saveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSaveButton() {
        saveButton.setVisibility(View.GONE);

    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.load_ing));
        }
        progressDialog.show();
    }

    /**
     * Expects showLoading to have run first; before that, progressDialog is null.
     */
    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * Builds the head picture menu once. The gallery and camera buttons report to onClick, and
     * cancel goes to UserInfoDismissClick. The window is full width, with its y offset set to the
     * display height to move it down. Later calls only show the menu if it is hidden.
     */
    @Override
    public void showHeadPicDialog() {
        if (headPicDialog == null) {
            //修改头像弹出菜单
            View headPicPicker = getLayoutInflater().inflate(R.layout.view_select_head_pic_popupwindow, null);
            headPicDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            headPicDialog.setContentView(headPicPicker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headPicPicker.findViewById(R.id.user_info_change_head_pic_gallery_btn).setOnClickListener(this);
            headPicPicker.findViewById(R.id.user_info_change_head_pic_takephoto_btn).setOnClickListener(this);
            headPicPicker.findViewById(R.id.user_info_change_head_pic_cancel_btn).setOnClickListener(new UserInfoDismissClick(this));
            Window window = headPicDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            headPicDialog.onWindowAttributesChanged(wl);
            headPicDialog.setCanceledOnTouchOutside(true);
        }
        if (!headPicDialog.isShowing()) {
            headPicDialog.show();
        }
    }

    /**
     * Does nothing if the menu was never built or is already hidden, so takePhoto and pickImage
     * can call it either way.
     */
    public void dismissHeadPicDialog() {
        if (headPicDialog != null && headPicDialog.isShowing()) {
            headPicDialog.dismiss();
        }
    }

    /**
     * 用于退出登录
     */
    @Override
    public void navigateToLogin() {
        ((AppContext) getApplicationContext()).logout();
        // This activity is not finished, so it stays below the login screen on the back stack.
        startActivity(new Intent(this, LoginActivity.class));
    }


    /* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returns early on a cancelled camera, gallery or crop, and on a result with no data unless a
        // camera file is pending: a camera capture with EXTRA_OUTPUT returns no data, so a set
        // tempImageUri keeps that path going.
        if (resultCode == Activity.RESULT_CANCELED || (data == null && tempImageUri == null))
            return;

        switch (requestCode) {
            case CAMERA_WITH_GALLERY:

                // The early return lets null data through when tempImageUri is set, so a gallery
                // result still needs this check.
                if (data != null) {
                    // The whole URI text is matched by prefix to choose the branch; data.getData()
                    // must not be null here.
                    String scheme = data.getData().toString();
                    if (scheme.startsWith("file")) {
                        startCrop(data.getData());
                    } else if (scheme.startsWith("content")) {
                        String path = getPathFromUri(this, data.getData());
                        // A content URI is turned into a file path so the crop receives a file
                        // URI; a provider that gives no file path hands on its own URI.
                        startCrop(path != null ? Uri.fromFile(new File(path)) : data.getData());
                    } else {
                        // With neither prefix, the image is read as a bitmap from the "data"
                        // extra, then saved and cropped; a result with no extras ends the flow.
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap bitmap = extras.getParcelable("data");
                            saveBitmapAndCrop(bitmap);
                        }
                    }
                }
                break;
            case CAMERA_WITH_DATA:
                // The capture result holds no image, so the crop runs on the file that takePhoto
                // set as EXTRA_OUTPUT.
                startCrop(tempImageUri);
                break;
            case CAMERA_CUT:
                // Passed on as it is; data may be null here when tempImageUri is set.
                presenter.handleHeadIconResult(data);
                break;
            default:
                // ignore other request codes
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_user_info_head_pic: {
                // The menu opens only in edit mode; otherwise a toast is shown.
                if (editable) {
                    presenter.chooseHeadIcon();
                } else {
                    Toast.makeText(this, R.string.toast_user_info_click_edit_first, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.content_user_info_save: {
                // Checks the nickname, then the birthday, and stops at the first empty one with an
                // error on that field. Gender and phone are not checked before
                // presenter.saveProfile.
                if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                    nicknameEdit.setError(getResources().getString(R.string.tip_user_info_empty_nickname));
                    nicknameEdit.requestFocus();
                } else if (TextUtils.isEmpty(birthdayText.getText().toString())) {
                    birthdayText.setError(getResources().getString(R.string.tip_user_info_empty_birthday));
                } else {
                    presenter.saveProfile();
                }
                break;
            }
            case R.id.user_info_change_head_pic_takephoto_btn: {
                takePhoto();
                break;
            }
            case R.id.user_info_change_head_pic_gallery_btn: {
                pickImage();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new ProfilePresenter(this);

        // Views are bound before listeners are attached and before the presenter loads the user,
        // since both need the fields set. When not logged in, user stays null.
        bindViews();
        bindListeners();
        if (((AppContext) getApplication()).isLoggedIn()) {
            presenter.loadUser();
        }
    }

    /**
     * The items are cached here so setEditable can toggle their visibility later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_infor, menu);
        editMenuItem = menu.findItem(R.id.action_bar_user_infor_edit);
        cancelMenuItem = menu.findItem(R.id.action_bar_user_infor_cancel);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items still return the superclass result rather than true.
        int id = item.getItemId();
        switch (id) {
            // The edit item goes through the presenter rather than calling setEditable directly.
            case R.id.action_bar_user_infor_edit:
                presenter.startEditing();
                break;
            case R.id.action_bar_user_infor_cancel:
                // Cancel leaves edit mode and resets the birthday, nickname and sex from the
                // loaded User. Unlike showUser, the nickname is set as it is, with no phone
                // fallback.
                setEditable(false);
                birthdayText.setText(user.getBirthday());
                nicknameEdit.setText(user.getNickName());
                switch (user.getSex()) {
                    case 1:
                        sexGroup.check(R.id.radioMale);
                        break;
                    case 2:
                        sexGroup.check(R.id.radioFemale);
                        break;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
