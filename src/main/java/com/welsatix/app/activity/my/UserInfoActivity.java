/*
 * onCreate picks one of two modes from the intent, and the showInfo flag it leaves behind gates
 * every editing action afterwards. In contact mode the page is filled once from the local
 * database. In own-profile mode getUserInfo fills it from the server and seeds userdefinename and
 * userimageurl, the last saved values that each save resends. A signature change goes straight
 * from its dialog to updateUserInfo. An avatar change is a chain: the picker result, getMediaID to
 * register the file, compressAndUpload on a background thread, uploadToServer, and finally
 * updateUserInfo with the new URL, with headFile carrying the picked file through every step.
 */
package com.welsatix.app.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welsatix.app.MyApplication;
import com.welsatix.app.R;
import com.welsatix.app.base.BaseActivity;
import com.welsatix.app.bean.SaveMediaInfo;
import com.welsatix.app.bean.UserInfo;
import com.welsatix.app.common.ChatStatus;
import com.welsatix.app.dao.ChatRecordDao;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.UserContactlist;
import com.welsatix.app.dao.UserContactlistDao;
import com.welsatix.app.network.ChatApiService;
import com.welsatix.app.network.NewRetrofitClient;
import com.welsatix.app.utils.AccessToken;
import com.welsatix.app.utils.ImageUtils;
import com.welsatix.app.utils.OssService;
import com.welsatix.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * A profile. Opened from the 我的 tabs it shows the logged-in user (get_userinfo), whose avatar and
 * signature (个性签名) can be changed; each change is saved with update_userinfo and handed back
 * with result code 250 as "userdefinename" / "userimageurl". Opened from a chat with
 * "sxunionid" and "showInfo" = true it shows that contact from the local contact table, and its
 * 删除聊天记录 clears the local conversation and returns RESULT_OK.
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 101;
    /**
     * A custom result code, distinct from RESULT_OK and RESULT_CANCELED, set only after a
     * successful profile save.
     */
    private static final int RESULT_USER_INFO = 250;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_user_define_name)
    LinearLayout llUserDefineName;
    @BindView(R.id.tv_user_define_name)
    TextView tvUserDefineName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.btn_del)
    Button btnDel;

    /**
     * Built once per activity instance; the get, update and media calls all go through it.
     */
    private ChatApiService chatApiService = NewRetrofitClient.INSTANCE.getRetrofit().create(ChatApiService.class);
    /**
     * True when showing a chat contact instead of the logged-in user.
     */
    private boolean showInfo;
    private String sxunionid;
    /**
     * The last values the server accepted. They stay empty until getUserInfo answers, and every
     * save resends them so that the field not being changed is kept.
     */
    private String userdefinename = "";
    private String userimageurl = "";
    /**
     * The picked image. onActivityResult sets it, the compression step reads it, and it is used to
     * redraw the avatar after a save.
     */
    private File headFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        showInfo = getIntent().getBooleanExtra("showInfo", false);
        sxunionid = getIntent().getStringExtra("sxunionid");
        // Both extras are needed. A showInfo flag without an id falls through to the own profile,
        // and the flag is reset so that the editing branches stay open.
        if (showInfo && sxunionid != null) {
            tvTitle.setText("详细资料");
            btnDel.setVisibility(View.VISIBLE);
            showContact();
        } else {
            showInfo = false;
            tvTitle.setText("个人信息");
            getUserInfo();
        }
    }

    @OnClick({R.id.ll_back, R.id.iv_head, R.id.ll_user_define_name, R.id.btn_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_head:
                // Avatar and signature can be edited only on the user's own profile; in contact
                // mode these taps do nothing.
                if (!showInfo) {
                    // A single pick without preview; the chosen path comes back through
                    // onActivityResult under REQUEST_PHOTO.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setPreviewEnabled(false)
                            .start(this, REQUEST_PHOTO);
                }
                break;
            case R.id.ll_user_define_name:
                if (!showInfo) {
                    showDefineNameDialog();
                }
                break;
            case R.id.btn_del:
                new AlertDialog.Builder(this)
                        .setMessage("确定删除聊天记录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A direct conversation is stored under the contact's id.
                                EntityManager.getInstance().getChatRecordDao().queryBuilder()
                                        .where(ChatRecordDao.Properties.Whostr.eq(sxunionid))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                ToastUtils.displayToast(UserInfoActivity.this, "删除成功");
                                // RESULT_OK tells the chat screen that opened this one that its
                                // conversation was cleared.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * A chat contact's profile as cached in the local contact table.
     */
    private void showContact() {
        UserContactlistDao userContactlistDao = EntityManager.getInstance().getContactlistDao();
        List<UserContactlist> list = userContactlistDao.queryBuilder()
                .where(UserContactlistDao.Properties.Sxunionid.eq(sxunionid)).list();
        // With no stored contact, the layout's default texts stay as they are.
        if (list.isEmpty()) {
            return;
        }
        UserContactlist contact = list.get(0);
        loadHead(contact.getUserimageurl(), contact.getSex());
        tvName.setText(text(contact.getDisplayname()));
        tvUserDefineName.setText(text(contact.getUserdefinename()));
        tvSex.setText("性别：" + text(contact.getSex()));
        tvMobile.setText("手机：" + text(contact.getMobile()));
        // No position is shown for a contact, so that row is hidden rather than left with an empty
        // label.
        tvPosition.setVisibility(View.GONE);
        tvDepartment.setText("部门：" + text(contact.getDepartment()));
        tvLocation.setText("门店：" + text(contact.getLocationdesc()));
    }

    private void getUserInfo() {
        // The request runs on a new thread and the result is delivered on the main thread, where
        // the views are updated.
        chatApiService.getUserInfo(MyApplication.getLoginUser().sxunionid, MyApplication.getLoginUser().access_token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // errcode "1" means success. A null errcode throws inside accept; RxJava
                        // then routes the exception to the error consumer, which shows the generic
                        // failure toast.
                        if (userInfo.errcode.equals("1")) {
                            if (userInfo.data == null || userInfo.data.isEmpty()) {
                                ToastUtils.displayToast(UserInfoActivity.this, "未查询的信息");
                                return;
                            }
                            UserInfo.DataBean dataBean = userInfo.data.get(0);
                            userdefinename = text(dataBean.userdefinename);
                            userimageurl = text(dataBean.userimageurl);
                            loadHead(dataBean.userimageurl, dataBean.sex);
                            tvName.setText(text(dataBean.displayname));
                            tvUserDefineName.setText(userdefinename);
                            tvSex.setText("性别：" + text(dataBean.sex));
                            tvMobile.setText("手机：" + text(dataBean.mobile));
                            tvPosition.setText("职位：" + text(dataBean.position));
                            tvDepartment.setText("部门：" + text(dataBean.department));
                            tvLocation.setText("门店：" + text(dataBean.locationdesc));
                        } else if (userInfo.errmsg != null && userInfo.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(UserInfoActivity.this);
                        } else if (userInfo.errmsg != null) {
                            ToastUtils.displayToast(UserInfoActivity.this, userInfo.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(UserInfoActivity.this, "获取用户信息异常");
                    }
                });
    }

    private void loadHead(String imageUrl, String sex) {
        String url = imageUrl;
        if (url == null || url.isEmpty()) {
            // Without an image URL the avatar falls back to a default chosen by sex: "女" gives the
            // girl image, and anything else, including null, gives the boy image.
            url = "女".equals(sex) ? ChatStatus.GIRL : ChatStatus.BOY;
        }
        // Memory and disk caching are both off, so a changed avatar is fetched again; a failed
        // load shows default_head.
        Glide.with(this).load(url).crossFade().error(R.drawable.default_head)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivHead);
    }

    private void showDefineNameDialog() {
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        tvDialogTitle.setText("设置个性签名");
        editText.setHint("请输入个性签名");
        // Prefilled with the last saved signature rather than whatever the label currently shows.
        editText.setText(userdefinename);
        new AlertDialog.Builder(this).setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The signature is trimmed, and the current avatar URL is resent
                        // unchanged.
                        updateUserInfo(editText.getText().toString().trim(), userimageurl);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Saves signature and avatar together, so each change resends the other value.
     */
    private void updateUserInfo(final String newDefineName, final String newImageUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        map.put("UserDefineName", newDefineName);
        map.put("UserImageURL", newImageUrl);
        chatApiService.updateUserInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // The saved fields change only on success, so after a failed save the old
                        // values are resent next time.
                        if (userInfo.errcode.equals("1")) {
                            userdefinename = newDefineName;
                            userimageurl = newImageUrl;
                            tvUserDefineName.setText(userdefinename);
                            // headFile stays set after any pick, so a later signature-only save
                            // also redraws the avatar from that local file.
                            if (headFile != null) {
                                Glide.with(UserInfoActivity.this).load(headFile)
                                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivHead);
                            }
                            ToastUtils.displayToast(UserInfoActivity.this, "修改成功");
                            // The 我的 tab takes both values from this result.
                            Intent intent = new Intent();
                            intent.putExtra("userdefinename", userdefinename);
                            intent.putExtra("userimageurl", userimageurl);
                            // Set on every successful save; the caller receives whichever result
                            // was set last before the activity finishes.
                            setResult(RESULT_USER_INFO, intent);
                        } else if (userInfo.errmsg != null && userInfo.errmsg.contains("access token错误")) {
                            AccessToken.reLogin(UserInfoActivity.this);
                        } else {
                            ToastUtils.displayToast(UserInfoActivity.this,
                                    userInfo.errmsg == null || userInfo.errmsg.isEmpty() ? "修改失败" : userInfo.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(UserInfoActivity.this, "修改异常：" + throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a different request code does nothing here.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTO && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos == null || photos.isEmpty()) {
                return;
            }
            headFile = new File(photos.get(0));
            // Dividing by 1024 twice truncates to whole mebibytes before the comparison. An 8.9
            // MiB file (9,332,326 bytes, then 9113, then 8) passes, while a file of exactly 9 MiB
            // (9,437,184, then 9216, then 9) is refused.
            if (headFile.length() / 1024 / 1024 > 8) {
                ToastUtils.displayToast(this, "您选择的图片太大无法上传");
                return;
            }
            // The hash is taken from the original file, not from the compressed copy that is
            // uploaded later.
            getMediaID(ImageUtils.getFileMD5(headFile));
        }
    }

    /**
     * Registers the image first; the answer gives the upload file name and the final URL.
     */
    private void getMediaID(String md5) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sxUnionID", MyApplication.getLoginUser().sxunionid);
        map.put("access_token", MyApplication.getLoginUser().access_token);
        // Only the image type, the hash and a fixed jpg extension describe the file; title and url
        // are sent empty.
        map.put("Mediatype", "image");
        map.put("Title", "");
        map.put("url", "");
        map.put("md5", md5);
        map.put("extension", "jpg");
        chatApiService.saveMediaInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveMediaInfo>() {
                    @Override
                    public void accept(SaveMediaInfo saveMediaInfo) throws Exception {
                        // On success the first data row supplies the name for the upload and the
                        // URL the profile will point at. A missing row throws and ends in the
                        // error consumer.
                        if (saveMediaInfo.errcode.equals("1")) {
                            compressAndUpload(saveMediaInfo.data.get(0).filename, saveMediaInfo.data.get(0).url);
                        } else {
                            ToastUtils.displayToast(UserInfoActivity.this, "上传头像失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.displayToast(UserInfoActivity.this, "获取异常：" + throwable.getMessage());
                    }
                });
    }

    private void compressAndUpload(final String uploadFileName, final String imageUrl) {
        // Compression runs on the io scheduler and the result comes back on the main thread. It
        // passes 80 and the file name from the server to compressBitmap.
        Observable.just(headFile.getPath())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) {
                        return ImageUtils.compressBitmap(UserInfoActivity.this, path, 80, uploadFileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // A null from compressBitmap and an exception are both reported with the
                        // same retry message.
                        if (file != null) {
                            uploadToServer(file, imageUrl);
                        } else {
                            ToastUtils.displayToast(UserInfoActivity.this, "请重试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.displayToast(UserInfoActivity.this, "请重试");
                    }
                });
    }

    /**
     * The profile points at the new image only once the upload reports 100 percent.
     */
    private void uploadToServer(File file, final String imageUrl) {
        // A new client is built and initialised for every upload.
        OssService ossService = new OssService(getApplicationContext(), "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "http://oss-cn-shenzhen.aliyuncs.com", "sxapp");
        ossService.initOSSClient();
        // The object key is the compressed file's name under appImages/.
        ossService.beginupload(this, "appImages/" + file.getName(), file.getPath());
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                if (progress >= 100) {
                    // Saves the current signature together with the URL from getMediaID, so the
                    // signature is kept.
                    updateUserInfo(userdefinename, imageUrl);
                }
            }
        });
    }

    private String text(String value) {
        // Keeps null fields from appearing as the text "null" where they are appended to the label
        // prefixes.
        return value == null ? "" : value;
    }
}
